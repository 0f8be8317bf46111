package cn.solmelio.dmggpt.ui.video.bean;

import java.util.List;

/**
 * The data of getVideoContentById as read by Gson: the video's texts, its play urls and the ads
 * that go with it (a pre-roll video, a pause image).
 */
public class GetVideoContentById {
    private int id;
    private int contentId;
    private String title;
    private String subtitle;
    private String summary;
    private String imgUrl;
    private String publishTime;
    private String source;
    private String editor;
    private String shareUlr;
    private int commentCount;
    private boolean collect;
    private List<Ads> ads;
    private List<VideoListBean> videoList;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSource() {
        return source;
    }

    public String getEditor() {
        return editor;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isCollect() {
        return collect;
    }

    public List<Ads> getAds() {
        return ads;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /**
     * An ad of the video: adType (see AdType) and resourceType (see ResourceType) say where and
     * how it shows.
     */
    public static class Ads {
        private int id;
        private String title;
        private int adType;
        private int resourceType;
        private String videoUrl;
        private String imagePath;
        private String url;

        public int getId() {
            return id;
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

        public String getImagePath() {
            return imagePath;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One video of the content with its play urls (one per bit rate).
     */
    public static class VideoListBean {
        private List<PlayUrlsBean> playUrls;

        public List<PlayUrlsBean> getPlayUrls() {
            return playUrls;
        }

        public static class PlayUrlsBean {
            private String playUrl;

            public String getPlayUrl() {
                return playUrl;
            }
        }
    }
}
