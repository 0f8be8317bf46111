/*
 * Plain holder filled through its setters; no field is checked, and every int stays 0 until set.
 * It links the bound item's content (typeContent) with its id, the icon to show and the two bind
 * values, each stored exactly as given.
 */
package cn.solmelio.dmggpt.ui.liveroom.bean;

import com.tj.tjbase.bean.TypeContent;

/**
 * A lottery or vote bound to a live room, shown as a floating icon (imgUrl is a resource id).
 */
public class BindLiveBean {
    private TypeContent typeContent;
    private int id;
    private int imgUrl;
    private int bindRaffleForm;
    /**
     * Stored as given; an unset value reads as 0, the same as an explicit id of 0.
     */
    private int bindRelatedVoteRaffleId;

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public int getBindRelatedVoteRaffleId() {
        return bindRelatedVoteRaffleId;
    }

    public void setBindRelatedVoteRaffleId(int bindRelatedVoteRaffleId) {
        this.bindRelatedVoteRaffleId = bindRelatedVoteRaffleId;
    }
}
