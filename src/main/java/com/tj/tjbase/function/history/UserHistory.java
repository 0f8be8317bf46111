/*
 * Row entity for the userhistory table used by HistoryDao, and a list item for a multi-type
 * adapter through getItemType. Each annotated field maps to a column; the history column holds the
 * kind value HistoryDao writes, and time holds the epoch milliseconds set on save. selectState has
 * no column annotation, so it lives only in memory.
 */
package com.tj.tjbase.function.history;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.tjbase.bean.TypeContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "userhistory")
public class UserHistory implements MultiItemEntity {

    /**
     * Kind marker; HistoryDao writes 1 for history and 2 for collection.
     */
    @Column(name = "history")
    private int history;


    /**
     * Caller-supplied id, stored under column cid and separate from keyid.
     */
    @Column(name = "cid")
    private int id;

    /**
     * Primary key column named id; HistoryDao's lookups use contentid instead, but deleting a list
     * of entities matches rows by this key.
     */
    @Column(isId = true, name = "id")
    private int keyid;

    @Column(name = "contentid")
    private int contentid;


    /**
     * 内容类型
     */
    @Column(name = "contenttype")
    private int contenttype;


    /**
     * 图片
     */
    @Column(name = "imgurl")
    private String imgurl;


    /**
     * 标题
     */
    @Column(name = "contentname")
    private String contentname;

    @Column(name = "imgcount")
    private String imgcount;

    @Column(name = "publishTime")
    private String publishTime;

    @Column(name = "fromFlag")
    private int fromFlag;

    /**
     * Epoch milliseconds from saveData; getHistoryList sorts on it.
     */
    @Column(name = "time")
    private long time;

    /**
     * Not a column, so it is not written to the table and starts false on each new object.
     */
    private boolean selectState = false;

    @Override
    public int getItemType() {
        // A contenttype of 0, the int default when unset, maps to the NEWS item type; any other
        // value is used as is, so 3 stays 3.
        return contenttype == 0 ? TypeContent.NEWS.value() : contenttype;
    }



    public UserHistory() {
    }


    /**
     * history, keyid and time stay 0 until HistoryDao or the database fills them.
     */
    public UserHistory(int id, int contentid, int contenttype, String contentname, String publishTime, String imgurl) {
        setUserHistory(id, contentid, contenttype, contentname, publishTime, imgurl);
        this.imgurl = imgurl;
    }

    /**
     * Same as the six-argument form, plus the fromFlag column.
     */
    public UserHistory(int id, int contentid, int contenttype, String contentname, String publishTime, String imgurl, int fromFlag) {
        setUserHistory(id, contentid, contenttype, contentname, publishTime,imgurl);
        this.fromFlag = fromFlag;
    }

    private void setUserHistory(int id, int contentid, int contenttype, String contentname, String publishTime,String imgurl) {
        this.id = id;
        this.contentid = contentid;
        this.contenttype = contenttype;
        this.contentname = contentname;
        this.publishTime = publishTime;
        this.imgurl = imgurl;
    }


    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKeyid() {
        return keyid;
    }

    public void setKeyid(int keyid) {
        this.keyid = keyid;
    }

    public int getContentid() {
        return contentid;
    }

    public void setContentid(int contentid) {
        this.contentid = contentid;
    }

    public int getContenttype() {
        return contenttype;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getContentname() {
        return contentname;
    }

    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    public String getImgcount() {
        return imgcount;
    }

    public void setImgcount(String imgcount) {
        this.imgcount = imgcount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }



}
