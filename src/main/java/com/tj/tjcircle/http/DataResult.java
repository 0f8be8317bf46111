package com.tj.tjcircle.http;

import java.util.List;

/**
 * "data" of the BB topic answers: topics (topic lists and details) or contents (a topic's
 * articles).
 */
public class DataResult<T> {

    private List<T> topics;
    private List<T> contents;

    public List<T> getTopics() {
        return topics;
    }

    public List<T> getContents() {
        return contents;
    }
}
