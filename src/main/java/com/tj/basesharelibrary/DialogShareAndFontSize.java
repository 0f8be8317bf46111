package com.tj.basesharelibrary;

import android.app.Activity;

import java.util.List;

/**
 * The share sheet plus the detail screens' own entries: poster, collect, copy link, font size and
 * report go to ShareAndFontSizeUtilCallBack. Collect keeps the sheet open, so the caller can swap
 * the entry in getAdapter().getList() once the collect state is known.
 */
public class DialogShareAndFontSize extends DialogShare {
    private ShareAndFontSizeUtilCallBack callBack;

    public DialogShareAndFontSize(Activity mAct, List<ShareEnum> list, ShareAndFontSizeUtilCallBack callBack) {
        super(mAct, list, callBack);
        this.callBack = callBack;
    }

    /**
     * isMedia: no caller in this project passes true (CommonShareInfo.isMedia() is only set to 2),
     * and the sheet shows the same entries either way.
     */
    public void showDialog(String title, String content, String imageUrl, String url, boolean isMedia) {
        showDialog(title, content, imageUrl, url);
    }

    @Override
    protected void onShareItemClick(ShareEnum shareEnum) {
        switch (shareEnum) {
            case POSTER:
                dismiss();
                callBack.sharePoster();
                break;
            case COLLECT:
                callBack.collectClick(1);
                break;
            case CANLE_COLLECT:
                callBack.collectClick(0);
                break;
            case COPY_LINK:
                dismiss();
                callBack.copyLink();
                break;
            case FONT_SIZE:
                dismiss();
                callBack.fontSizeChange();
                break;
            case REPORT:
                dismiss();
                callBack.reportClick();
                break;
            default:
                super.onShareItemClick(shareEnum);
                break;
        }
    }
}
