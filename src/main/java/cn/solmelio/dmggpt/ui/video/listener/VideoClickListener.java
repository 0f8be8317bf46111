package cn.solmelio.dmggpt.ui.video.listener;

import cn.solmelio.dmggpt.bean.Content;

/**
 * Clicks in the video detail list.
 */
public interface VideoClickListener {
    /**
     * A related video was tapped.
     */
    void onRelatedClickPosition(Content content);
}
