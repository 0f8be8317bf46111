/*
 * Second step of phone binding: requests an SMS code for the given number and collects the code
 * the user types. The send button is disabled while a request is pending and, after a successful
 * send, a Handler counts down once per second before enabling it again. The next button dismisses
 * the dialog and passes exist and the typed code to OnStateChangeListener, which is also told when
 * the send request starts and finishes. setPhone, setExist and the listener must be called before
 * show, because onCreate and the click handlers read them.
 */
package com.tj.tjuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseJsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.http.UserApi;

/**
 * 绑定手机第二步 输入验证码
 */

public class BindPhoneInputAuthCodeDialog extends Dialog implements View.OnClickListener {

    private static final int WHAT_REFRESH_TIME = 1;
    /**
     * Countdown start in seconds; with the decrement in handleMessage the button shows (59s) down
     * to (1s) and is enabled again about 59 seconds after the send.
     */
    private static final int DEFAULT_WAIT_TIME = 60;

    private Context mContext;
    private OnStateChangeListener onStateChangeListener;
    private EditText editAuthCode;
    private TextView btnSendAuthCode;
    private TextView btnNext;
    private String phone;
    /**
     * Read once in onCreate to pick the button label, so changing it after the first show only
     * changes the value passed to onNextClick.
     */
    private boolean exist;

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public BindPhoneInputAuthCodeDialog(Context context) {
        super(context, R.style.tjuser_InputDialog);
        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(mContext, R.layout.tjuser_dialog_user_bind_phone_input_authcode, null);
        setContentView(view);

        editAuthCode = (EditText) view.findViewById(R.id.edit_auth_code);
        btnSendAuthCode = (TextView) view.findViewById(R.id.btn_send_auth_code);
        btnNext = (TextView) view.findViewById(R.id.btn_next);

        if (exist) {
            btnNext.setText("确认绑定");
        } else {
            btnNext.setText("下一步");
        }

        btnSendAuthCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    /**
     * Each message carries the remaining seconds in arg1 and the target TextView in obj, so the
     * handler keeps no other state; delay is in milliseconds.
     */
    private void startTiming(int wait, int delay) {
        Message msg = handler.obtainMessage(WHAT_REFRESH_TIME);
        msg.arg1 = wait;
        msg.obj = btnSendAuthCode;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Created with the dialog, so it is bound to the Looper of the constructing thread and the
     * countdown updates run on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_REFRESH_TIME) {
                // Decrement first: a message with arg1 == 1 gives 0, which restores the label and
                // enables the button instead of scheduling another tick.
                int time = msg.arg1 - 1;
                TextView tv = (TextView) msg.obj;

                if (time == 0) {
                    tv.setText("获取验证码");
                    tv.setEnabled(true);
                } else {
                    tv.setText(String.format("(%ds)", time));
                    tv.setEnabled(false);
                    startTiming(time, 1000);
                }
            }

            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send_auth_code) {

            //防止多次点击造成验证码多次发送
            if (!btnSendAuthCode.isEnabled()) {
                return;
            }

            String nodeCode = ConfigKeep.getNodeCode();
            // Disabled before the request so a second tap is rejected by the check above until a
            // result enables it again.
            btnSendAuthCode.setEnabled(false);
            onStateChangeListener.onRequestStart("正在发送验证码...");
            UserApi.getAuthCode(phone, nodeCode, new CallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        Result result = BaseJsonParser.getResult(data);
                        if (result.isSuccess()) {
                            ToastUtils.showToast("短信验证码已发送至:" + phone);
                            // The countdown starts only after the server reports success. On
                            // failure the server message is shown and the button is enabled again.
                            BindPhoneInputAuthCodeDialog.this.startTiming(DEFAULT_WAIT_TIME, 0);
                        } else {
                            ToastUtils.showToast(result.getMsg());
                            btnSendAuthCode.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        btnSendAuthCode.setEnabled(true);
                    }

                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    onStateChangeListener.onRequestFinish();
                }

                // A network or parsing error also re-enables the button, so the user can retry
                // without waiting for a countdown.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    if (btnSendAuthCode != null) {
                        btnSendAuthCode.setEnabled(true);
                    }
                }
            });

        } else if (id == R.id.btn_next) {
            if (TextUtils.isEmpty(editAuthCode.getText())) {
                ToastUtils.showToast("请输入短信验证码");
                return;
            }
            // Dismisses before notifying, so the listener can open the next dialog with this one
            // already closed; the code is passed untrimmed.
            BindPhoneInputAuthCodeDialog.this.dismiss();
            onStateChangeListener.onNextClick(exist, editAuthCode.getText().toString());
        }
    }

    public interface OnStateChangeListener {
        void onRequestStart(String msg);

        void onRequestFinish();

        void onNextClick(boolean exist, String authCode);
    }
}
