/*
 * Rounds bitmap corners as a Glide transformation: it draws the source through a BitmapShader into
 * a pooled ARGB_8888 bitmap of the same size, clipped to a rounded rectangle, then paints
 * unselected corners back square. The radius is turned from dp into pixels once, in the
 * constructor. equals, hashCode and updateDiskCacheKey all take radius and corners into account,
 * so Glide's memory and disk caches keep differently rounded results apart.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the corners of a Glide bitmap by radius dp. corners picks which ones, as bits:
 * 1 top left, 2 top right, 4 bottom left, 8 bottom right; 3 is the top pair, 15 all four
 * (the default).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_TOP_RIGHT = 2;
    private static final int CORNER_BOTTOM_LEFT = 4;
    private static final int CORNER_BOTTOM_RIGHT = 8;
    private static final int CORNER_ALL = 15;

    private static final String ID = "com.tj.tjbase.utils.gilde.GlideRoundTransform";

    private final float radius;
    private final int corners;

    public GlideRoundTransform(Context context, int radiusDp) {
        this(context, radiusDp, CORNER_ALL);
    }

    public GlideRoundTransform(Context context, int radiusDp, int corners) {
        // E.g. 8 dp at density 3 gives a radius of 24 px.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
        this.corners = corners;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Glide's pool.get hands back a cleared bitmap, so pixels outside the rounded outline stay
        // transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the source pixels only inside the rounded outline.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners left out of the mask are drawn square again over the rounding.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        // Each patch is r by r px, the square a corner arc sits in; r is capped at half the
        // shorter side, e.g. radius 24 on a 40 px high image gives 20. The same shader paint fills
        // the patch with the source pixels, so that corner looks uncut.
        if ((corners & CORNER_TOP_LEFT) == 0) {
            canvas.drawRect(0, 0, r, r, paint);
        }
        if ((corners & CORNER_TOP_RIGHT) == 0) {
            canvas.drawRect(width - r, 0, width, r, paint);
        }
        if ((corners & CORNER_BOTTOM_LEFT) == 0) {
            canvas.drawRect(0, height - r, r, height, paint);
        }
        if ((corners & CORNER_BOTTOM_RIGHT) == 0) {
            canvas.drawRect(width - r, height - r, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // Both values come from the same computation, so comparing the floats exactly is enough.
        return other.radius == radius && other.corners == corners;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal transforms hash alike.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + corners;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is inherited from Glide's Key.
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes, four for the float radius and four for the int corners, so e.g. corners 3
        // and 15 at the same radius give different cache keys.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(corners).array());
    }
}
