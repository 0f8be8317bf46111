package com.tj.basesharelibrary;

/**
 * Callback of DialogShareAndFontSize: the share results plus the sheet's own entries.
 */
public interface ShareAndFontSizeUtilCallBack extends ShareUtilCallBack {
    /**
     * 海报
     */
    void sharePoster();

    /**
     * 收藏：1 收藏，0 取消收藏
     */
    void collectClick(int type);

    /**
     * 字体大小
     */
    void fontSizeChange();

    /**
     * 复制链接
     */
    void copyLink();

    /**
     * 举报
     */
    void reportClick();
}
