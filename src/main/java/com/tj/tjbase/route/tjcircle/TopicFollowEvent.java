/*
 * An EventMessage for topic follow changes, carrying whatever code it is built with.
 * TOPIC_FOLLOW_CHANGED (1001) is the code this class defines.
 */
package com.tj.tjbase.route.tjcircle;

import com.tj.tjbase.utils.even.EventMessage;

public class TopicFollowEvent extends EventMessage {
    public static final int TOPIC_FOLLOW_CHANGED = 1001;

    public TopicFollowEvent(int code) {
        super(code);
    }
}
