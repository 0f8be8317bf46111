/*
 * Confirmation dialog for cancelling the account: it shows a layout with two buttons, reports the
 * choice to OnBtnClickListener, then dismisses itself.
 */
package com.tj.tjuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tj.tjuser.R;

/**
 * 注销账号
 */

public class CancellationDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public CancellationDialog(Context context) {
        super(context, R.style.tjuser_CommonDialog);
        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(mContext, R.layout.tjuser_dialog_user_cancellation, null);
        setContentView(view);

        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btnNextBind = (TextView) view.findViewById(R.id.btn_next_bind);

        btnCancel.setOnClickListener(this);
        btnNextBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_cancel is matched by id; a click from any other view, here btn_next_bind,
        // counts as confirmation and calls btnVerify.
        if (v.getId() == R.id.btn_cancel) {
            // The listener runs before dismiss and must be set first, since it is called without a
            // null check.
            onBtnClickListener.btnCancel();
            this.dismiss();
        }else{
            onBtnClickListener.btnVerify();
            this.dismiss();
        }
    }

    public interface OnBtnClickListener {
        void btnCancel();//取消
        void btnVerify();//验证
    }
}
