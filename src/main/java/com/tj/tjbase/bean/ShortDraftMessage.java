/*
 * Event for short-video draft changes; the code goes to EventMessage and is kept here, so
 * receivers can ask whether the draft count changed.
 */
package com.tj.tjbase.bean;

import com.tj.tjbase.utils.even.EventMessage;

public class ShortDraftMessage extends EventMessage {
    /** 其它 */
    public final static int SHORT_DRAFT_EVENT_DEFAULT = 0;
    /**
     * Shares 0 with DEFAULT, so getEvent cannot tell an update from the default.
     */
    public final static int SHORT_DRAFT_EVENT_UPDATE = 0;
    /** 添加一条 */
    public final static int SHORT_DRAFT_EVENT_ADD = 1;
    /** 删除一条 */
    public final static int SHORT_DRAFT_EVENT_DELETE = 2;

    private int event = SHORT_DRAFT_EVENT_DEFAULT;

    public ShortDraftMessage(int i) {
        super(i);
        event = i;
    }

    public int getEvent() {
        return event;
    }

    /**
     * True only for ADD (1) and DELETE (2).
     */
    public boolean isCountChanged() {
        return event == SHORT_DRAFT_EVENT_ADD || event == SHORT_DRAFT_EVENT_DELETE;
    }

}
