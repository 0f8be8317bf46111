// Stand-in for the Tencent live-push SDK (not the library): no camera capture and no push service
// here. A push started with a url is answered, on the main thread, with the push-begin event, as the
// SDK answers once the push server takes the stream; stopPusher ends it. The preview and flash states
// are kept.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private boolean flashOn;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    /** The flash works only with the back camera. */
    public boolean turnOnFlashLight(boolean enable) {
        flashOn = enable && !config.frontCamera;
        return flashOn == enable;
    }

    /** 0 when the push starts, -1 for an empty url. */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        pushing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pushing && listener != null) {
                listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }
}
