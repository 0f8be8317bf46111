/*
 * ImageView for the round cover, which spins while speech plays and can draw a progress arc over
 * itself. start() and stop() set status and start or pause an endless rotation animator.
 * setProgress only takes effect while status is START and triggers a redraw, and onDraw sweeps the
 * arc using the center and radius that onLayout computes. Detach saves the rotation play time and
 * attach restores it, so a spinning cover resumes where it left off.
 */
package com.tj.tjbase.widget.floatView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/*
 * 广播时圆环转动
 */
public class RadioCoverImageView extends AppCompatImageView {

    private int mMax = 100;
    private int mProgress;

    private final RectF mOval = new RectF();

    public static final int STOP = 0;
    public static final int START = 1;
    /**
     * Starts at STOP, which is zero, and changes only through start(), stop() and setStatus().
     */
    private int status;

    /**
     * Raw pixel width given to the Paint; half of it is subtracted from the ring radius in
     * onLayout.
     */
    private float mStrokeWidth = 4;
    private Paint mRingPaint = new Paint();
    private float mXCenter;
    private float mYCenter;
    private float mRingRadius;

    private static final DecelerateInterpolator PROGRESS_ANIM_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Rotation animation
     */
    private ObjectAnimator mRotateAnimator;
    /**
     * Rotation play time in milliseconds, saved on pause or detach and restored by
     * resumeAnimation; cancelAnimation resets it to zero.
     */
    private long mLastAnimationValue;

    public RadioCoverImageView(Context context) {
        this(context, null);
    }

    public RadioCoverImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioCoverImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

        // One full turn every 7 seconds at constant speed, repeating until cancelled or paused.
        mRotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        mRotateAnimator.setDuration(7 * 1000);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    private final void initPaint() {
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.parseColor("#F54D42"));
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * 开始转动
     */
    public final void start() {
        // Writes 1, the value of START, then restarts rotation from 0 degrees because
        // startAnimation cancels before starting.
        status = 1;
        startAnimation();
    }

    /**
     * 停止转动
     */
    public final void stop() {
        status = RadioCoverImageView.STOP;
        // Pauses rather than cancels, so the current angle and play time are kept.
        pauseAnimation();
    }

    /**
     * 开始/停止转动
     */
    public final void toggle() {
        // Any status other than STOP or START leaves the view unchanged.
        if (status == RadioCoverImageView.STOP) {
            this.start();
        } else if (status == RadioCoverImageView.START) {
            this.stop();
        }
    }

    /**
     * 跟进当前进度
     *
     * @param progress 进度
     */
    public final synchronized void setProgress(int progress) {
        // Progress given while stopped is dropped, so the arc keeps its last value.
        if (this.status == RadioCoverImageView.START) {
            this.setProgressInternal(progress, false);
        }
    }

    private final void setProgressInternal(int progress, boolean fromUser) {
        // Clamps to 0..mMax and redraws only on change; postInvalidate may be called from any
        // thread.
        progress = constrain(progress, 0, this.mMax);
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = this.mMax;
        int progress = this.mProgress;
        // The arc starts at the top (-90 degrees) and runs clockwise: progress 25 of 100 sweeps 90
        // degrees, a quarter ring.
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
        // Fits a square inside the padding. A 100x80 view without padding gives radius 40 and
        // center (40, 40), so a wider view keeps the ring at its left; half the 4px stroke is then
        // subtracted, giving a ring radius of 38 so the stroke stays inside.
        float xRadius = ((float) this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2f;
        float yRadius = ((float) this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()) / 2f;
        float radius = Math.min(xRadius, yRadius);
        this.mXCenter = (float) this.getPaddingLeft() + radius;
        this.mYCenter = (float) this.getPaddingTop() + radius;
        this.mRingRadius = radius - this.mStrokeWidth / 2f;
    }

     @Override
     public void setOnClickListener(@Nullable View.OnClickListener l) {
         // Toggles once when a listener is set, not on each click; passing null also flips the
         // spin state.
         toggle();
        super.setOnClickListener(l);
     }


    /**
     * Start rotate animation.
     */
    public void startAnimation() {
        // Cancelling first makes start always begin again at 0 degrees instead of continuing.
        mRotateAnimator.cancel();
        mRotateAnimator.start();
    }

    /**
     * Cancel rotate animation.
     */
    public void cancelAnimation() {
        mLastAnimationValue = 0;
        mRotateAnimator.cancel();
    }

    /**
     * Pause rotate animation.
     */
    public void pauseAnimation() {
        mLastAnimationValue = mRotateAnimator.getCurrentPlayTime();
        mRotateAnimator.pause();
    }

    /**
     * Resume rotate animation from pause.
     */
    public void resumeAnimation() {
        // Starts from the beginning and then seeks to the saved play time, so the angle continues
        // from where it was paused or detached.
        mRotateAnimator.start();
        mRotateAnimator.setCurrentPlayTime(mLastAnimationValue);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when the view should be spinning and the animator is not already running.
        if (status == RadioCoverImageView.START && !mRotateAnimator.isRunning()) {
            resumeAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Saves the play time and cancels, so the animator, which targets this view, stops while
        // the view is off the window.
        mLastAnimationValue = mRotateAnimator.getCurrentPlayTime();
        mRotateAnimator.cancel();
        super.onDetachedFromWindow();
    }


    private int constrain(int amount, int low, int high) {
        // Clamps to the range: with 0..100, 150 gives 100 and -5 gives 0.
        if (amount <= high && amount >= low) {
            return amount;
        } else {
            return amount < low ? low : high;
        }
    }

}
