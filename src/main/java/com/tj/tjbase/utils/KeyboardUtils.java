/*
 * Hides the soft keyboard, or toggles it, through the system InputMethodManager.
 * hideSoftInput(Activity) picks the focused view and passes it to hideSoftInput(Context, View),
 * which asks the system to hide the keyboard and checks the result. If the keyboard is reported
 * still shown, it falls back to toggleSoftInput. hideSoftInputAll and hideKeyboard make one hide
 * request with the decor view's or a given view's window token and do no fallback.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘打开和关闭操作
 */
public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        View focusView = activity.getCurrentFocus();
        if (null == focusView) {
            // A new View stands in when nothing has focus; it is not attached, so its window token
            // is null.
            focusView = new View(activity);
        }
        hideSoftInput(activity, focusView);
    }

    /**
     * Hide the soft input
     *
     * @param context 上下文
     * @param view    焦点view
     */
    public static void hideSoftInput(final Context context, final View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        // new Handler() binds the result receiver to the calling thread's Looper, so this must be
        // called from a thread that has one, such as the UI thread.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Either result code means the keyboard is still visible after the hide request,
                // so toggling is used to force it closed.
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN
                        || resultCode == InputMethodManager.RESULT_SHOWN) {
                    toggleSoftInput(context);
                }

            }
        });
    }

    /**
     * Toggle the soft input
     *
     * @param context 上下文
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        // A toggle flips the current state; called while the keyboard is shown, as above, it hides
        // it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Hide the soft input
     *
     * @param activity 当前的activity
     */
    public static void hideSoftInputAll(Activity activity) {

        // peekDecorView returns null until the window's decor exists, and in that case nothing is
        // done.
        View decorView = activity.getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param context 上下文
     * @param view    焦点view
     */
    public static void hideKeyboard(Activity context, View view) {

        // Unlike hideSoftInput, nothing here checks imm or view for null, so callers must pass a
        // non-null view.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
