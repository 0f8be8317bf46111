/*
 * One no-argument callback, raised by the landscape share control.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 分享监听
 */
public interface LiveVideoLandShare {
    void onClickLandShareListener();
}
