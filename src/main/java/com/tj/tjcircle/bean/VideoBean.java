package com.tj.tjcircle.bean;

/**
 * 圈子视频: play address and cover. Empty when the post has no video.
 */
public class VideoBean {

    private String streamPlayUrl;
    private String samplePicUrl;

    public String getStreamPlayUrl() {
        return streamPlayUrl;
    }

    public String getSamplePicUrl() {
        return samplePicUrl;
    }
}
