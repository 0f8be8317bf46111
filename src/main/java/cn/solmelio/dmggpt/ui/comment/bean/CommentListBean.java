/*
 * Gson-filled fields of one comment, plus a setter for its top count.
 */
package cn.solmelio.dmggpt.ui.comment.bean;

/**
 * One first-level comment of a comment list response, read with Gson.
 */
public class CommentListBean {
    private String id;
    /**
     * The only field with a setter, so a displayed count can be changed in place without reloading
     * the list.
     */
    private int topCount;
    private int replyCount;
    private String memberImg;
    private String memberName;
    private String comment;
    /**
     * Kept as the string the server sends; it is not parsed here.
     */
    private String createdTime;

    public String getId() {
        return id;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
