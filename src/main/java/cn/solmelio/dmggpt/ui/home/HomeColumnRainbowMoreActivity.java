/*
 * Shows one rainbow column's news list, chosen by the columnId extra, inside a toolbar screen. A
 * columnId that is missing, zero or negative shows an error toast and closes the screen before any
 * view is touched. Otherwise the optional columnName becomes the toolbar title, and
 * NewsRainbowPagingListFragment is created for that id. The status bar setup matches
 * HomeColumnRainbowActivity.
 */
package cn.solmelio.dmggpt.ui.home;

import android.text.TextUtils;
import android.widget.FrameLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.news.NewsRainbowPagingListFragment;
import com.tj.basesharelibrary.ToastTools;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;

/**
 * 彩虹网过来的更多页面
 */

public class HomeColumnRainbowMoreActivity extends JBaseActivity {

    private int columnId;
    private String columnName;

    /**
     * 对标题头部的包装
     */
    private WrapToolbar wrapToolbar;
    /**
     * 页面内容展示区域
     */
    private FrameLayout flContent;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))  //统一设置状态栏颜色
                .statusBarDarkFont(true)   //设置深色字体模式
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .init();
    }

    @Override
    protected void initEventAndData() {
        // A missing extra reads as 0, so it fails this check just like an explicit zero or a
        // negative id.
        if (getIntent().getIntExtra("columnId", 0) <= 0) {
            ToastTools.showToast(mContext, "参数错误");
            finish();
            return;
        }

        // Read again after validation; this value is always positive here.
        columnId = getIntent().getIntExtra("columnId",0);
        columnName = getIntent().getStringExtra("columnName");

        flContent = (FrameLayout) findViewById(R.id.fl_content);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // A null or empty name leaves the toolbar's default title.
        if (!TextUtils.isEmpty(columnName)) {
            wrapToolbar.setMainTitle(columnName);
        }

        // If the fragment manager already holds a fragment in the container, for example one
        // restored after recreation, no second list is added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, NewsRainbowPagingListFragment.newInstance(columnId)).commit();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_rainbow_more;
    }



}
