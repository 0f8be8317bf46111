/*
 * Shares a title, text, link and optional image to a chosen platform through the Umeng ShareAction
 * API. Each constructor fixes the content: a drawable resource id or a Bitmap (falling back to the
 * launcher icon) creates an image, while the URL-only constructor leaves the image null.
 * shareDialogClick checks that the target app is installed, then startShare sends plain text to
 * Sina and either an image or a web card to other platforms. Share events are relayed to the
 * optional ShareUtilCallBack, and the host Activity must forward results through
 * initActivityResultSsoHandler.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Description：友盟分享
 */
public class UMShareUtil {
    private Activity mAct;
    /**
     * The empty-string defaults are overwritten by every constructor, so title and content can
     * still be null.
     */
    private String title = "", content = "", shareImgUrl, contentUrl;
    private int shareImgUrlId;
    private UMImage umImage;
    private ShareUtilCallBack shareUtilCallBack;

    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String title, String content, int shareImgUrlId, String contentUrl) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;
        this.contentUrl = contentUrl;
        this.title = title;
        this.content = content;
        this.shareImgUrlId = shareImgUrlId;
        // A resource id always yields a UMImage, so non-Sina platforms get an image share whenever
        // it converts to a bitmap.
        umImage = new UMImage(mAct, shareImgUrlId);
    }

    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String title, String content, String shareImgUrl, String contentUrl) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;
        this.contentUrl = contentUrl;
        this.title = title;
        this.content = content;
        // No image is built here, so Sina gets text only and other platforms get a UMWeb link
        // card.
        this.shareImgUrl = shareImgUrl;
    }

    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String title, String content, String shareImgUrl, String contentUrl, Bitmap bitmap) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;
        this.contentUrl = contentUrl;
        this.title = title;
        this.content = content;
        this.shareImgUrl = shareImgUrl;
        if (bitmap != null) {
            umImage = new UMImage(mAct, bitmap);
        } else {
            // A null bitmap falls back to the launcher icon, so umImage is never null from this
            // constructor.
            umImage = new UMImage(mAct, R.mipmap.ic_launcher);
        }
    }

    public void shareDialogClick(SHARE_MEDIA share_media) {
        // WEIXIN_CIRCLE and QZONE are checked against the WEIXIN and QQ apps. A missing app shows
        // a toast and returns without calling any ShareUtilCallBack method.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.WEIXIN)) {
                ToastTools.showToast(mAct, "未安装微信应用，无法使用该功能");
                return;
            }
        }
        if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            if (!UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.QQ)) {
                ToastTools.showToast(mAct, "未安装QQ应用，无法使用该功能");
                return;
            }
        }
        if (share_media == SHARE_MEDIA.SINA) {
            if (!UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.SINA)) {
                ToastTools.showToast(mAct, "未安装新浪微博,无法使用该功能");
                return;
            }
        }
        startShare(share_media);
    }

    public void startShare(final SHARE_MEDIA share_media) {
        ShareAction shareAction = new ShareAction(mAct);
        // An empty or null title becomes two spaces, and the field keeps that value for later
        // shares.
        if (TextUtils.isEmpty(title)) {
            title = "  ";
        }
        // Sina keeps empty content so the title is not repeated. For title "A", content "" and url
        // "u", the text is "A\nu".
        // Sina always gets plain text, with the image attached when one exists, and never a UMWeb
        // card.
        if (share_media == SHARE_MEDIA.SINA) {
            if (umImage != null) {
                shareAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + content + contentUrl).withMedia(umImage).setCallback(shareListener).share();
            } else {
                shareAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + content + contentUrl).setCallback(shareListener).share();
            }
        } else {
            setSharePlatform(shareAction, share_media);
        }
    }

    private void setSharePlatform(ShareAction shareAction, final SHARE_MEDIA share_media) {
        // An image share is used only when the image converts to a bitmap, and the image serves as
        // its own thumbnail; otherwise a link card is sent.
        if (umImage != null && umImage.asBitmap() != null) {
            umImage.setThumb(umImage);
            shareAction.setPlatform(share_media).withMedia(umImage).setCallback(shareListener).share();
        } else {
            UMWeb web = new UMWeb(contentUrl);
            web.setTitle(title);
            // Empty content falls back to the title, so for title "A" and content "" the card
            // shows "A" as both title and description.
            web.setDescription(TextUtils.isEmpty(content) ? title : content);
            shareAction.setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
        }
    }

    /**
     * Each SDK event maps to one ShareUtilCallBack method; with a null callback the events are
     * ignored.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareCancel();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable e) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareFailed();
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareStart();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareSuccess();
            }
        }
    };

    public void onPause() {
    }

    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // Call this from the host Activity's onActivityResult so the SDK can complete shares that
        // return through another app.
        UMShareAPI.get(mAct).onActivityResult(requestCode, resultCode, data);
    }
}
