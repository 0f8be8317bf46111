/*
 * Holds a video item's play address and display duration on top of the shared RainbowBean fields.
 * The five-argument constructor keeps a requested style only when RainbowItemType accepts it as a
 * video style.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 视频内容，样式 1_9_X。
 * A null, empty or foreign style falls back to VIDEO_DEFAULT_STYLE.
 */
public class RainbowVideoBean extends RainbowBean {

    private String playUrl;
    /**
     * Kept as display text and never parsed here, so any format the data sends is passed through
     * unchanged.
     */
    private String duration;//时长，如 03:20

    /**
     * Always uses VIDEO_DEFAULT_STYLE as the style.
     */
    public RainbowVideoBean(int id, int contentId, int typeContent, int typeFlag) {
        // No style check here, so every bean built this way gets the default video style.
        super(id, contentId, typeContent, typeFlag, RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE);
    }

    public RainbowVideoBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        // For example, a type of "1_9_1" is kept only if isContainsVideoItemType accepts it. An
        // empty type or a vote style such as "1_3_0" becomes VIDEO_DEFAULT_STYLE.
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsVideoItemType(type)) ? type
                        : RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE);
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
