package com.tj.tjvideo.bean;

import java.util.List;

/**
 * One video of a video content, with its play addresses (one per bit stream).
 */
public class VideoContentVideoListBean {

    private List<VideoContentVideoListPlayUrlsBean> playUrls;

    public List<VideoContentVideoListPlayUrlsBean> getPlayUrls() {
        return playUrls;
    }
}
