package com.tj.tjbase.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The "oneTopic" style card of the BB feed: a topic with its cover and its first contents. The
 * contents stay JSON objects, as they are handed on to the circle module as JSON.
 */
public class OneTopicBean {

    private String bgPic;
    private List<JsonObject> contents;

    public String getBgPic() {
        return bgPic;
    }

    public List<JsonObject> getContents() {
        return contents;
    }
}
