package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 有声图书馆卡片：封面、更多链接和各个分类 tab。Read by Gson from the card's data.
 */
public class RecordCardList {

    private String cover;
    private String url;
    private List<RecordCardTab> list;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public List<RecordCardTab> getList() {
        return list;
    }
}
