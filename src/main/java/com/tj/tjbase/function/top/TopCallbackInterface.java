package com.tj.tjbase.function.top;

/**
 * Result of a like: true when the server took it and it was stored locally.
 */
public interface TopCallbackInterface {
    void onComplete(boolean isTop);
}
