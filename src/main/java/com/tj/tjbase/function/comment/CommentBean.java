/*
 * Carries what the comment screens need for one content item. The short constructor sets the ids
 * and type code, the long one adds flags, title and code, and the remaining fields are set
 * afterwards. Because it implements Serializable, every field goes with it when it is passed as an
 * extra.
 */
package com.tj.tjbase.function.comment;

import com.tj.tjbase.bean.TypeContent;

import java.io.Serializable;

/**
 * What the comment screens need to list and publish comments on one content item. It travels
 * between screens as a Serializable extra.
 */
public class CommentBean implements Serializable {

    private int contentId;
    /**
     * Id of the comment form (the content's real id), read back by getCid.
     */
    private int cid;
    private int type;
    private int typeFlag;
    private int relatedRaffleId;
    private String title;
    private String code;
    private String parentId;
    private boolean supportEmo;
    private boolean addComment;
    /**
     * Defaults to true with no setter in this class, so isAllowComment reports true for every
     * instance.
     */
    private boolean allowComment = true;
    private int types;
    private int guestSpeechId;

    public CommentBean(int contentId, int cid, int type) {
        this.contentId = contentId;
        this.cid = cid;
        this.type = type;
    }

    public CommentBean(int contentId, int cid, int type, int typeFlag, int relatedRaffleId, String title, String code) {
        // Chains to the three-argument constructor so the ids and type are assigned in one place.
        this(contentId, cid, type);
        this.typeFlag = typeFlag;
        this.relatedRaffleId = relatedRaffleId;
        this.title = title;
        this.code = code;
    }

    public int getContentId() {
        return contentId;
    }

    public int getCid() {
        return cid;
    }

    public TypeContent getTypeContent() {
        // The type is kept as a raw int and converted through TypeContent.valueOf on each read.
        return TypeContent.valueOf(type);
    }

    public int getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSupportEmo(boolean supportEmo) {
        this.supportEmo = supportEmo;
    }

    public void setAddComment(boolean addComment) {
        this.addComment = addComment;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public int getGuestSpeechId() {
        return guestSpeechId;
    }

    public void setGuestSpeechId(int guestSpeechId) {
        this.guestSpeechId = guestSpeechId;
    }
}
