package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers: network state, time formatting, input checks.
 */
public class Utils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static boolean isNetworkConnected(Context context) {
        return getNetworkState(context) != -1;
    }

    /**
     * The ConnectivityManager type of the active connection, or -1 without one.
     */
    public static int getNetworkState(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    public static String getNetworkStateName(int state) {
        switch (state) {
            case -1:
                return "NONE";
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return "OTHER";
        }
    }

    public static NetworkType getNetworkType(Context context) {
        int state = getNetworkState(context);
        if (state == -1) {
            return NetworkType.NONE;
        }
        return state == ConnectivityManager.TYPE_MOBILE ? NetworkType.MOBILE : NetworkType.WIFI;
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shortened to its date; shorter texts come back as they are.
     */
    public static String cutDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * Milliseconds of a time text in the given pattern; 0 if it does not parse.
     */
    public static long getLongTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getTimeStringByTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * The time text re-written in another pattern; the text itself if it does not parse.
     */
    public static String getStrTimeByTimeStr(String time, String fromPattern, String toPattern) {
        long t = getLongTime(time, fromPattern);
        return t == 0 ? time : getTimeStringByTime(t, toPattern);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shown as "MM-dd HH:mm".
     */
    public static String getTimeMM(String time) {
        return getStrTimeByTimeStr(time, DATE_TIME, "MM-dd HH:mm");
    }

    public static String formatData(long timeMillis) {
        return getTimeStringByTime(timeMillis, "yyyy-MM-dd HH:mm");
    }

    public static String getMessageTime(String time) {
        long t = getLongTime(time, DATE_TIME);
        return t == 0 ? time : getHumanizationTimeBL48(t, true);
    }

    /**
     * A time in seconds since the epoch, made readable (see the two-argument form).
     */
    public static String getHumanizationTimeBL48(long time) {
        return getHumanizationTimeBL48(time, false);
    }

    /**
     * Readable age of a time: "刚刚" under a minute, minutes under an hour, hours under 48 hours, else
     * the date. The time is in milliseconds when isMillis, else in seconds.
     */
    public static String getHumanizationTimeBL48(long time, boolean isMillis) {
        long millis = isMillis ? time : time * 1000L;
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 48 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return getTimeStringByTime(millis, "yyyy-MM-dd");
    }

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from an hour up.
     */
    public static String secondToTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * One part of the time left from now to end (both "yyyy-MM-dd HH:mm:ss"): type 0 days, 1 hours,
     * 2 minutes, 3 seconds. 0 once the end has passed.
     */
    public static int getTimeDJS(int type, String now, String end) {
        long left = (getLongTime(end, DATE_TIME) - getLongTime(now, DATE_TIME)) / 1000L;
        if (left <= 0) {
            return 0;
        }
        switch (type) {
            case 0:
                return (int) (left / 86400);
            case 1:
                return (int) (left % 86400 / 3600);
            case 2:
                return (int) (left % 3600 / 60);
            default:
                return (int) (left % 60);
        }
    }

    /**
     * Two digits for a clock field, e.g. 5 → "05".
     */
    public static String dataLong(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String byteToKbOrMb(long size) {
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / (1024f * 1024f));
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isAllMobileNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * A password of 6 to 16 letters and digits.
     */
    public static boolean isValidPws(String password) {
        return password != null && password.matches("^[A-Za-z0-9]{6,16}$");
    }

    /**
     * Push needs the app's notifications: when they are off, asks the user to turn them on.
     */
    public static void startJPush(Context context, FragmentManager fragmentManager) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled() || fragmentManager.isStateSaved()) {
            return;
        }
        new NotificationTipDialog().show(fragmentManager, NotificationTipDialog.class.getSimpleName());
    }

    public static class NotificationTipDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireActivity())
                    .setMessage("开启通知，及时收到新闻推送")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
                            startActivity(intent);
                        }
                    })
                    .create();
        }
    }
}
