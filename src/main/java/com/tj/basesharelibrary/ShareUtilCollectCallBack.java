/*
 * Single-method callback that receives a boolean collecting flag.
 */
package com.tj.basesharelibrary;

public interface ShareUtilCollectCallBack {
    /**
     * 收藏回调
     */
    void collect(boolean isCollecting);
}
