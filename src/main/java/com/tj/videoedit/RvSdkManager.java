/*
 * Thin wrapper over the editing SDK's entry points. clickCamera and clickPic start the SDK screens
 * for a result under two private request codes. The host activity must forward its own
 * onActivityResult here so that an edited video's path reaches the publish screen.
 */
package com.tj.videoedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tj.videoedit.activity.DeliverShortVideoActivity;
import com.veuisdk.SdkEntry;

/**
 * 视频编辑 SDK 的入口：拍摄或从相册选视频，编辑完成后进入发布页
 */
public class RvSdkManager {
    /**
     * These codes tag which SDK screen replied, and onActivityResult accepts only these two.
     */
    private static final int REQUEST_CAMERA = 3001;
    private static final int REQUEST_ALBUM = 3002;

    private static RvSdkManager instance;

    /**
     * The SDK keeps no state of its own here, so the context is not needed.
     */
    public static synchronized RvSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new RvSdkManager();
        }
        return instance;
    }

    public void clickCamera(Activity activity) {
        SdkEntry.record(activity, REQUEST_CAMERA);
    }

    public void clickPic(Activity activity) {
        SdkEntry.selectMedia(activity, REQUEST_ALBUM);
    }

    /**
     * 编辑完成的视频进入发布页；取消或别的请求不处理
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        // The SDK hands back the edited file path under its EDIT_RESULT key. An empty or absent
        // path starts nothing.
        String videoPath = data.getStringExtra(SdkEntry.EDIT_RESULT);
        if (!TextUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(activity, DeliverShortVideoActivity.class);
            intent.putExtra(DeliverShortVideoActivity.KEY_VIDEO_PATH, videoPath);
            activity.startActivity(intent);
        }
    }
}
