package com.tj.tjuser.bean;

/**
 * EventBus event: the stored user messages changed. Code 1: new messages arrived (or the login
 * state changed); code 2: a message was marked read.
 */
public class UserMessageChangedEvent {

    private int code;

    public UserMessageChangedEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
