package com.tj.tjbase.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

/**
 * Toasts without a context at hand: they use the application context TJBase holds.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        ToastTools.showToast(TJBase.getInstance().getContext(), msg);
    }

    /**
     * The text with the points it earned, e.g. "登录成功" and "+5积分"; nothing when no points came.
     */
    public static void showToastCustom(String msg, int points) {
        if (points <= 0) {
            return;
        }
        Context context = TJBase.getInstance().getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.tjbase_core_toast_points, null);
        ((TextView) view.findViewById(R.id.tv_toast_msg)).setText(msg);
        ((TextView) view.findViewById(R.id.tv_toast_points)).setText("+" + points + "积分");
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
