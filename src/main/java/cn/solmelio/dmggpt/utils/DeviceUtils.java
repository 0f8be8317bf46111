package cn.solmelio.dmggpt.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.solmelio.dmggpt.base.App;

import java.util.UUID;

/**
 * Facts about the app and the device for requests and reports.
 */
public class DeviceUtils {

    private static final String KEY_CUSTOM_UUID = "custom_uuid";

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * A random id made on first use and kept in preferences, so it stays the same for this
     * installation.
     */
    public static String getCustomUUID() {
        SharedPreferences sp = App.getInstance().getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_CUSTOM_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_CUSTOM_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * The app's label.
     */
    public static String getAppName() {
        Context context = App.getInstance();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Name of the process this code runs in, null when it is not listed.
     */
    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public static String getApplicationId(Context context) {
        return context.getPackageName();
    }

    /**
     * The maker's name as reported by the system brand, e.g. "HUAWEI".
     */
    public static String getManufacturersName(String brand) {
        return brand == null ? "" : brand;
    }
}
