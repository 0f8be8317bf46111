package com.tj.tjvideo.bean;

/**
 * The kind of resource an ad carries: an image or a video.
 */
public enum ResourceType {
    IMG(1), VIDEO(2);

    private final int value;

    ResourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
