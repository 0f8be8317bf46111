package com.tj.tjbase.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A like (点赞) of a content item or a comment, kept in the local database so the button shows as
 * pressed. type is what was liked: CONTENT or COMMENT.
 */
@Table(name = "top")
public class Top {

    public static final int CONTENT = 0;
    public static final int COMMENT = 1;

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "contentType")
    private int contentType;
    @Column(name = "contentId")
    private String contentId;
    @Column(name = "topCount")
    private int topCount;
    @Column(name = "type")
    private int type;

    public Top() {
    }

    public Top(int contentType, String contentId, int topCount, int type) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.topCount = topCount;
        this.type = type;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getType() {
        return type;
    }
}
