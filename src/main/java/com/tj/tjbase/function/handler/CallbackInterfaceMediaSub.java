package com.tj.tjbase.function.handler;

/**
 * Result of a we-media subscription query: isSuc false when the query failed; subState 1 when
 * subscribed, 0 when not.
 */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean isSuc, int subState);
}
