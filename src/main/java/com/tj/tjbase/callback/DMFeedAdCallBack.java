package com.tj.tjbase.callback;

/**
 * Result of loading a feed ad of the DM ad SDK.
 */
public interface DMFeedAdCallBack {
    void onFeedAdLoadSuccess(String imageUrl, String linkUrl);

    void onError(int code, String msg);
}
