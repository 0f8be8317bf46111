package com.tj.tjplayer.video.danmaku;

/**
 * Told the danmaku's shown state each time DanmakuLayout applies it.
 */
public interface DanmakuShowListener {
    void onClickDanmakuShowListener(boolean isShown);
}
