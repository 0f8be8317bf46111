/*
 * Holds the display data for one hot item: an id, an image address, a name, two counts and an
 * intro, with sample values for all but the id. It may also carry a nested list of
 * SquareHotListItemBean entries, which stays null until set. The getters and setters pass values
 * and list references through unchanged, with no checks or copies.
 */
package com.tj.tjcircle.square.bean;

import java.util.List;

public class SquareHotBean {
    private int id;
    /**
     * The default is a fixed remote image address, the same one SquareBean uses.
     */
    private String imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1603693205293&di=c2ae541e82747c655cfccc81bf2c04a0&imgtype=0&src=http%3A%2F%2Fh.hiphotos.baidu.com%2Fzhidao%2Fpic%2Fitem%2F0dd7912397dda144dac4acc9b2b7d0a20df486f8.jpg";
    private String name = "测试名称";
    /**
     * The attention and total counts start at 333 and 444.
     */
    private int numAttention = 333;
    private int numTotle = 444;
    private String info = "测试简介简介简介简介简介简介简介简介简介简介简介简介简介";
    /**
     * Returned as the same reference that was set; it is null by default.
     */
    private List<SquareHotListItemBean> squareHotListItemBeanList;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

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

    public List<SquareHotListItemBean> getSquareHotListItemBeanList() {
        return squareHotListItemBeanList;
    }

    public void setSquareHotListItemBeanList(List<SquareHotListItemBean> squareHotListItemBeanList) {
        this.squareHotListItemBeanList = squareHotListItemBeanList;
    }
}
