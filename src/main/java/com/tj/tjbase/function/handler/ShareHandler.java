/*
 * Shares a ShareBean's title, content, image and link to a chosen platform through UMShareUtil,
 * and reports results to the given callback.
 */
package com.tj.tjbase.function.handler;

import android.app.Activity;

import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.ShareBean;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareHandler {

    /**
     * 分享
     *
     * @param dialogPlatform
     */
    public static void handleShare(SHARE_MEDIA dialogPlatform, Activity activity, ShareBean shareBean, ShareUtilCallBack shareUtilCallBack) {
        // Shows a toast and returns before sharing when either argument is null; the callback is
        // not called.
        if (shareBean == null || activity == null) {
            ToastUtils.showToast("请初始化相关数据");
            return;
        }
        UMShareUtil umShareUtil = new UMShareUtil(shareUtilCallBack, activity,
                shareBean.getTitle(),
                shareBean.getContent(),
                shareBean.getShareImgUrl(),
                shareBean.getShareUrl());

        // Sends the share straight to the given platform.
        umShareUtil.shareDialogClick(dialogPlatform);
    }
}
