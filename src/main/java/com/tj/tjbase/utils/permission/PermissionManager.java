/*
 * A singleton that checks permissions through ContextCompat and requests them through a new
 * RxPermissions bound to the given activity on each call. Every Permission the request emits goes
 * through the shared answer() consumer, which calls exactly one PermissionCallBack method chosen
 * by its granted and shouldShowRequestPermissionRationale flags.
 */
package com.tj.tjbase.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Runtime permissions through RxPermissions, answered on a PermissionCallBack.
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when every permission is already granted.
     */
    public boolean checkPermissions(Context context, String... permissions) {
        // Returns false at the first permission not granted; with no permissions passed it returns
        // true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; the callback hears about each one.
     */
    public void requestEach(FragmentActivity activity, PermissionCallBack callBack, String... permissions) {
        // RxPermissions emits one Permission per name asked for, so the callback is called once
        // for each.
        new RxPermissions(activity).requestEach(permissions).subscribe(answer(callBack));
    }

    /**
     * Asks for the permissions; the callback hears once: granted only if all are.
     */
    public void requestEachCombined(FragmentActivity activity, PermissionCallBack callBack, String... permissions) {
        // Here RxPermissions emits a single combined Permission, so the callback is called once.
        new RxPermissions(activity).requestEachCombined(permissions).subscribe(answer(callBack));
    }

    private static Consumer<Permission> answer(final PermissionCallBack callBack) {
        return new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                // With no callback the result is dropped.
                if (callBack == null) {
                    return;
                }
                if (permission.granted) {
                    callBack.onGranted(permission.name);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    callBack.onDenied(permission.name);
                } else {
                    callBack.onDeniedWithNeverAsk(permission.name);
                }
            }
        };
    }
}
