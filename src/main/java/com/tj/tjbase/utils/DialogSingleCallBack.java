package com.tj.tjbase.utils;

/**
 * Answer of a one-choice dialog: which option was confirmed.
 */
public interface DialogSingleCallBack {
    void confirm(int position);
}
