package com.tj.tjvideo.listens;

import com.tj.tjvideo.binders.VerticalRelatedVideoBean;

/**
 * A tap on a related-video row.
 */
public interface VideoVerticalRelatedClickListener {
    void onClickVideoVerticalRelated(VerticalRelatedVideoBean verticalRelatedVideoBean);
}
