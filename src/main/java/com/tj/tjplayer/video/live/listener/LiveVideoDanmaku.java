/*
 * One no-argument callback; the implementer handles the send-danmaku request itself.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 发送弹幕监听
 */
public interface LiveVideoDanmaku {
    void onClickDanmakuListener();
}
