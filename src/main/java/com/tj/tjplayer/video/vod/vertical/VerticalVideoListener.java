package com.tj.tjplayer.video.vod.vertical;

/**
 * VerticalVideoPlayer's states, for the page's own controls.
 */
public interface VerticalVideoListener {
    void onPrepareing();

    void onPlaying();

    void onPause();

    void onComplete();
}
