/*
 * Route contract for the user module: screen launchers taking a Context, result launchers taking
 * an Activity and a request code, a readable and refreshable integer integral value, and a factory
 * that returns a Fragment.
 */
package com.tj.tjbase.route.tjuser;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

public interface TJUserProvider extends IBaseProvider {
     public void       launchUserLogin(Context context);
     public void       launchUserLoginForResult(Activity activity,int request);
     public void       launchUserInfo(Context context,String title);
     public void       launchUserMessageActivity(Context context);
     /**
      * The wrapper calls this without a try block, so exceptions thrown here reach its caller.
      */
     public int         getUserIntegral();
     public void       refreshUserIntegral(int number);
     /**
      * The wrapper substitutes an empty fragment only when no provider was injected; a null
      * returned here is passed on unchanged.
      */
     public Fragment   launchFragmentUserMineSim();
     public void        launchUserAboutWeb(Context context);
     public void        launchUserIntegral(Context context);
     public void        launchUserAddressForResult(Activity activity,int request);
     public void        launchMyLotteryRecord(Context context);
     public void        launchMyHuoDong(Context context);
     public void        launchFeeback(Context context);
     public void        launchSettingActivity(Context context);
     public void        launchMyCommentActivity(Context context);
     public void        launchMyCollectActivity(Context context);
     public void        launchHistroyActivity(Context context);
     public void        launchInviteFriendsActivity(Context context);
     public void        launchBindModifyPhoneActivity(Context context);
     public void        launchThirdPlatformBindActivity(Context context);
     public void        launchUserHuodongWorkActivity(Context context);
     /**
      * type is passed through the wrapper unchanged; its meaning lies with the implementation.
      */
     public void        launchAgreementInfo(Context context,int type);
     /**
      * title is "" when called through the wrapper's one-argument overload.
      */
     public void        launchUserForgetPwdActivity(Context context,String title);
}
