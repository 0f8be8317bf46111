package com.tj.tjvideo.binders;

/**
 * The header of a video column (getColumnByColumnId): its title, introduction and picture.
 */
public class FineByColumnIdBean {

    private String columnTitle;
    private String intro;
    private String columnListPicUrl;

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getIntro() {
        return intro;
    }

    public String getColumnListPicUrl() {
        return columnListPicUrl;
    }
}
