/*
 * Implements the video-edit provider reached through the /tjvideoedit/tjvideoedit route. Camera
 * and album entry points first request both storage permissions together and, only when granted,
 * delegate to the RvSdkManager instance for the application context; denials do nothing.
 * Publishing a short video requires a logged-in user and then starts the same camera flow, while
 * launchDeliverShortActivity opens the publish screen directly with a draft.
 */
package com.tj.videoedit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.ShortDraftBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvideoedit.TJVideoEditProvider;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.videoedit.activity.DeliverShortVideoActivity;

@Route(path = "/tjvideoedit/tjvideoedit")
public class TJVideoEditProviderImpl implements TJVideoEditProvider {
    /**
     * Requested together as one set each time the camera or album entry is used.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void init(Context context) {

    }

    @Override
    public void clickCamera(final FragmentActivity activity) {
        checkWriteReadPermission(activity, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                // Runs only after the storage permissions are granted; the manager is looked up by
                // application context, not by the activity.
                RvSdkManager.getInstance(activity.getApplicationContext()).clickCamera(activity);
            }

            @Override
            public void onDenied(String permission) {

            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {

            }
        });

    }

    @Override
    public void clickPic(final FragmentActivity activity) {
        checkWriteReadPermission(activity, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                RvSdkManager.getInstance(activity.getApplicationContext()).clickPic(activity);
            }

            @Override
            public void onDenied(String permission) {

            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {

            }
        });

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every result is forwarded without checking the request code.
        RvSdkManager.getInstance(activity.getApplicationContext()).onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void deliverShortVideo(FragmentActivity activity) {
        // Without login the login screen is opened from the application context and this call
        // ends; the camera flow does not start in this call.
        if (!User.isAlreadyLogined()) {//还没登陆，先登陆
            TJUserProviderImplWrap.getInstance().launchUserLogin(activity.getApplicationContext());
            return;
        }
        handleDeliverShortVideo(activity);
    }

    private void checkWriteReadPermission(FragmentActivity activity, PermissionCallBack callBack) {
        PermissionManager.getInstance().requestEachCombined(activity, callBack, PERMISSIONS_STORAGE);
    }

    private void handleDeliverShortVideo(FragmentActivity activity){
        // Publishing goes through the camera entry, so it gets the same permission check.
        clickCamera(activity);
    }

    @Override
    public void launchDeliverShortActivity(Context context, ShortDraftBean draftBean) {
        Intent deliverIntent = new Intent();
        deliverIntent.setClass(context, DeliverShortVideoActivity.class);
        // The draft travels as an extra under KEY_VIDEO_DRAFT, so the publish screen must read it
        // with that exact key.
        deliverIntent.putExtra("KEY_VIDEO_DRAFT", draftBean);
        context.startActivity(deliverIntent);
    }
}
