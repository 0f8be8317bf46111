/*
 * Listener for a two-button dialog: confirm gets the clicked button's which value, and cancel gets
 * nothing.
 */
package com.tj.tjbase.utils;

public interface DialogCallBack {
    void confirm(int which);

    void cancel();
}
