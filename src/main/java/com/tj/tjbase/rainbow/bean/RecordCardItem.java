/*
 * Has getters only, so its fields are filled directly by the parser that reads the enclosing
 * RecordCardList, with Gson named as that parser.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 有声图书馆卡片的一个条目，点击打开 url。
 */
public class RecordCardItem {

    private String title;
    private String mpName;
    private String cover;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getMpName() {
        return mpName;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
