/*
 * Final step of phone binding: collects a password twice and, when both entries match, hands it to
 * OnClickBtnListener together with the phone, exist flag and auth code the caller set earlier. The
 * dialog itself makes no server request.
 */
package com.tj.tjuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;

/**
 * 绑定手机第三步
 */

public class BindPhoneSetPwdDialog extends Dialog implements View.OnClickListener {

    private OnClickBtnListener onClickBtn;
    private Context mContext;
    private EditText editPwd;
    private EditText editPwd2;
    private String phone;
    private boolean exist;
    /**
     * phone, exist and authCode are only carried through to onBtnBindClick, so they must be set
     * before the bind button is clicked.
     */
    private String authCode;

    public void setOnClickBtn(OnClickBtnListener onClickBtn) {
        this.onClickBtn = onClickBtn;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public BindPhoneSetPwdDialog(Context context) {
        super(context, R.style.tjuser_InputDialog);
        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(mContext, R.layout.tjuser_dialog_user_bind_phone_set_pwd, null);
        setContentView(view);

        editPwd = (EditText) view.findViewById(R.id.edit_pwd);
        editPwd2 = (EditText) view.findViewById(R.id.edit_pwd2);
        TextView btnBind = (TextView) view.findViewById(R.id.btn_bind);

        btnBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bind) {
            String pwd1 = editPwd.getText().toString();
            String pwd2 = editPwd2.getText().toString();

            // Checks run in order and stop at the first failure: empty first field, empty second
            // field, then mismatch; for "abc" and "abd" only the mismatch message appears.
            if (TextUtils.isEmpty(pwd1)) {
                ToastUtils.showToast("请输入密码");
                return;
            } else if (TextUtils.isEmpty(pwd2)) {
                ToastUtils.showToast("请再次输入密码");
                return;
            } else if (!pwd1.equals(pwd2)) {
                ToastUtils.showToast("两次输入密码不一致");
                return;
            }

            BindPhoneSetPwdDialog.this.dismiss();
            // pwd1 is passed as typed, with no length or content rule beyond equality; onClickBtn
            // must be set, as it is called without a null check.
            onClickBtn.onBtnBindClick(phone, exist, authCode, pwd1);
        }
    }

    public interface OnClickBtnListener {
        void onBtnBindClick(String phone, boolean exist, String authCode, String pwd);
    }
}
