package com.tj.tjvideo.bean;

/**
 * An ad of a video content. adType is an {@link AdType} value and resourceType a
 * {@link ResourceType} value; a video ad plays videoUrl with videoPictureUrl as its cover, an image
 * ad shows imagePath and opens url.
 */
public class VideoContentVideoAdsBean {

    private int id;
    private int contentId;
    private String title;
    private int adType;
    private int resourceType;
    private String videoUrl;
    private String videoPictureUrl;
    private String imagePath;
    private String url;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public int getAdType() {
        return adType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPictureUrl() {
        return videoPictureUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrl() {
        return url;
    }
}
