/*
 * Paints one fixed-size rounded bar along the view's bottom edge. onPositionDataProvide supplies
 * each title's bounds. Each onPageScrolled call places the bar between the current and next title
 * centres by the swipe fraction and redraws, and onDraw paints lineRect.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Short rounded line in the theme colour under the selected title of a MagicIndicator
 * navigator; it slides to the next title while the pager is swiped.
 */
public class CustomLinePageIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final float lineWidth;
    private final float lineHeight;
    private List<PositionData> positionDataList;

    public CustomLinePageIndicator(Context context) {
        super(context);
        // Sizes are given in dp and turned into pixels: at density 3 the bar is 48 by 9 px.
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 16 * density;
        lineHeight = 3 * density;
        paint.setColor(ContextCompat.getColor(context, R.color.color_theme));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before any position data arrives, or when there are no titles, the last rect is kept;
        // lineRect starts empty, so nothing shows until a scroll happens with data.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title, so on the last page next equals current and
        // the bar stays put.
        PositionData current = positionDataList.get(Math.min(position, positionDataList.size() - 1));
        PositionData next = positionDataList.get(Math.min(position + 1, positionDataList.size() - 1));
        float currentCenter = (current.mLeft + current.mRight) / 2f;
        float nextCenter = (next.mLeft + next.mRight) / 2f;
        // Example: centres at 100 and 200 with an offset of 0.25 put the bar's centre at 125.
        float center = currentCenter + (nextCenter - currentCenter) * positionOffset;
        lineRect.set(center - lineWidth / 2, getHeight() - lineHeight, center + lineWidth / 2, getHeight());
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);
    }
}
