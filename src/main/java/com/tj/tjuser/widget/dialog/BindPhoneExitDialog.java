/*
 * Shown by BindPhoneDialog when the server reports the entered number as already registered; it
 * receives that number through setPhone and shows a layout with a cancel button and a continue
 * button, both registered to this dialog's onClick.
 */
package com.tj.tjuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tj.tjuser.R;

/**
 * 绑定手机第二步 手机号已存在
 */

public class BindPhoneExitDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public BindPhoneExitDialog(Context context) {
        // Uses tjuser_CommonDialog, the same style as CancellationDialog, while the bind steps
        // with text fields use tjuser_InputDialog.
        super(context, R.style.tjuser_CommonDialog);
        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(mContext, R.layout.tjuser_dialog_user_phone_exist, null);
        setContentView(view);

        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btnNextBind = (TextView) view.findViewById(R.id.btn_next_bind);

        btnCancel.setOnClickListener(this);
        btnNextBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
