// Stand-in for GSYVideoPlayer (not the library): the media side of the players, without decoding.
// prepare() answers on the main looper with onPrepared (onError for an empty url); the position
// is a clock that runs while playing; the length of the media is unknown (0).
package com.shuyu.gsyvideoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.List;

public abstract class GSYVideoBaseManager {

    private GSYVideoView listener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;
    private List<VideoOptionModel> optionModelList;
    private long position;
    private long startedAt = -1;

    /** The player the media events go to. */
    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    /**
     * Nothing is opened in this stub. It posts onPrepared on the main looper, or onError(-1, 0)
     * for an empty url, while the library opens the url in its player core.
     */
    public void prepare(final String url) {
        position = 0;
        startedAt = -1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                listener.onError(-1, 0);
            } else {
                listener.onPrepared();
            }
        });
    }

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    public long getCurrentPosition() {
        return startedAt < 0 ? position : position + SystemClock.uptimeMillis() - startedAt;
    }

    public void seekTo(long time) {
        position = time;
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    /**
     * Always 0 in this stub. The library returns the loaded media's length from its player core.
     */
    public int getDuration() {
        return 0;
    }

    public void releaseMediaPlayer() {
        listener = null;
        position = 0;
        startedAt = -1;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    static void pauseListener(GSYVideoBaseManager manager) {
        if (manager.listener != null) {
            manager.listener.onVideoPause();
        }
    }

    static void resumeListener(GSYVideoBaseManager manager, boolean seek) {
        if (manager.listener != null) {
            manager.listener.onVideoResume(seek);
        }
    }

    static void releaseAll(GSYVideoBaseManager manager) {
        if (manager.listener != null) {
            manager.listener.onCompletion();
        }
        manager.releaseMediaPlayer();
    }
}
