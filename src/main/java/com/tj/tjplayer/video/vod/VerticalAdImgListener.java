/*
 * VerticalVideoPlayer calls this from its ad image's click listener, with no arguments.
 */
package com.tj.tjplayer.video.vod;

/**
 * 点击暂停广告
 */
public interface VerticalAdImgListener {
    void onClickAdImgListener();
}
