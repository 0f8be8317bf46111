package com.tj.tjplayer.video.vod;

/**
 * Told when the pause-ad overlay is shown or hidden, so the ad image can be loaded into it.
 */
public interface AdImgDataListener {
    void onAdImgDataListener();
}
