/*
 * Shows one short video on its own page. launchShortVideoSingleDetail only builds the Intent
 * carrying the video id; the caller starts it. initEventAndData reads the id back, fills the
 * container with a ShortVideoDetailFragment for it, and closes the page from the back button.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solmelio.dmggpt.R;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;

/**
 * 单独短视频单独页面
 */

public class ShortVideoSingleDetailActivity extends JBaseActivity {

    private static final String SHORT_VIDEO_ID = "SHORT_VIDEO_ID";

    public static Intent launchShortVideoSingleDetail(Context context, int shortVideoId) {
        Intent shortVideoIntent = new Intent();
        shortVideoIntent.setClass(context, ShortVideoSingleDetailActivity.class);
        shortVideoIntent.putExtra(SHORT_VIDEO_ID, shortVideoId);
        return shortVideoIntent;
    }

    @Override
    protected void initStatusBar() {
        // Black status bar to match the video page.
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_single_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The id is -1 when the Intent has no SHORT_VIDEO_ID extra; replace puts this fragment in
        // place of anything already in the container.
        ShortVideoDetailFragment shortVideoDetailFragment = ShortVideoDetailFragment.newInstance(getIntent().getIntExtra(SHORT_VIDEO_ID, -1));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, shortVideoDetailFragment).commit();
    }
}
