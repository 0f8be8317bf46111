/*
 * Pushes a live stream from the camera or microphone to the url the screen was started with, using
 * TXLivePusher. initEventAndData reads the room id, push url and LiveConfig from the intent, then
 * configures the pusher and starts it. onPushEvent tells the server the live began once the SDK
 * reports it. stopPusher runs from the stop button or from onDestroy; it stops the SDK and reports
 * the end. isPushing and isStopped tie these steps together, so the end notice follows only a
 * start notice and the SDK is stopped once.
 */
package com.ralralia.tjtencentlive.livepusher.camerapush.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.ralralia.tjtencentlive.R;
import com.ralralia.tjtencentlive.http.MineLiveApi;
import com.ralralia.tjtencentlive.livepusher.camerapush.model.LiveConfig;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.HashMap;

/**
 * 摄像头推流：按推流设置（机位地址、前后摄像头、横竖屏、闪光灯、纯音频）推流，推流开始与结束时通知服务端。
 * 结束直播返回 RESULT_OK。
 */
public class CameraPushMainActivity extends JBaseActivity implements ITXLivePushListener {

    private int liveRoomId;
    private TXLivePusher pusher;
    private TextView txtState;
    /**
     * 推流已开始（服务端已被通知开播）
     */
    private boolean isPushing;
    private boolean isStopped;

    @Override
    protected int getLayout() {
        return R.layout.tjtencentlive_activity_camera_push;
    }

    @Override
    protected void initEventAndData() {
        // The room id defaults to 0 when the extra is missing, and it is the id sent with both
        // server notices.
        liveRoomId = getIntent().getIntExtra("intent_live_room_id", 0);
        String pushUrl = getIntent().getStringExtra("intent_url_push");
        LiveConfig config = getIntent().getParcelableExtra("intent_live_config");
        // Without a config the defaults of a new LiveConfig apply, so the screen still opens.
        if (config == null) {
            config = new LiveConfig();
        }
        // Only SCREEN_H locks landscape; every other value gives portrait.
        setRequestedOrientation(config.getScreenOrientation() == LiveConfig.SCREEN_H
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        txtState = findViewById(R.id.tv_push_state);
        findViewById(R.id.btn_stop_live).setOnClickListener(v -> stopLive());

        TXLivePushConfig pushConfig = new TXLivePushConfig();
        pushConfig.setFrontCamera(config.getCameraType() == LiveConfig.CAMERA_TYPE_FRONT);
        pushConfig.enablePureAudioPush(config.isPrueAudio());
        pusher = new TXLivePusher(this);
        pusher.setConfig(pushConfig);
        pusher.setPushListener(this);
        // Pure-audio pushes skip the camera preview and the flash, since no video is captured.
        if (!config.isPrueAudio()) {
            TXCloudVideoView videoView = findViewById(R.id.video_view);
            pusher.startCameraPreview(videoView);
            pusher.turnOnFlashLight(config.isFlash());
        }
        txtState.setText("正在连接");
        // A non-zero return means the pusher did not start, and the state text then says the push
        // failed. The start notice is sent only from PUSH_EVT_PUSH_BEGIN.
        if (pusher.startPusher(pushUrl) != 0) {
            txtState.setText("推流失败");
        }
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // The server is told the live started only when the SDK confirms the stream began, not
        // when startPusher was called.
        if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
            isPushing = true;
            txtState.setText("直播中");
            notifyServer(true);
        } else if (event < 0) {
            txtState.setText("推流失败");
            ToastUtils.showToast(param == null ? "推流失败" : param.getString(TXLiveConstants.EVT_DESCRIPTION));
        }
    }

    private void stopLive() {
        stopPusher();
        // RESULT_OK tells the calling screen that the user ended the live.
        setResult(RESULT_OK);
        finish();
    }

    private void stopPusher() {
        // Both stopLive and onDestroy call this. After the stop button, the later onDestroy
        // returns here, so the SDK is not stopped twice and no second end notice is sent.
        if (isStopped) {
            return;
        }
        isStopped = true;
        pusher.stopPusher();
        pusher.stopCameraPreview(true);
        // The end notice is sent only if the start notice was, so a push that never began is not
        // reported as ended.
        if (isPushing) {
            notifyServer(false);
        }
    }

    private void notifyServer(boolean started) {
        HashMap<String, Object> params = new HashMap<>();
        // Both notices carry only the room id. A success is silent, and only a failed request
        // shows a toast naming which notice failed.
        params.put("id", liveRoomId);
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast(started ? "开播通知服务端失败" : "结束直播通知服务端失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        if (started) {
            MineLiveApi.notifyServerLiveStarted(params, callback);
        } else {
            MineLiveApi.notifyServerLiveEnded(params, callback);
        }
    }

    @Override
    protected void onDestroy() {
        // Covers leaving by back or the system closing the screen: the stream is still stopped and
        // the end is still reported.
        stopPusher();
        super.onDestroy();
    }
}
