package com.tj.tjbase.bean;

/**
 * LiveEventBus event: the subscribe state of a media channel changed (posted by the media module).
 */
public class MediaSubMessageEvent {

    public static final String REFRESH_MEDIA_SUB_STATE = "tjmediasub_sub_state";

    private int subId;
    private int subState;

    /** subState 1 subscribed, 0 not. */
    public MediaSubMessageEvent(int subId, int subState) {
        this.subId = subId;
        this.subState = subState;
    }

    public int getSubId() {
        return subId;
    }

    public int getSubState() {
        return subState;
    }
}
