/*
 * Hosts HomeRainbowPagingListFragment in the content area below a toolbar whose back image closes
 * the screen. The status bar is set to the skin's white with dark text and fits system windows.
 */
package cn.solmelio.dmggpt.ui.home;

import android.widget.FrameLayout;

import cn.solmelio.dmggpt.R;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;

public class HomeColumnRainbowActivity extends JBaseActivity {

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
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        // The toolbar's left image acts as the back button.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });


        // The fragment is added into fl_content only when the container does not already hold one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new HomeRainbowPagingListFragment()).commit();
        }
    }

    /**
     * The same layout is used by HomeColumnRainbowMoreActivity, so both screens need the
     * fl_content and wrapToolbar ids.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_rainbow_more;
    }
}
