/*
 * Holds the detail fields Gson fills from one video's JSON; apart from topCount and forwardCount,
 * every field is read-only after parsing. Those two counters have setters, so a caller can change
 * them locally without parsing again.
 */
package cn.solmelio.dmggpt.ui.jingbo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one short video (read by Gson): texts, counters, the play url and its streams.
 */
public class ShortVideoDetailBean implements Serializable {
    private int id;
    private String title;
    private String releaseDate;
    private String pictureUrl;
    private String nickName;
    private String url;
    /**
     * Spelled shareUlr as in ShortVideoBean; Gson matches JSON keys by field name, so renaming the
     * field breaks the mapping.
     */
    private String shareUlr;
    private int topCount;
    private int commentCount;
    private int forwardCount;
    /**
     * Null when the JSON has no such key, and getVideoDetails then returns null.
     */
    private List<ShortVideoStreamBean> videoDetails;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public List<ShortVideoStreamBean> getVideoDetails() {
        return videoDetails;
    }

    /**
     * One playable stream of the video.
     */
    public static class ShortVideoStreamBean implements Serializable {
        /**
         * The stream's address, the only value read from each stream entry.
         */
        private String accessUrl;

        public String getAccessUrl() {
            return accessUrl;
        }
    }
}
