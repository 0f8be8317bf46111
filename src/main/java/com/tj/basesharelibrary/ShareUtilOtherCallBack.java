/*
 * Single-method callback, taking no arguments, for copying a link.
 */
package com.tj.basesharelibrary;

public interface ShareUtilOtherCallBack {
    /**
     * 复制链接
     */
    void copyLink();
}
