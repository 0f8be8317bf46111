/*
 * ARouter service that opens AudioDetailActivity. launchAudioDetail puts the three ids into the
 * extras the activity reads, and launchAudioStandDetail maps a BaseContent onto the same call.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

/**
 * 音频模块：音频详情
 */
@Route(path = RoutePath.TJ_AUDIO)
public class TJAudioProviderImpl implements TJAudioProvider {

    @Override
    public void launchAudioDetail(Context context, int contentId, int realId, int fromFlag) {
        Intent intent = new Intent(context, AudioDetailActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("realId", realId);
        intent.putExtra("fromFlag", fromFlag);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an activity, such as the application,
        // start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The standalone audio screen: BaseContent holds the real id first and the content id second.
     */
    @Override
    public void launchAudioStandDetail(Context context, BaseContent content) {
        // getContentId fills contentId, and BaseContent's own getId fills realId.
        launchAudioDetail(context, content.getContentId(), content.getId(), content.getTypeFlag().getmFromFlag());
    }

    @Override
    public void init(Context context) {

    }
}
