/*
 * First step of binding a phone number: collects a number, asks the server through
 * UserApi.isMobilePhoneExist whether it is already registered, and branches to the next dialog.
 * The owner's OnStateChangeListener is told when the request starts and when it finishes, and this
 * dialog dismisses itself when the request finishes, whatever the result. When the server answers
 * suc == 1 it opens BindPhoneInputAuthCodeDialog and relays that dialog's next click back with the
 * stored phone; any other suc opens BindPhoneExitDialog.
 */
package com.tj.tjuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solmelio.dmggpt.listener.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机第一步 输入手机号码
 */

public class BindPhoneDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText editPhone;
    /**
     * Must be set before the next button is clicked, since onClick and the request callbacks call
     * it without a null check.
     */
    private OnStateChangeListener onStateChangeListener;
    /**
     * Kept as a field because the asynchronous callback and the auth code dialog setup read it
     * after onClick returns.
     */
    private String phone;

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public BindPhoneDialog(Context context) {
        super(context, R.style.tjuser_InputDialog);
        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(mContext, R.layout.tjuser_dialog_user_bind_phone, null);
        setContentView(view);

        editPhone = (EditText) view.findViewById(R.id.edit_phone);
        TextView btnNext = (TextView) view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked; the number goes to the server as typed, with no trimming or
        // format check.
        phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }

        onStateChangeListener.onRequestStart("请稍候...");
        //先判断手机号是否已存在
        UserApi.isMobilePhoneExist(phone, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getInt throws JSONException when the key is missing or not numeric; that is
                    // caught below, so neither follow-up dialog opens, but onFinished still closes
                    // this one.
                    int suc = jsonObject.getInt("suc");

                    if (1 == suc) {   //不存在
                        //输入验证码对话框
                        BindPhoneInputAuthCodeDialogShow();
                    } else {//存在时
                        BindPhoneExitDialog exitDialog = new BindPhoneExitDialog(mContext);
                        exitDialog.setPhone(phone);
                        exitDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                onStateChangeListener.onRequestFinish();
                // Closes this step whether the check succeeded or failed; the follow-up dialog is
                // a separate window and is not closed by this.
                BindPhoneDialog.this.dismiss();
            }
        });

    }


    private void BindPhoneInputAuthCodeDialogShow() {
        BindPhoneInputAuthCodeDialog authCodeDialog = new BindPhoneInputAuthCodeDialog(mContext);
        authCodeDialog.setPhone(phone);
        // false makes the auth code dialog label its button for a new number and report exist ==
        // false, which is relayed unchanged.
        authCodeDialog.setExist(false);
        authCodeDialog.setOnStateChangeListener(new BindPhoneInputAuthCodeDialog.OnStateChangeListener() {
            @Override
            public void onRequestStart(String msg) {

            }

            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onNextClick(boolean exist, String authCode) {
                // Adds the phone held by this dialog, because the auth code dialog's callback
                // carries only exist and the code.
                BindPhoneDialog.this.onStateChangeListener.onDialogNextClick(exist, authCode, phone);
            }
        });
        authCodeDialog.show();
    }

    public interface OnStateChangeListener {
        void onRequestStart(String msg);

        void onRequestFinish();

        void onDialogNextClick(boolean exist, String authCode, String phone);
    }
}
