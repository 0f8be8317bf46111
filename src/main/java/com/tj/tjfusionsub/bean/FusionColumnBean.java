/*
 * Tab column: id is the tab's key, and its content type on the fusion page, while name is the tab
 * label.
 */
package com.tj.tjfusionsub.bean;

/**
 * 融合首页和融合号主页的 tab 栏目
 */
public class FusionColumnBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
