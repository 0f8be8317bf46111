/*
 * One no-argument callback; the implementer performs the camera switch itself.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 切换摄像机监听
 */
public interface LiveVideoMultiCamera {
    void onClickMultiCameraListener();
}
