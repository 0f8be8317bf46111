package com.dm.mdstream.bridge.model;

/**
 * Share destinations. The name is the flag the page reads in the "share" part of the native context
 * info; the channel is the value the page sends in "shareChannel" when it asks to share.
 */
public enum ShareChannel {
    QQ("qq", "qq"),
    SINA_WEIBO("sinaWeibo", "sina_weibo"),
    WECHAT_FRIEND("wechatFriend", "wechat_friend"),
    WECHAT_TIMELINE("wechatTimeline", "wechat_timeline");

    private final String name;
    private final String channel;

    ShareChannel(String name, String channel) {
        this.name = name;
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public String getChannel() {
        return channel;
    }
}
