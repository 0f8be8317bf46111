package com.tj.tjbase.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A short video kept as a draft in the local database (ShortVideoDraftDao): its text, cover and
 * video files, and when it was saved (ms), by which the drafts are listed. Passed to the publish
 * screen as an intent extra.
 */
@Table(name = "short_draft")
public class ShortDraftBean implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private int _id;
    @Column(name = "content")
    private String content;
    @Column(name = "coverUrl")
    private String coverUrl;
    @Column(name = "videoUrl")
    private String videoUrl;
    @Column(name = "time")
    private long time;

    public int get_id() {
        return _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
