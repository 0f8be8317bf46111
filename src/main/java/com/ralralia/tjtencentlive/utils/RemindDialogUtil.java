/*
 * Builds and shows a reminder dialog from its own layout, which closes when its button is tapped.
 */
package com.ralralia.tjtencentlive.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralralia.tjtencentlive.R;

public class RemindDialogUtil {

    /**
     * 显示入座提醒弹窗
     *
     * @param context 上下文
     */
    public static void showLiveSeatDialog(Context context) {
        // Inflating with a null parent is fine here because the builder attaches the view itself.
        final View okView = LayoutInflater.from(context).inflate(R.layout.tjtencentlive_dialog_remind_live_seat, null);
        View btnKnow = okView.findViewById(R.id.btn_know);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(okView);
        // The dialog is created before the listener is set, so the click handler can capture it as
        // final.
        final Dialog dialog = builder.create();
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check makes a repeated tap do nothing once the dialog is already
                // closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
