/*
 * Holds a comment as a plain Serializable bean whose values are stored and returned unchanged. The
 * id is a String, while the member and speech ids are ints. Unset ints read as 0 and unset
 * references as null, so a caller cannot tell a count of 0 from a count that was never filled.
 * Nothing here validates the values or ties them to each other.
 */
package cn.solmelio.dmggpt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment or a guest's speech: who wrote it, its text, pictures or video, and its like and reply
 * counts.
 */
public class Comment implements Serializable {

    /**
     * A String, unlike memberId and speechId, so any comparison between ids of the two kinds needs
     * a conversion first.
     */
    private String id;
    private int memberId;
    private String memberName;
    private String memberImg;
    private String roleName;
    private String text;
    private String createTime;
    /**
     * Serializing this Comment works only if the List stored here is itself serializable
     * (ArrayList is); a List that is not makes writeObject throw NotSerializableException. The
     * getter returns this same list, or null until one is set.
     */
    private List<String> pictureList;
    private String videoUrl;
    private String videoUrlpicture;
    private int speechId;
    /**
     * topCount and commentCount are stored exactly as given, with no check that they are not
     * negative, and they are not recounted from pictureList or any other field.
     */
    private int topCount;
    private int commentCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlpicture() {
        return videoUrlpicture;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }

    public int getSpeechId() {
        return speechId;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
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

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
