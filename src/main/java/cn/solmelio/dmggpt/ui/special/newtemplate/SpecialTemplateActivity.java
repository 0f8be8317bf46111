/*
 * Hosts the special detail screen. It reads the special id from the launching intent, puts a
 * SpecialStyle004Frgment for that id into fragment_container, and forwards resume, pause and
 * destroy to GSYVideoManager so video playback follows the activity lifecycle.
 */
package cn.solmelio.dmggpt.ui.special.newtemplate;

import cn.solmelio.dmggpt.R;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;

public class SpecialTemplateActivity extends JBaseActivity {
    public static final String KEY_ACTIVITY_SPECIAL_TYPE = "KEY_ACTIVITY_SPECIAL_TYPE";
    public static final String KEY_ACTIVITY_SPECIAL_ID = "KEY_ACTIVITY_SPECIAL_ID";


    @Override
    protected void initEventAndData() {
        initView();
        initData();

    }

    private void initView() {
        // A missing extra gives 0, and the fragment does not request anything for an id of 0.
        int mSpecialId = getIntent().getIntExtra(SpecialTemplateActivity.KEY_ACTIVITY_SPECIAL_ID, 0);
        int mSpecialType = getIntent().getIntExtra(SpecialTemplateActivity.KEY_ACTIVITY_SPECIAL_TYPE, 0);
        SpecialStyle004Frgment specialFragment = SpecialStyle004Frgment.newInstance(mSpecialId);
        // replace removes any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, specialFragment).commit();
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_template_layout;
    }

    private void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player when the activity is destroyed, not only the players in this
        // fragment.
        GSYVideoManager.releaseAllVideos();

    }
}
