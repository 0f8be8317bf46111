/*
 * Holds one title string, which starts as a fixed sample value.
 */
package com.tj.tjcircle.square.bean;

public class SquareAttentionBean {
    private String title = "标题1";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
