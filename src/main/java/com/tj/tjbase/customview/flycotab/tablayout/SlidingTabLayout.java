/*
 * Keeps a horizontal strip of text tabs in step with a ViewPager. setViewPager registers the strip
 * as the pager's page-change listener and builds one TextView per adapter page. onPageScrolled
 * stores the page and swipe fraction in currentTab and currentPositionOffset, scrolls the strip
 * and redraws. onDraw uses those two fields to place the indicator between the current and next
 * tab. onPageSelected recolours the tabs, and a tab click either moves the pager or reaches the
 * double-click listener.
 */
package com.tj.tjbase.customview.flycotab.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.R;

/**
 * Scrollable tab strip bound to a ViewPager: one tab per page title, a line under the current
 * tab that follows the swipe. Tapping another tab switches to its page; tapping the tab already
 * selected goes to the TabDoubleClickListener instead.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only child of the scroll view. A tab's index in it equals its page index in the pager.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private TabDoubleClickListener tabDoubleClickListener;
    private int currentTab;
    private float currentPositionOffset;
    private int textSelectColor;
    private int textUnselectColor = Color.parseColor("#666666");
    private final int tabPadding;
    private final int indicatorHeight;
    private final int indicatorWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport makes the container at least as wide as the visible strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is painted in onDraw, so drawing
        // must be turned on here.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels. At density 3 this gives 45px padding and
        // an indicator 48px wide and 9px high.
        tabPadding = (int) (15 * density);
        indicatorHeight = (int) (3 * density);
        indicatorWidth = (int) (16 * density);
        textSelectColor = ContextCompat.getColor(context, R.color.color_theme);
        // The indicator starts in the selected-text colour. Afterwards setIndicatorColor changes
        // only the paint, and setTextSelectColor changes only the tab text.
        indicatorPaint.setColor(textSelectColor);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager first keeps it from still driving this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    public void notifyDataSetChanged() {
        // Old tabs are removed first, so repeated calls don't stack tabs. With no pager or no
        // adapter, the strip stays empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is found from the tab's place in the container at click time.
                    int position = tabsContainer.indexOfChild(v);
                    // Tapping the tab of the page already shown leaves the pager as it is and only
                    // notifies the listener, if one is set.
                    if (viewPager.getCurrentItem() == position) {
                        if (tabDoubleClickListener != null) {
                            tabDoubleClickListener.onTabDoubleClick(position);
                        }
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Selection and indicator restart at the pager's current page with no swipe offset.
        currentTab = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabSelection(currentTab);
    }

    public void setTabDoubleClickListener(TabDoubleClickListener tabDoubleClickListener) {
        this.tabDoubleClickListener = tabDoubleClickListener;
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabSelection(currentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // The selected tab gets textSelectColor and fake bold; every other tab gets the fixed
            // grey without bold.
            tab.setTextColor(i == position ? textSelectColor : textUnselectColor);
            tab.getPaint().setFakeBoldText(i == position);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Follows the swipe: at offset 0.5 on a 200px tab, the target moves 100px toward the next
        // tab.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Subtracting half the leftover strip width centres the tab. For example, tab left 400,
        // tab width 200 and strip width 1000 give 400 - (1000 - 200) / 2 = 0.
        smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the visible pair, and positionOffset is the fraction of the
        // next page shown, from 0 up to below 1.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only text colour and bold change here; the indicator is moved by onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // With no next tab or a zero offset, the indicator stays centred on the current tab.
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentPositionOffset > 0) {
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            // Linear interpolation between the two centres: centres 100 and 300 with offset 0.25
            // give 150.
            center += (nextCenter - center) * currentPositionOffset;
        }
        // The indicator sits on the bottom edge inside the bottom padding and is centred on the
        // computed x.
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom, indicatorPaint);
    }

    public interface TabDoubleClickListener {
        void onTabDoubleClick(int position);
    }
}
