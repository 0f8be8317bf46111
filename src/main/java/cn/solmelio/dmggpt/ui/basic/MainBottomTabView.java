/*
 * A horizontal row of MainBottomItemView tabs built from a list of MainTabBean. Callers add tabs
 * with addMainTab, then call invalidateMenu to inflate one item per bean. Each click is first
 * offered to the OnMainTabClickListener, which may veto it; otherwise the tapped item is checked,
 * the previous one unchecked and its id recorded in lastSelectTabId. setMainTabCheck and
 * resetMainBtmTvTab change the selection from code by finding items through their tab id, so both
 * work only after invalidateMenu has built the children.
 */
package cn.solmelio.dmggpt.ui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.solmelio.dmggpt.R;

import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部组件
 * 各个tab的
 */
public class MainBottomTabView extends LinearLayout {
    private List<MainTabBean> mMenuItems;
    /**
     * -1 means no tab has been selected yet, and the click handler skips unchecking while it holds
     * -1.
     */
    private int lastSelectTabId = -1;

    public MainBottomTabView(Context context) {
        super(context);
        initView();
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        mMenuItems = new ArrayList<MainTabBean>();
    }

    public void invalidateMenu() {
        if (mMenuItems != null && mMenuItems.size() != 0) {
            this.setVisibility(View.VISIBLE);
            // Old children are removed so that repeated calls rebuild the row rather than append
            // duplicates. An empty list hides the whole bar instead.
            this.removeAllViews();
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            for (int i = 0; i < mMenuItems.size(); i++) {
                final MainTabBean mainTabBean = mMenuItems.get(i);
                //设置tab的样式
                final MainBottomItemView view = (MainBottomItemView) mInflater.inflate(R.layout.main_tab_item, this, false);
                view.bindMainItemView(mMenuItems.get(i));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A listener that returns true from isInterruptMainClick stops the click
                        // before any styling or notification happens.
                        if (mOnMainTabClickListener != null && mOnMainTabClickListener.isInterruptMainClick(mainTabBean, mainTabBean.getTabId())) {
                            return;
                        }
                        view.setChecked(true, false);
                        if (mOnMainTabClickListener != null) {
                            mOnMainTabClickListener.onMainTabClick(mainTabBean, mainTabBean.getTabId());
                        }

                        // Tapping the tab that is already selected skips unchecking, so it stays
                        // checked. Example: with tab 1 selected, tapping tab 2 checks 2, unchecks
                        // 1 and stores 2.
                        if (lastSelectTabId > -1 && lastSelectTabId != mainTabBean.getTabId()) {
                            MainBottomItemView oldTabItem = findMainBottomItemView(lastSelectTabId);
                            oldTabItem.setChecked(false, false);
                        }
                        lastSelectTabId = mainTabBean.getTabId();
                    }
                });
                this.addView(view);
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the children in order and returns the first item whose bean has the given tab id, or
     * null when none matches.
     */
    private MainBottomItemView findMainBottomItemView(int lastSelectTabId) {
        int count = this.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                if (childView instanceof MainBottomItemView) {
                    MainBottomItemView item = (MainBottomItemView) childView;
                    if (item.getMainTabBean() != null && item.getMainTabBean().getTabId() == lastSelectTabId) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public MainTabBean addMainTab(String name, Fragment fragment
            , int un_select_icon, int select_icon, String checkedPicUrl, String uncheckPicUrl) {
        MainTabBean mtb = new MainTabBean(name, fragment, un_select_icon, select_icon, checkedPicUrl, uncheckPicUrl);
        // The tab id is the list size before adding, so ids run 0, 1, 2 in insertion order and
        // equal each tab's position in the row built by invalidateMenu.
        mtb.setTabId(mMenuItems.size());
        mMenuItems.add(mtb);
        return mtb;
    }


    public MainTabBean addMainTab(String name, Fragment fragment
            , int un_select_icon, int select_icon, int black_icon) {
        MainTabBean mtb = new MainTabBean(name, fragment, un_select_icon, select_icon, black_icon);
        mtb.setTabId(mMenuItems.size());
        mMenuItems.add(mtb);
        return mtb;
    }


    /**
     * 设置tab的
     * 设置默认的样式
     *
     * @param pos 选中的tab id
     */
    public void setMainTabCheck(int pos) {
        // Only the matched item is checked, and other items keep their current styling, so a tab
        // checked earlier is not cleared here. Black styling is requested when pos is 3.
        MainBottomItemView tabItem = findMainBottomItemView(pos);
        if (tabItem != null) {
            //设置对应的当前选中的下标
            tabItem.setChecked(true, pos == 3);
            lastSelectTabId = pos;
        }
    }

    /**
     * 重置底部tab的选中状态
     */
    public void resetMainBtmTvTab(int pos) {
        int count = this.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                if (childView instanceof MainBottomItemView) {
                    MainBottomItemView item = (MainBottomItemView) childView;
                    if (item.getMainTabBean() != null) {
                        int tabId = item.getMainTabBean().getTabId();
                        // Every item is restyled: it is checked only when its id equals pos, and
                        // all items get the black unchecked style when pos is 3.
                        item.setChecked(tabId == pos, pos == 3);
                        // lastSelectTabId becomes pos as soon as any item with a bean is found,
                        // even if no item has that id.
                        lastSelectTabId = pos;
                    }
                }
            }
        }
    }

    /**
     * tab点击事件
     */
    private OnMainTabClickListener mOnMainTabClickListener;

    public void setOnMainTabClickListener(OnMainTabClickListener mOnMainTabClickListener) {
        this.mOnMainTabClickListener = mOnMainTabClickListener;
    }

    public int getLastSelectTabId() {
        return lastSelectTabId;
    }

    /**
     * tab 点击事件
     */
    public interface OnMainTabClickListener {
        void onMainTabClick(MainTabBean mainTabBean, int tabId);

        boolean isInterruptMainClick(MainTabBean mainTabBean, int tabId);
    }

}
