/*
 * FrameLayout that draws a progress ring on top of its children; the voice player bar places it
 * around the cover. initPaint prepares the paint and oval in both constructors, and setProgress
 * clamps and stores the value, then requests a redraw. onLayout works out the ring's center and
 * radius, and dispatchDraw draws the arc after the children so it stays visible over them.
 */
package com.tj.tjbase.widget.floatView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;
import com.tj.tjbase.utils.Utils;

/**
 * progress-frameLayout
 */

public class RadioProgressFrameLayout extends FrameLayout {

    private int mMax = 100;
    private int mProgress;

    private RectF mOval;

    public static final int STOP = 0;
    public static final int START = 1;
    /**
     * Set to START and never changed in this class, so setProgress always passes its check.
     */
    private int status = START;

    private float mStrokeWidth;
    private Paint mRingPaint;
    private float mXCenter;
    private float mYCenter;
    private float mRingRadius;

    private static final DecelerateInterpolator PROGRESS_ANIM_INTERPOLATOR = new DecelerateInterpolator();


    public RadioProgressFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RadioProgressFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioProgressFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RadioProgressFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private final void initPaint() {
        mMax = 100;
        // Created here so that both constructor paths have the oval and paint before the first
        // draw.
        mOval = new RectF();
        mRingPaint = new Paint();
        // Stroke width comes from Utils.dip2px with 1.5, and half of it is subtracted from the
        // radius in onLayout.
        mStrokeWidth = Utils.dip2px(getContext(), 1.5f);

        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_theme));
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * 跟进当前进度
     *
     * @param progress 进度
     */
    public final synchronized void setProgress(int progress) {
        if (this.status == START) {
            this.setProgressInternal(progress, false);
        }
    }

    private final void setProgressInternal(int progress, boolean fromUser) {
        progress = constrain(progress, 0, this.mMax);
        // Equal values are skipped, so repeated progress reports cause no redraw; postInvalidate
        // lets the call come from any thread.
        if (progress != this.mProgress) {
            mProgress = progress;
            ValueAnimator anim = ObjectAnimator.ofFloat((this.mMax > 0) ? ((float) progress / (float) this.mMax) : 0f);
            anim.setDuration(80);
            anim.setInterpolator(PROGRESS_ANIM_INTERPOLATOR);
            anim.start();
            postInvalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the ring sits above the cover image.
        super.dispatchDraw(canvas);
        int max = this.mMax;
        int progress = this.mProgress;
        // Progress 50 of 100 sweeps 180 degrees clockwise from the top, half a ring.
        if (progress >= 0 && max >= progress) {
            RectF oval = this.mOval;
            float radius = this.mRingRadius;
            float xCenter = this.mXCenter;
            float yCenter = this.mYCenter;
            oval.left = xCenter - radius;
            oval.top = yCenter - radius;
            oval.right = radius * (float) 2 + (xCenter - radius);
            oval.bottom = radius * (float) 2 + (yCenter - radius);
            canvas.drawArc(oval, -90f, (float) progress / (float) max * 360f, false, this.mRingPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Same square fit as RadioCoverImageView: the smaller half of the padded width and height
        // becomes the radius, with the center offset from the top-left padding.
        float xRadius = ((float) this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2f;
        float yRadius = ((float) this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()) / 2f;
        float radius = Math.min(xRadius, yRadius);
        this.mXCenter = (float) this.getPaddingLeft() + radius;
        this.mYCenter = (float) this.getPaddingTop() + radius;
        this.mRingRadius = radius - this.mStrokeWidth / 2f;
    }

    /**
     * setProgressInternal passes 0 and mMax as the bounds, so 120 becomes 100 and -3 becomes 0.
     */
    private int constrain(int amount, int low, int high) {
        if (amount <= high && amount >= low) {
            return amount;
        } else {
            return amount < low ? low : high;
        }
    }
}
