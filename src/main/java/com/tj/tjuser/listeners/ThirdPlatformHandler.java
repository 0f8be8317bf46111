/*
 * Binds or unbinds a third-party login for the member whose id User holds, and keeps the member's
 * stored bound list in step. bind keeps the caller's callback in pendingCallback and starts the
 * platform sign-in; the sign-in result arrives in thirdLogin, which sends the openid to the
 * server. unbind skips sign-in and sends an empty openid. Both end in send, whose success handler
 * rebuilds the bound list and toasts the outcome. The host activity must pass its onActivityResult
 * here for the sign-in to finish.
 */
package com.tj.tjuser.listeners;

import android.app.Activity;
import android.content.Intent;

import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import cn.solmelio.dmggpt.listener.CallBack;

/**
 * Binds a third-party account to the logged-in member, or unbinds it. Binding first signs in to
 * the platform (ThirdPlatformLoginUtil), then sends the openid with boundOrRemoveBoundOpenid
 * (boundType 1 = add); unbinding changes the binding to an empty openid (boundType 2). When the
 * server accepts (data.suc 1), the member's bound list is updated and stored, and the callback gets
 * true.
 */
public class ThirdPlatformHandler implements ThirdPlatformLoginCallback {

    private final Activity activity;
    private final ThirdPlatformLoginUtil loginUtil;
    /**
     * Only one bind can wait at a time: a second bind before the first sign-in returns replaces
     * this callback.
     */
    private Callback pendingCallback;

    public ThirdPlatformHandler(Activity activity) {
        this.activity = activity;
        this.loginUtil = new ThirdPlatformLoginUtil(activity, this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginUtil.onActivityResult(requestCode, resultCode, data);
    }

    public void bind(ThirdPlatform.PlatformType platformType, Callback callback) {
        pendingCallback = callback;
        switch (platformType) {
            case WeiXin:
                loginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
                break;
            case QQ:
                loginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
                break;
            // Any type other than WeiXin and QQ signs in with SINA, which thirdLogin maps back to
            // Weibo.
            default:
                loginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    public void unbind(ThirdPlatform.PlatformType platformType, Callback callback) {
        send(platformType, "", "", 2, callback);
    }

    @Override
    public void thirdLogin(SHARE_MEDIA platform, String openId, String nickname, String headUrl, String gender) {
        // Reverses the mapping in bind: WEIXIN to WeiXin, QQ to QQ, and any other platform to
        // Weibo.
        ThirdPlatform.PlatformType type = platform == SHARE_MEDIA.WEIXIN ? ThirdPlatform.PlatformType.WeiXin
                : platform == SHARE_MEDIA.QQ ? ThirdPlatform.PlatformType.QQ : ThirdPlatform.PlatformType.Weibo;
        send(type, openId, nickname, 1, pendingCallback);
    }

    private void send(final ThirdPlatform.PlatformType type, final String openId, final String nickname,
                      int boundType, final Callback callback) {
        final User user = User.getInstance();
        UserApi.boundOrRemoveBoundOpenid(user.getUserId(), openId, nickname, type.value(), boundType, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A result of 1 means the server accepted the change; any other value leaves the
                // user untouched.
                boolean done = UserJsonParser.boundOrRemoveBoundOpenid(result) == 1;
                if (done) {
                    // The new list drops every entry of this platform type and then, for a bind,
                    // adds the new one. So a bind replaces an old binding of the same type and an
                    // unbind removes it. For example, with WeiXin and QQ bound, unbinding QQ
                    // leaves only WeiXin.
                    List<ThirdPlatform> platforms = new ArrayList<>();
                    if (user.getBindThirdPlatforms() != null) {
                        for (ThirdPlatform platform : user.getBindThirdPlatforms()) {
                            if (platform.getPlatformType() != type) {
                                platforms.add(platform);
                            }
                        }
                    }
                    if (!openId.isEmpty()) {
                        ThirdPlatform platform = new ThirdPlatform();
                        platform.setOpenid(openId);
                        platform.setNickname(nickname);
                        platform.setPlatformType(type);
                        platforms.add(platform);
                    }
                    user.setBindThirdPlatforms(platforms);
                    // The in-memory User and its stored copy both get the new list.
                    new SharedUser(activity).writeUserInfo(user);
                }
                // An empty openid tells an unbind from a bind, both here and in onError.
                ToastUtils.showToast(done ? (openId.isEmpty() ? "解绑成功" : "绑定成功") : (openId.isEmpty() ? "解绑失败" : "绑定失败"));
                if (callback != null) {
                    callback.onResultReturn(done);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(openId.isEmpty() ? "解绑失败" : "绑定失败");
                if (callback != null) {
                    callback.onResultReturn(false);
                }
            }
        });
    }

    public interface Callback {
        void onResultReturn(boolean result);
    }
}
