package cn.solmelio.dmggpt.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.cardview.widget.CardView;

import com.tj.tjbase.utils.ToastUtils;

import java.io.OutputStream;

/**
 * The share poster: drawn from its card view, and saved to the gallery.
 */
public class PictureUtil {

    /**
     * The card as drawn now (it must have been laid out).
     */
    public static Bitmap getPosterBitmap(CardView view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the poster as a JPEG into the pictures of the gallery and tells the user.
     */
    public static void savePosterView(CardView view) {
        Context context = view.getContext();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "poster_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            ToastUtils.showToast("保存失败");
            return;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            getPosterBitmap(view).compress(Bitmap.CompressFormat.JPEG, 90, out);
            ToastUtils.showToast("已保存到相册");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("保存失败");
        }
    }
}
