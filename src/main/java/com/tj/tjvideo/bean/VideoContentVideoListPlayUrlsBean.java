package com.tj.tjvideo.bean;

/**
 * One play address of a video.
 */
public class VideoContentVideoListPlayUrlsBean {

    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }
}
