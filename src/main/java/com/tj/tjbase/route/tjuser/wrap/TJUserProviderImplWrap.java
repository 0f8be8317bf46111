/*
 * Singleton facade over the user-module provider: the constructor asks ARouter to inject the
 * annotated field, and each public method forwards to the matching provider call. Most forwarders
 * wrap the call in a try block that prints and swallows any Exception, so a provider that failed
 * to resolve turns every launch into a logged no-op. getUserIntegral, refreshUserIntegral and
 * launchFragmentUserMineSim break that pattern. Two methods forward under a different name:
 * launchMyIntegral and launchHuodong.
 */
package com.tj.tjbase.route.tjuser.wrap;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjuser.TJUserProvider;

/**
 * 个人相关的服务
 */

public class TJUserProviderImplWrap {
    private TJUserProviderImplWrap(){
        // Injection runs only here, once per process, because the holder creates the single
        // instance; nothing in this class retries it later.
        ARouter.getInstance().inject(this);
    }
    /**
     * Holder idiom: the JVM initialises this class on first access from getInstance, giving lazy
     * creation that the class-initialisation lock serialises across threads.
     */
    private static final class UserProviderImplWrapHolder{
        private static final TJUserProviderImplWrap instance=new TJUserProviderImplWrap();
    }
    public static TJUserProviderImplWrap getInstance() {
        return UserProviderImplWrapHolder.instance;
    }
    /**
     * ARouter fills this package-private field by the route path named here.
     */
    @Autowired(name = "/tjuser/user")
    TJUserProvider userProvider;

    public void launchUserLogin(Context context) {
        try {
            // A null provider or any exception from the call is printed and swallowed; the method
            // returns normally either way.
            userProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void launchUserLoginForResult(Activity activity,int request) {
        try {
            // The activity and request code pass through unchanged; the same print-and-swallow
            // rule applies.
            userProvider.launchUserLoginForResult(activity,request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void launchUserAddressForResult(Activity activity,int request) {
        try {
            userProvider.launchUserAddressForResult(activity,request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * This overload passes an empty title through to the provider.
     */
    public void launchUserInfo(Context context) {
        try {
            userProvider.launchUserInfo(context,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchUserInfo(Context context,String title) {
        try {
            userProvider.launchUserInfo(context,title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchUserMessageActivity(Context context) {
        try {
            userProvider.launchUserMessageActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public int getUserIntegral() {
        // No try block here: a null provider throws NullPointerException and any provider
        // exception reaches the caller, unlike the launch methods.
        return userProvider.getUserIntegral();
    }
    public void refreshUserIntegral(int number) {
        try {
            // Exceptions are discarded without printing, so a failed refresh leaves no trace in
            // the log.
            userProvider.refreshUserIntegral(number);
        } catch (Exception e) {

        }
    }
    public Fragment launchFragmentUserMineSim() {
        // Guards by null check rather than try: a JBaseEmptyFragment stands in when no provider
        // was injected, but exceptions from the provider propagate.
        if (userProvider!=null) {
            return userProvider.launchFragmentUserMineSim();
        }
        return new JBaseEmptyFragment();
    }
    public void launchUserAboutWeb(Context context) {
        try {
            userProvider.launchUserAboutWeb(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void launchMyIntegral(Context context) {
        try {
            // Public name differs from the contract: this forwards to launchUserIntegral.
            userProvider.launchUserIntegral(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void launchMyLotteryRecord(Context context) {
        try {
            userProvider.launchMyLotteryRecord(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchHuodong(Context context) {
        try {
            // Forwards to launchMyHuoDong, whose name differs from this method's.
            userProvider.launchMyHuoDong(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchFeeback(Context context) {
        try {
            userProvider.launchFeeback(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchSettingActivity(Context context) {
        try {
            userProvider.launchSettingActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchMyCommentActivity(Context context) {
        try {
            userProvider.launchMyCommentActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMyCollectActivity(Context context) {
        try {
            userProvider.launchMyCollectActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchHistroyActivity(Context context) {
        try {
            userProvider.launchHistroyActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchInviteFriendsActivity(Context context) {
        try {
            userProvider.launchInviteFriendsActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchBindModifyPhoneActivity(Context context) {
        try {
            userProvider.launchBindModifyPhoneActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchThirdPlatformBindActivity(Context context) {
        try {
            userProvider.launchThirdPlatformBindActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchUserHuodongWorkActivity(Context context) {
        try {
            userProvider.launchUserHuodongWorkActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchAgreementInfo(Context context, int type) {
        try {
            // type reaches the provider unchanged; no range check is made here.
            userProvider.launchAgreementInfo(context,type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This overload passes an empty title to the provider.
     */
    public void launchUserForgetPwdActivity(Context context) {
        try {
            userProvider.launchUserForgetPwdActivity(context,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchUserForgetPwdActivity(Context context,String title) {
        try {
            // title may be null here; it is passed unchanged, unlike the one-argument overload.
            userProvider.launchUserForgetPwdActivity(context,title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
