/*
 * One callback that carries the like control's new selected state.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 点赞监听
 */
public interface LiveVideoTop {
    void onClickLiveTopListener(boolean isSelect);
}
