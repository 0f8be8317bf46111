package com.tj.tjbase.bean;

/**
 * LiveEventBus event: the push switch was turned on or off.
 */
public class JPushMessageEvent {

    public static final String REFRESH_JPUSH_OPEN_STATE = "tjuser_jpush_open_state";

    private boolean openState;

    public JPushMessageEvent(boolean openState) {
        this.openState = openState;
    }

    public boolean isOpenState() {
        return openState;
    }
}
