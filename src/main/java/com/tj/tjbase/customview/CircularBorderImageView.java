/*
 * Draws its drawable clipped to a circle with an optional ring border. onMeasure must run before
 * onDraw, because it fixes the image square's side, the circle radius and the shared centre
 * coordinate from the measured size minus padding and border. Each onDraw turns the drawable into
 * a bitmap and builds a clamped BitmapShader scaled so the bitmap's shorter side fills that
 * square. It then fills the circle with the shader and strokes the border around it.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.tj.tjbase.R;

public class CircularBorderImageView extends JImageView {
    private Paint mBitmapPaint;// 画bitmap的画笔
    private Paint mBorderPaint;// 绘制边框的画笔

    private Matrix mMatrix;// 与BitmapShader配合使用，对bitmap进行缩放
    private int mRadius;// 圆的半径
    private int mImgWidth;// 图片宽度

    private int borderColor;// 描边的颜色
    private int borderWidth;// 描边的宽度
    private int centerPoint;// 中心点

    /**
     * 含3个参数的构造
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public CircularBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);

        mBitmapPaint = new Paint();
        mBorderPaint = new Paint();
        mMatrix = new Matrix();

        mBitmapPaint.setAntiAlias(true);// 设置抗锯齿
        mBorderPaint.setAntiAlias(true);// 设置抗锯齿
    }

    /**
     * 含2个参数的构造
     *
     * @param context
     * @param attrs
     */
    public CircularBorderImageView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied.
        this(context, attrs, 0);

    }

    public CircularBorderImageView(Context context) {
        this(context, null);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, both values fall back to their
        // defaults: a transparent colour and a 0 px width.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularBorderImageView);
        borderColor = a.getColor(R.styleable.CircularBorderImageView_border_color, Color.parseColor("#00000000"));
        borderWidth = a.getDimensionPixelSize(R.styleable.CircularBorderImageView_border_width,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        a.recycle();
    }

    /**
     * 计算图片的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算最小宽度
        measureWidth(widthMeasureSpec);
        // 计算最小高度
        measureHeight(heightMeasureSpec);

        // Space left for the image on each side. For example, an exact 200x100 px view with no
        // padding and borderWidth 4 gives height 92 and width 192, so the height branch sets
        // mImgWidth 92, mRadius 44 and centerPoint 50.
        int mHeight = measureHeight(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() - 2 * borderWidth;
        int mWidth = measureWidth(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - 2 * borderWidth;

        if (mHeight < mWidth) {
            mImgWidth = mHeight;
            // Taking 2 px off the half side keeps the circle slightly inside the image square.
            mRadius = mImgWidth / 2 - 2;
            // onDraw uses this one value as both x and y of the centre, so it comes from the
            // shorter side, the one the image square and the shader follow.
            centerPoint = measureHeight(heightMeasureSpec) / 2;
        } else {
            mImgWidth = mWidth;
            mRadius = mImgWidth / 2 - 2;
            centerPoint = measureWidth(widthMeasureSpec) / 2;
        }

        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * 根据测量模式计算高度（有最小值）
     */
    // 纵向
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        // Minimum size of 5 dp, for example 10 px at density 2.
        int mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int val = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            // android:layout_height="300dp" or "match_parent"
            case MeasureSpec.EXACTLY:
                // match_parent 挤压情形下可能出现：val < mHeight;
                if (val < mHeight) {
                    val = mHeight;
                }
                result = val;
                break;

            // android:layout_height="wrap_content"
            case MeasureSpec.AT_MOST:
            // For wrap_content the offered size is ignored and the view asks only for the 5 dp
            // minimum plus padding, so the image stays tiny unless a fixed or match_parent size is
            // given.
            case MeasureSpec.UNSPECIFIED:
                result = mHeight + getPaddingTop() + getPaddingBottom();
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * 根据测量模式计算宽度（有最小值）
     */
    // 横向
    private int measureWidth(int widthMeasureSpec) {
        // Same rules as measureHeight, applied to the width and the horizontal padding.
        int result = 0;

        int mWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int val = MeasureSpec.getSize(widthMeasureSpec);

        switch (mode) {
            // android:layout_width="300dp" or "match_parent"
            case MeasureSpec.EXACTLY:
                // match_parent 挤压情形下可能出现： val < setMinWidth;
                if (val < mWidth) {
                    val = mWidth;
                }
                result = val;
                break;

            // android:layout_width="wrap_content"
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = mWidth + getPaddingLeft() + getPaddingRight();
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * 画图
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn, not even the border.
        if (getDrawable() == null) {
            return;
        }
        // 设置着色器、矩阵
        setShader();
        // 绘制圆形图片
        canvas.drawCircle(centerPoint, centerPoint, mRadius, mBitmapPaint);
        // 绘制边框
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderWidth);
        // A stroke straddles its path, so the ring spans half the border width on each side of
        // mRadius + borderWidth - 2. With mRadius 44 and borderWidth 4 the path is at 46 and the
        // ring covers 44 to 48, meeting the image edge.
        canvas.drawCircle(centerPoint, centerPoint, mRadius + borderWidth - 2, mBorderPaint);
    }

    /**
     * 设置着色器、矩阵
     */
    private void setShader() {
        Bitmap mBitmap = drawableToBitmap(getDrawable());
        // 创建bitmap着色器
        BitmapShader mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 计算缩放比例
        float mScale = (mImgWidth * 1.0f) / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        // 设置图片初始拉伸缩小，和图片位置
        mMatrix.setScale(mScale, mScale);
        // 更改着色器的位置
        mMatrix.postTranslate(getPaddingLeft() + borderWidth, getPaddingTop() + borderWidth);
        // 将矩阵赋值给着色器
        mBitmapShader.setLocalMatrix(mMatrix);
        // 将着色器设置给画笔
        mBitmapPaint.setShader(mBitmapShader);
    }

    /**
     * 将获取到的drawable转换为bitmap
     *
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable mBitmapDrawable = (BitmapDrawable) drawable;
            // The drawable's own bitmap is returned as is, at its full pixel size, ignoring the
            // drawable's bounds.
            return mBitmapDrawable.getBitmap();
        } else {
            // Drawables without an intrinsic size, such as ColorDrawable, report -1, which
            // createBitmap rejects; they are drawn at the image square's size instead.
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(mImgWidth, 1);
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(mImgWidth, 1);
            // Other drawables are painted into a new ARGB_8888 bitmap on every draw.
            Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return mBitmap;
        }
    }
}
