/*
 * Runs third-party login through the Umeng share SDK for an Activity. The constructor binds the
 * SDK to the Activity. thirdPlatformLogin first checks that the chosen platform's app is
 * installed, then asks the SDK for user info, and the SDK answers through a private listener. On
 * success the listener picks an id from the returned map and passes the profile fields to the
 * caller's callback; errors and cancels only show a toast. The host Activity must forward
 * onActivityResult so the SDK can finish the flow.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Description：第三方登录工具类
 */
public class ThirdPlatformLoginUtil {

    private Activity mAct;
    private UMShareAPI mShareAPI = null;
    private ThirdPlatformLoginCallback callback;


    public ThirdPlatformLoginUtil(Activity mAct, ThirdPlatformLoginCallback callback) {
        this.mAct = mAct;
        this.callback = callback;
        mShareAPI = UMShareAPI.get(mAct);
    }


    /**第三方登录*/
    public void thirdPlatformLogin(SHARE_MEDIA share_media) {
        // Only WEIXIN, QQ and SINA are checked for installation; any other platform goes straight
        // to the request.
        if (share_media == SHARE_MEDIA.WEIXIN && !mShareAPI.isInstall(mAct, SHARE_MEDIA.WEIXIN)) {
            ToastTools.showToast(mAct, "未安装微信应用，无法使用微信登录");
            return;
        }
        if (share_media == SHARE_MEDIA.QQ && !mShareAPI.isInstall(mAct, SHARE_MEDIA.QQ)) {
            ToastTools.showToast(mAct, "未安装QQ应用，无法使用QQ登录");
            return;
        }
        if (share_media == SHARE_MEDIA.SINA && !mShareAPI.isInstall(mAct, SHARE_MEDIA.SINA)) {
            ToastTools.showToast(mAct, "未安装新浪应用，无法使用微博登录");
            return;
        }
        // The result arrives later in umAuthListener, not as a return value.
        mShareAPI.getPlatformInfo(mAct, share_media, umAuthListener);
    }

    /**
     * Call this from the host Activity's onActivityResult so the SDK receives the login result
     * intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    /**友盟授权回调*/
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (map != null) {
                String thirdOpenId = null;
                String thirdNickName = map.get("name");
                String thirdHeadUrl = map.get("iconurl");
                String thirdSex = map.get("gender");

                // The id is the first non-empty value of uid, openid and id, in that order. For
                // uid "" and openid "x", thirdOpenId becomes "x". If all three are empty it stays
                // null and is still passed on.
                if (!TextUtils.isEmpty(map.get("uid"))) {
                    thirdOpenId = map.get("uid");
                }
                if (TextUtils.isEmpty(thirdOpenId) && !TextUtils.isEmpty(map.get("openid"))) {
                    thirdOpenId = map.get("openid");
                }
                if (TextUtils.isEmpty(thirdOpenId) && !TextUtils.isEmpty(map.get("id"))) {
                    thirdOpenId = map.get("id");
                }

                // The callback runs before the success toast; name, iconurl and gender are null
                // when the map lacks them.
                callback.thirdLogin(share_media, thirdOpenId, thirdNickName, thirdHeadUrl, thirdSex);
                ToastTools.showToast(mAct, "授权成功");
            } else {
                ToastTools.showToast(mAct, "获取授权信息失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastTools.showToast(mAct, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastTools.showToast(mAct, "授权取消");
        }
    };
}
