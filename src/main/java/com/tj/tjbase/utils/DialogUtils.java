/*
 * Builds and immediately shows an Android AlertDialog with a positive and a negative button. The
 * two overloads differ only in their listener. A DialogCallBack hears both buttons, while a
 * DialogSingleCallBack hears only the positive one and the negative button just closes the dialog.
 * Each button dismisses the dialog before any callback runs, and a null callback is allowed.
 */
package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogUtils {
    /**
     * 显示对话框
     *
     * @param msg
     */
    public static void showConfirmDialog(Context context, String title,
                                         String msg, String okMsg, String cancelMsg, final DialogCallBack callBack) {
        AlertDialog.Builder dublebtn = new AlertDialog.Builder(context);
        // A null or empty title or message is skipped instead of being set.
        if (!TextUtils.isEmpty(title)) {
            dublebtn.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            dublebtn.setMessage(msg);
        }
        dublebtn.setPositiveButton(okMsg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, so the callback runs with the dialog
                        // already closing.
                        dialog.dismiss();
                        if (callBack != null) {
                            // which here is DialogInterface.BUTTON_POSITIVE, whose value is -1.
                            callBack.confirm(which);
                        }
                    }
                }).setNegativeButton(cancelMsg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callBack != null) {
                            // cancel runs only for the negative button; closing with Back or an
                            // outside touch calls neither method, because no cancel listener is
                            // set.
                            callBack.cancel();
                        }
                    }
                });
        AlertDialog dialog = dublebtn.create();
        // The dialog is not returned, so callers cannot dismiss it from code.
        dialog.show();
    }

    /**
     * 显示对话框
     *
     * @param msg
     */
    public static void showConfirmDialog(Context context, String title,
                                         String msg, String okMsg, String cancelMsg, final DialogSingleCallBack callBack) {
        // Same layout as above, but the listener type has only confirm.
        AlertDialog.Builder dublebtn = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            dublebtn.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            dublebtn.setMessage(msg);
        }
        dublebtn.setPositiveButton(okMsg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.confirm(which);
                        }
                    }
                }).setNegativeButton(cancelMsg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button only closes the dialog and notifies no one.
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = dublebtn.create();
        dialog.show();
    }

}
