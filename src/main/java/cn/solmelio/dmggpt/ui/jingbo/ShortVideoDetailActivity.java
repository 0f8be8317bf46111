/*
 * Shows a list of short videos as full-screen pages swiped vertically, opening at a chosen index.
 * Callers start it through launchShortVideoDetailActivity, which puts the list and index into
 * intent extras. initEventAndData reads them back under the same keys and hands the list to the
 * adapter. The shared video player pauses and resumes with the activity's visibility, and activity
 * results go to the fragment of the page on screen.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.jingbo.adapter.ShortVideoDetailAdapter;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoBean;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;

import java.util.ArrayList;

/**
 * 短视频
 */
public class ShortVideoDetailActivity extends JBaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }


    @Override
    protected void initEventAndData() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = (ViewPager2) findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this);
        // The list arrives as a serializable extra and is cast back to ArrayList; if it is missing
        // it is null, and the adapter gets it as is.
        mShortVideoList = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList);
        viewPager.setAdapter(mShortVideoDetailAdapter);
        // The start position applies only when it is in range: with 3 videos, position 2 opens the
        // third page, but 5 leaves the pager at page 0. Passing false jumps there without a scroll
        // animation.
        int position = getIntent().getIntExtra("data_position", 0);
        if (mShortVideoList != null && position < mShortVideoList.size()){
            viewPager.setCurrentItem(position,false);
        }

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }



    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> list, int position) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("data_position", position);
        intent.putExtra("data_video_list", list);
        context.startActivity(intent);

    }

    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    private ViewPager2 viewPager;
    private View mBtnBack;

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the GSY player when the activity becomes visible, matching the pause in onStop.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }

    private ArrayList<ShortVideoBean> mShortVideoList;

    /**
     * The current index picks a video, and that video's id looks up its fragment in the adapter.
     * Nothing is forwarded if any piece is missing or the index falls outside the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShortVideoDetailAdapter == null){
            return;
        }
        if (viewPager == null || mShortVideoList == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (mShortVideoList.size() <= currentItem){
            return;
        }
        int id = mShortVideoList.get(currentItem).getId();
        Fragment itemFragment = mShortVideoDetailAdapter.getItemFragment(id);
        if (itemFragment != null){
            itemFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
