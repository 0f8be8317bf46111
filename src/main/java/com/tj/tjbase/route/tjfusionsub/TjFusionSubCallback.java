/*
 * Callback with one success hook, passed to loadMyFusionListData.
 */
package com.tj.tjbase.route.tjfusionsub;

public interface TjFusionSubCallback {
    void onLoadSubscribeSuccess();
}
