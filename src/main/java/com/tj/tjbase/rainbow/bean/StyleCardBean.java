package com.tj.tjbase.rainbow.bean;

/**
 * BB 信息流的卡片（styleCardData 的一项）。type: "oneTopic" 单话题, "recoTopic" 推荐话题,
 * "recoCard" 有声图书馆, "recoMp" 推荐融合号；sort 是卡片插入列表的位置。
 * The card's data stays as JSON until its holder reads it, except recordCardList.
 */
public class StyleCardBean {

    private String type;
    private String desc;
    private boolean active;
    private int sort;

    public String oneTopicList;
    public String reTopicList;
    public String reMpList;
    public RecordCardList recordCardList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
