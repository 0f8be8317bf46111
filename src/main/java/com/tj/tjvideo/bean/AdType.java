package com.tj.tjvideo.bean;

/**
 * Where a video ad shows: before the video (pre-roll) or on pause.
 */
public enum AdType {
    BEFORE_AD(1), PAUSE_AD(2);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
