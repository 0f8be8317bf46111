package com.tj.tjuser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tj.tjuser.R;

/**
 * Bottom sheet for a new avatar: take a photo (mydialog_takepic), pick one (mydialog_choosepic) or
 * cancel. The two picks go to the listener, which closes the dialog when it is done.
 */
public class MyChangeAvatarDialog extends Dialog implements View.OnClickListener {

    private final MyDialogListener listener;

    /**
     * @param type what the picture is for; 1 = the avatar (the only one asked for)
     */
    public MyChangeAvatarDialog(Context context, int theme, MyDialogListener listener, int type) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjuser_dialog_change_avatar);
        findViewById(R.id.mydialog_takepic).setOnClickListener(this);
        findViewById(R.id.mydialog_choosepic).setOnClickListener(this);
        findViewById(R.id.mydialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mydialog_cancel) {
            dismiss();
        } else if (listener != null) {
            listener.onClick(v);
        }
    }

    public interface MyDialogListener {
        void onClick(View view);
    }
}
