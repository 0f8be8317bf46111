package com.tj.basesharelibrary;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast helper used by the share and login utilities and their callers.
 */
public class ToastTools {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
