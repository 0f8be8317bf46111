package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Entries of the share sheets: the share platforms (with their Umeng platform) and the local
 * actions (no platform).
 */
public enum ShareEnum {
    WECHAT(1, R.string.basesharelibrary_wechat, SHARE_MEDIA.WEIXIN),
    WECHAT_CIRCLE(2, R.string.basesharelibrary_wechat_circle, SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ(3, R.string.basesharelibrary_qq, SHARE_MEDIA.QQ),
    QZONE(4, R.string.basesharelibrary_qzone, SHARE_MEDIA.QZONE),
    SINA(5, R.string.basesharelibrary_sina, SHARE_MEDIA.SINA),
    COPY_LINK(6, R.string.basesharelibrary_copy_link, null),
    COLLECT(7, R.string.basesharelibrary_collect, null),
    CANLE_COLLECT(8, R.string.basesharelibrary_cancel_collect, null),
    FONT_SIZE(9, R.string.basesharelibrary_font_size, null),
    REPORT(10, R.string.basesharelibrary_report, null),
    POSTER(11, R.string.basesharelibrary_poster, null),
    POSTER_WECHAT(12, R.string.basesharelibrary_wechat, null),
    POSTER_WECHAT_CIRCLE(13, R.string.basesharelibrary_wechat_circle, null),
    POSTER_DOWNLOAD(14, R.string.basesharelibrary_poster_download, null);

    private final int id;
    private final int nameRes;
    private final SHARE_MEDIA shareMedia;

    ShareEnum(int id, int nameRes, SHARE_MEDIA shareMedia) {
        this.id = id;
        this.nameRes = nameRes;
        this.shareMedia = shareMedia;
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * The Umeng platform, or null for a local action.
     */
    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    /**
     * The entry with this id, or null when none has it.
     */
    public static ShareEnum idValueOf(int id) {
        for (ShareEnum shareEnum : values()) {
            if (shareEnum.id == id) {
                return shareEnum;
            }
        }
        return null;
    }
}
