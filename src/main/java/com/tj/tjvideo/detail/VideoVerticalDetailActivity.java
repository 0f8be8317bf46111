package com.tj.tjvideo.detail;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjvideo.R;

/**
 * Full-screen page of a vertical video: holds one VideoVerticalDetailFragment for the content it
 * is started with ("BASE_CONTENT").
 */
public class VideoVerticalDetailActivity extends JBaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK because the context may not be an Activity.
     */
    public static void launch(Context context, BaseContent content) {
        Intent intent = new Intent(context, VideoVerticalDetailActivity.class);
        intent.putExtra("BASE_CONTENT", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_video_vertical_detail;
    }

    @Override
    protected void initEventAndData() {
        BaseContent content = (BaseContent) getIntent().getSerializableExtra("BASE_CONTENT");
        addFragment(R.id.fl_content, VideoVerticalDetailFragment.newInstance(content));
    }
}
