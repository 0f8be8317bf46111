/*
 * Routes requests from other modules to user screens, web pages and score updates, and is
 * registered with ARouter under the route path on the class. Many launch methods first check
 * whether a user is logged in and open the login screen in place of the requested one when no one
 * is. Score reads and pushes go through the UserScoreManager singleton, which passes totals on to
 * its registered listeners. Agreement pages need a network round trip: the links are fetched
 * first, and the chosen one is then opened through the web provider.
 */
package com.tj.tjuser.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.AgreementInfoBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.TJUserProvider;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.AboutUsActivity;
import com.tj.tjuser.UserAddressActivity;
import com.tj.tjuser.UserCollectListActivity;
import com.tj.tjuser.UserCommentActivity;
import com.tj.tjuser.UserFeedbackActivity;
import com.tj.tjuser.UserForgetPwdActivity;
import com.tj.tjuser.UserHistoryListActivity;
import com.tj.tjuser.UserHuodongActivity;
import com.tj.tjuser.UserHuodongWorkActivity;
import com.tj.tjuser.UserIntegralActivity;
import com.tj.tjuser.UserInviteFriendsActivity;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjuser.UserLotteryRecordActivity;
import com.tj.tjuser.UserMessageListActivity;
import com.tj.tjuser.UserModifyPhoneActivity;
import com.tj.tjuser.UserPersonalSettingsActivity;
import com.tj.tjuser.UserSystemSettingsActivity;
import com.tj.tjuser.UserThirdPlatformBindActivity;
import com.tj.tjuser.fragment.UserMineFragment;
import com.tj.tjuser.manager.UserScoreManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

@Route(path = "/tjuser/user")
public class TJUserProviderImpl implements TJUserProvider {

    /**
     * No setup is done when the provider is created.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchUserLogin(Context context) {
        Intent intent = new Intent(context, UserLoginSimActivity.class);
        // A Context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK, so the flag lets callers pass an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void launchUserLoginForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserLoginSimActivity.class);
        // The request code is also passed to the login screen as the "resultCode" extra, in
        // addition to being used for startActivityForResult.
        intent.putExtra("resultCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchUserAddressForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserAddressActivity.class);
        intent.putExtra("resultCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchUserInfo(Context context, String title) {
        // When no one is logged in, only the login screen opens; this method does not open the
        // settings screen after a later login.
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            Intent intent = new Intent(context, UserPersonalSettingsActivity.class);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }



    @Override
    public void launchUserMessageActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            Intent intent = new Intent(context, UserMessageListActivity.class);
            context.startActivity(intent);
        }
    }



    /**
     * Issues a score request and returns straight away, so the value returned is whatever
     * onSuccess wrote before the request call returned, else 0; the value also reaches listeners
     * through refreshUserScoreListener when the reply arrives.
     */
    @Override
    public int getUserIntegral() {
        // A one-element array lets the anonymous callback write a result that this method can
        // read, since a plain local captured by the callback must be effectively final.
        int[] userIntegral = new int[1];
        Callback.CommonCallback callback = new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String responseJson) {
                try {
                    // No success check is made here; if "totalScore" is missing, the JSONException
                    // is caught and listeners are not told.
                    JSONObject json = BaseJsonParser.filterData(responseJson);
                    userIntegral[0] = json.getInt("totalScore");
                    UserScoreManager.getInstance().refreshUserScoreListener(userIntegral[0]);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        };
        try {
            // Passing a non-null callback replaces UserScoreManager's default one, so only this
            // callback handles the reply; when no one is logged in, no request is made and 0 is
            // returned.
            UserScoreManager.getInstance().refreshUserScoreDetail(new Page(), callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return userIntegral[0];
    }

    @Override
    public void refreshUserIntegral(int userIntegral) {
        // Pushes the given value to every score listener without asking the server.
        UserScoreManager.getInstance().refreshUserScoreListener(userIntegral);
    }

    @Override
    public Fragment launchFragmentUserMineSim() {
        // Each call builds a new fragment; none is cached or reused.
        return new UserMineFragment();
    }

    @Override
    public void launchUserAboutWeb(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public void launchUserIntegral(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            context.startActivity(new Intent(context, UserIntegralActivity.class));
        }
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            context.startActivity(new Intent(context, UserLotteryRecordActivity.class));
        }
    }

    @Override
    public void launchMyHuoDong(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            context.startActivity(new Intent(context, UserHuodongActivity.class));
        }
    }

    @Override
    public void launchFeeback(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            context.startActivity(new Intent(context, UserFeedbackActivity.class));
        }
    }

    @Override
    public void launchSettingActivity(Context context) {
        context.startActivity(new Intent(context, UserSystemSettingsActivity.class));
    }

    @Override
    public void launchMyCommentActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            context.startActivity(new Intent(context, UserCommentActivity.class));
        }
    }

    @Override
    public void launchMyCollectActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            context.startActivity(new Intent(context, UserCollectListActivity.class));
        }
    }

    @Override
    public void launchHistroyActivity(Context context) {
        context.startActivity(new Intent(context, UserHistoryListActivity.class));
    }

    @Override
    public void launchInviteFriendsActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            context.startActivity(new Intent(context, UserInviteFriendsActivity.class));
        }
    }

    @Override
    public void launchBindModifyPhoneActivity(Context context) {
        context.startActivity(new Intent(context, UserModifyPhoneActivity.class));
    }

    @Override
    public void launchUserHuodongWorkActivity(Context context) {
        context.startActivity(new Intent(context, UserHuodongWorkActivity.class));
    }

    @Override
    public void launchAgreementInfo(Context context, int type) {
        // Nothing opens until the agreement links come back from the network; type 1 picks
        // privacy, 2 the user agreement and 3 the about-us page.
        getAgreementInfo(context, type);
    }

    @Override
    public void launchUserForgetPwdActivity(Context context, String title) {
        Intent intent = new Intent(context, UserForgetPwdActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void launchThirdPlatformBindActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
        } else {
            context.startActivity(new Intent(context, UserThirdPlatformBindActivity.class));
        }
    }


    /**
     * 获取协议信息
     */
    private static void getAgreementInfo(final Context mContext, final int type) {
        // Cancellation and a null parse result are ignored, so the user sees neither a page nor a
        // toast. A request error shows the "no data" toast.
        BaseApi.getAgreementInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                ToastUtils.showToast("暂无数据");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String responseJson) {
                // A request that succeeds but parses to null ends here without a toast.
                AgreementInfoBean agreementInfo = BaseJsonParser.getAgreementInfo(responseJson);
                if (agreementInfo != null) {
                    openAgreementInfo(mContext, type, agreementInfo);
                }

            }

        });
    }

    /**
     * Picks the link for the given type and opens it in the web provider, or shows the "no data"
     * toast when the type is unknown or the link is empty.
     */
    private static void openAgreementInfo(Context context, int type, AgreementInfoBean agreementInfo) {
        String url = "";
        switch (type) {
            case 1: //隐私协议
                url = agreementInfo.getPrivacyAgreement();
                break;
            case 2://用户协议
                url = agreementInfo.getUserAgreement();
                break;
            case 3://关于我们
                url = agreementInfo.getAboutUs();
                // The check stops a null link from becoming the text "null&version=…", because
                // Java string concatenation turns null into "null".
                if (!StringUtil.isEmpty(url)) {
                    // The version is joined with "&", so a link such as "/about?id=7" with version
                    // name "1.2.0" becomes "/about?id=7&version=1.2.0".
                    url = url + "&version=" + DeviceUtils.getAppVersionName(context);
                }
                break;
            default:
                break;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing link and an unknown type both
        // reach the toast.
        if (!TextUtils.isEmpty(url)) {
            TJWebProviderImplWrap.getInstance().launchWeb(context, url);
        } else {
            ToastUtils.showToast("暂无数据");
        }

    }


}
