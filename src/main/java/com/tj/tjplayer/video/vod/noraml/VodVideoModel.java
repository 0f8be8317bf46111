package com.tj.tjplayer.video.vod.noraml;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * Adds whether the video is cached while it plays.
 */
public class VodVideoModel extends BaseVideoModel {

    private final boolean cache;

    public VodVideoModel(String title, String path, String thumb, boolean cache) {
        super(title, path, thumb);
        this.cache = cache;
    }

    public boolean getCache() {
        return cache;
    }
}
