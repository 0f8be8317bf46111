/*
 * Hosts a single LiveFragment under a toolbar titled "直播" whose left image closes the activity.
 * The status bar takes the skin's white color with dark text and fits the system windows. The base
 * class supplies the layout through getLayout and calls the two init hooks.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import cn.solmelio.dmggpt.R;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;

public class LiveListActivity extends JBaseActivity {

    private FrameLayout flContent;
    private WrapToolbar wrapToolbar;

    @Override
    protected void initStatusBar() {

        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


    }

    @Override
    protected void initEventAndData() {
        flContent = (FrameLayout) this.findViewById(R.id.fl_content);
        wrapToolbar = (WrapToolbar) this.findViewById(R.id.wrapToolbar);


        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
           finish();
            }
        });
        wrapToolbar.setMainTitle("直播");



        // After recreation the fragment manager restores the fragment into fl_content, so it is
        // added only when none is there, which keeps a second copy from stacking on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            LiveFragment liveFragment = new LiveFragment();
            beginTransaction.add(R.id.fl_content,liveFragment).commit();
        }
    }

    @Override
    protected int getLayout() {
        // This layout must provide both fl_content and wrapToolbar, which initEventAndData looks
        // up.
        return R.layout.activity_home_column_rainbow_more;
    }
}
