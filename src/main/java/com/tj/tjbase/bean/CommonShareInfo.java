/*
 * Share payload that extends ShareInfo with the item's ids, icon, source, time, content type, an
 * optional bitmap, and switches that control which share-panel actions appear. Collect and poster
 * default to shown and report to hidden, so callers only set what differs.
 */
package com.tj.tjbase.bean;

import android.graphics.Bitmap;

import com.dm.mdstream.bridge.model.ShareInfo;

public class CommonShareInfo extends ShareInfo {

    private boolean isCollect;
    private Bitmap shareBitmap;

    /**
     * cId is kept as a string, separate from the integer id and contentId.
     */
    private String cId;
    private int id;
    private int contentId;
    private String listIcon;
    private String source;
    private String time;
    private int contentType;
    private boolean isShowReport;
    private int isMedia;
    private boolean isShowCollect = true;
    private boolean isShowPoster = true;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getListIcon() {
        return listIcon;
    }

    public void setListIcon(String listIcon) {
        this.listIcon = listIcon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
    /*直播类型为4*/
    public boolean isLive() {
        // For example, contentType 4 yields true, and any other value, including the default 0,
        // yields false.
        return contentType == 4;
    }

    public boolean isShowReport() {
        return isShowReport;
    }

    public void setShowReport(boolean showReport) {
        isShowReport = showReport;
    }

    /**
     * Despite the boolean-style name this returns the raw int that setMedia stored, not a yes/no
     * value.
     */
    public int isMedia() {
        return isMedia;
    }

    public void setMedia(int media) {
        isMedia = media;
    }

    public boolean isShowCollect() {
        return isShowCollect;
    }

    public void setShowCollect(boolean showCollect) {
        isShowCollect = showCollect;
    }

    public boolean isShowPoster() {
        return isShowPoster;
    }

    public void setShowPoster(boolean showPoster) {
        isShowPoster = showPoster;
    }
}
