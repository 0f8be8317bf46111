/*
 * One named group of RecordCardItem entries inside RecordCardList. It has getters only, and
 * subList stays null when the data omits it.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 有声图书馆卡片的一个 tab：名称及其条目。
 */
public class RecordCardTab {

    private String name;
    private List<RecordCardItem> subList;

    public String getName() {
        return name;
    }

    public List<RecordCardItem> getSubList() {
        return subList;
    }
}
