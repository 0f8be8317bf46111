package com.tj.tjcircle.bean;

/**
 * 圈子话题 (listCircleTopic), read by Gson.
 */
public class HotTopicsBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
