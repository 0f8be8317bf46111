package com.tj.tjplayer.video.danmaku;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The cache stuffer's proxy for the danmaku view. The items DanmakuLayout adds are plain text, so
 * there is nothing to load before drawing or to free afterwards.
 */
public class DanamakuAdapter extends BaseCacheStuffer.Proxy {

    private final DanmakuView mDanmakuView;

    public DanamakuAdapter(DanmakuView danmakuView) {
        this.mDanmakuView = danmakuView;
    }

    @Override
    public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
    }

    @Override
    public void releaseResource(BaseDanmaku danmaku) {
    }
}
