/*
 * Models one entry of a multi-type list: because it implements MultiItemEntity, getItemType
 * returns typeView, which the list's adapter reads to pick a row layout. Apart from id and title,
 * the display fields (image address, name, two counts and an intro) start with fixed sample values
 * until the setters replace them. The entry can also carry two nested lists, of
 * SquareAttentionBean and SquareHotBean items, for rows that show more entries inside them. None
 * of the getters copy or check anything, so callers share the same list objects the bean holds.
 */
package com.tj.tjcircle.square.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SquareBean implements MultiItemEntity {
    /**
     * Returned by getItemType and set only through setTypeView; it is 0 until set.
     */
    private int typeView;
    private int id;
    private String title;
    /**
     * The default is a fixed remote image address, used until setImageUrl is called.
     */
    private String imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1603693205293&di=c2ae541e82747c655cfccc81bf2c04a0&imgtype=0&src=http%3A%2F%2Fh.hiphotos.baidu.com%2Fzhidao%2Fpic%2Fitem%2F0dd7912397dda144dac4acc9b2b7d0a20df486f8.jpg";
    private String name = "测试名称";
    /**
     * The attention and total counts start at 222 and 111.
     */
    private int numAttention = 222;
    private int numTotle = 111;
    private String info = "测试简介简介简介简介简介简介简介简介简介简介简介简介简介";
    /**
     * Both nested lists stay null until set, so a reader must check for null before iterating.
     */
    private List<SquareAttentionBean> attentionBeanList;
    private List<SquareHotBean> hotBeanList;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeView(int typeView) {
        this.typeView = typeView;
    }

    /**
     * The value a MultiItemEntity adapter uses to choose this entry's view type.
     */
    @Override
    public int getItemType() {
        return typeView;
    }

    public List<SquareAttentionBean> getAttentionBeanList() {
        return attentionBeanList;
    }

    public void setAttentionBeanList(List<SquareAttentionBean> attentionBeanList) {
        this.attentionBeanList = attentionBeanList;
    }

    public List<SquareHotBean> getHotBeanList() {
        return hotBeanList;
    }

    public void setHotBeanList(List<SquareHotBean> hotBeanList) {
        this.hotBeanList = hotBeanList;
    }

    public int getTypeView() {
        return typeView;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumAttention() {
        return numAttention;
    }

    public void setNumAttention(int numAttention) {
        this.numAttention = numAttention;
    }

    public int getNumTotle() {
        return numTotle;
    }

    public void setNumTotle(int numTotle) {
        this.numTotle = numTotle;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
