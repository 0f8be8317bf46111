/*
 * Runs a two-step phone binding for a user signed in through a third-party account: a
 * countdown-guarded code request, then a server check that either binds the phone directly or
 * first asks for a password. Sending a code calls isMobilePhoneExistSentCode, which either
 * requests the code or first shows a confirm dialog. The complete button stores phone and
 * verifyCode in fields and verifies them with bindUserPhone, then isMobilePhoneExistBindPhone
 * chooses the next step. The password submit later reuses those stored fields, so it must follow a
 * successful complete step. Both final routes end in boundMobilephone, which saves the returned
 * user, posts login events and closes the screen.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import cn.solmelio.dmggpt.listener.CallBack;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserModifyPhoneActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * 包含返回按钮和 主标题的 Title bar
     */
    private WrapToolbar mWrapToolbar;
    /**
     * 发送验证码 TextView
     */
    private TextView send_code;
    /**
     * 手机号码 输入框
     */
    private EditText input_phone;
    /**
     * 验证码 输入框
     */
    private EditText input_code;
    /**
     * 提交 确认 TextView
     */
    private TextView complete;
    /**
     * 勾选 是否同意 Imageview
     */
    private JImageView userregist_agreeornot;
    private String platformType;
    private String openid;
    private User user;
    /**
     * Set by the complete click and read again by the password submit, so the code entered on the
     * first panel is the one sent with the password.
     */
    private String verifyCode;

    private SharedUser sharedUser;
    /**
     * Used only by loadBindUserPhone and kept apart from the dialog field, so the bind-check
     * spinner and the shared progress dialog can be open at the same time.
     */
    ProgressDialog mProgressDialog;
    /**
     * Filled from the input on each send-code or complete click; the later network callbacks and
     * the password submit read this field, not the EditText.
     */
    private String phone;
    private LinearLayout line_bindphone;
    private LinearLayout line_set_psw;
    private TextView complete_subpsw;
    private EditText pwdconfirm;
    private EditText pwd;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_modify_phone;
    }


    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
    }

    private void initview() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        send_code = findViewById(R.id.send_code);
        input_phone = findViewById(R.id.input_phone);
        input_code = findViewById(R.id.input_code);
        complete = findViewById(R.id.complete);
        userregist_agreeornot = findViewById(R.id.userregist_agreeornot);
        line_bindphone = findViewById(R.id.line_bindphone);
        line_set_psw = findViewById(R.id.line_set_psw);
        // Must run after mWrapToolbar, line_bindphone and line_set_psw are found, because it
        // touches all three; it starts the screen on the bind-phone panel.
        openBindPhoneSetPwdView(false);
        complete_subpsw = findViewById(R.id.complete_subpsw);
        pwdconfirm = findViewById(R.id.pwdconfirm);
        pwd = findViewById(R.id.pwd);
        sharedUser = new SharedUser(this);
        // The user read here is kept in the field, but boundMobilephone works from
        // User.getInstance() and the parsed response instead.
        user = sharedUser.readUserInfo();
    }


    private void initEvent() {


        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        send_code.setOnClickListener(this);
        complete.setOnClickListener(this);
        complete_subpsw.setOnClickListener(this);

        userregist_agreeornot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userregist_agreeornot.setSelected(!userregist_agreeornot.isSelected());
            }
        });
    }

    /**
     * @param isSetPwd true 显示设置密码界面，false 显示绑定手机号界面
     */
    private void openBindPhoneSetPwdView(boolean isSetPwd) {
        // Exactly one of the two panels is visible at a time; the toolbar title follows the same
        // flag.
        line_bindphone.setVisibility(isSetPwd ? View.GONE : View.VISIBLE);
        line_set_psw.setVisibility(isSetPwd ? View.VISIBLE : View.GONE);
        mWrapToolbar.setMainTitle(isSetPwd ? "设置密码" : "绑定手机号");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_code) {//获取验证码事件
            // The number is saved to the field before validation so the exist check and code
            // request that follow use this exact value.
            phone = input_phone.getEditableText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("手机号码不能为空!");
            } else if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确");
            } else {
                //观察是否可以绑定手机号 弹出异常提示框
                isMobilePhoneExistSentCode();
            }
        } else if (v.getId() == R.id.complete) {//提交事件 提交验证码和手机号 其他信息
            phone = input_phone.getEditableText().toString();
            verifyCode = input_code.getEditableText().toString();

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("手机号码不能为空!");
                return;
            }
            if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确!");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast("验证码不能为空!");
                return;
            }
            // The agreement image acts as a checkbox through its selected state, toggled by the
            // listener set up in initEvent.
            if (!userregist_agreeornot.isSelected()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
            //验证验证码填写合法
            loadBindUserPhone(phone, verifyCode);

            // The keyboard is hidden right after the request starts, without waiting for the
            // result.
            closeInputSort();
            return;

        } else if (v.getId() == R.id.complete_subpsw) {//填写密码提交绑定
            // Both fields must be non-empty and equal, and each must pass Utils.isValidPws; any
            // failure shows a toast and sends nothing.
            String password = pwd.getText().toString();
            String subPassword = pwdconfirm.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(subPassword)) {
                ToastUtils.showToast("请再次输入密码");
                return;
            }
            if (!password.equals(subPassword)) {
                ToastUtils.showToast("两次输入密码不一致");
                return;
            }
            if (Utils.isValidPws(password) && Utils.isValidPws(subPassword)) {
                // isBindOnly is false here, so the password goes with the bind request; phone and
                // verifyCode come from the fields saved by the earlier complete click.
                boundMobilephone(phone, false, verifyCode, password);
                closeInputSort();
            } else {
                ToastUtils.showToast("密码格式不正确");
            }
        }
    }


    /**
     * Runs only after bindUserPhone reports suc 1. A response with suc 1 switches to the password
     * panel; any other value binds at once with isBindOnly true and an empty password. A missing
     * or non-numeric suc makes getInt throw, which is caught and logged, so nothing further
     * happens.
     */
    private void isMobilePhoneExistBindPhone() {
        UserApi.isMobilePhoneExist(phone, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (1 == json.getInt("suc")) {//打开设置密码界面
                        openBindPhoneSetPwdView(true);
                    } else {//不设置密码直接绑定手机号
                        boundMobilephone(phone, true, verifyCode, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Shows the shared progress dialog and closes it in onFinished, so it is dismissed on every
     * outcome. A suc of 1 sends the code straight away; any other value opens the confirm dialog,
     * whose continue button also ends in setSentPhoneCode.
     */
    private void isMobilePhoneExistSentCode() {
        showProgressDialog("请稍候...");
        UserApi.isMobilePhoneExist(phone, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (1 == json.getInt("suc")) {//发送验证码
                        setSentPhoneCode();
                    } else {//弹出提示框
                        openBindPhoneExitDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Starts the countdown before requesting the code, so the button is disabled even if the
     * request fails. Trace: recLen is 60 and the text reads (60); after one second the handler
     * lowers it to 59 and posts again, and so on down to 1. The step that would reach 0 resets
     * recLen to 60 and re-enables the button, about 60 seconds after the click.
     */
    private void setSentPhoneCode() {
        recLen = 60;
        send_code.setClickable(false);
        //触发handler
        Message msg = handlerTime.obtainMessage(1);
        handlerTime.sendMessageDelayed(msg, 1000);
        send_code.setText("(" + recLen + ")秒后重新获取");
        //获取验证码
        getVerificationCode(ConfigKeep.getNodeCode());
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String nodeCode) {
        // The node code from ConfigKeep goes with the phone number. A server result with suc other
        // than "1" is shown through its own message, and a network error shows a fixed failure
        // toast.
        UserApi.getAuthCode(phone, nodeCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    String suc = jobj.getString("suc");
                    String message = jobj.getString("message");
                    if ("1".equals(suc)) {
                        ToastUtils.showToast("发送成功");
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("发送失败");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 登录绑定手机号
     */
    private void loadBindUserPhone(String phone, String verifyCode) {
        // A new ProgressDialog is created on every call and stored in mProgressDialog, replacing
        // any earlier reference.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在绑定，请稍后...");
        mProgressDialog.show();

        UserApi.bindUserPhone(phone, verifyCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    int suc = jobj.getInt("suc");
                    String message = jobj.getString("message");
                    // On suc 1 the spinner is left open and the flow goes on to the exist check.
                    // onFinished still dismisses it once this request completes, so it does not
                    // stay open for the second request.
                    if (suc == 1) {
                        //继续验码绑定是否已经注册
                        isMobilePhoneExistBindPhone();
                    } else {
                        mProgressDialog.dismiss();
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    @Override
    protected void showDialog(String title, String message) {
        // Reuses the dialog if it is already showing, only changing its text, so repeated calls
        // never stack several progress dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            dialog = ProgressDialog.show(this, title, message);
        }
    }

    @Override
    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Both progress helpers go through the same dialog field as showDialog and dismissDialog, so
     * any of them can close a dialog opened by another.
     */
    public void showProgressDialog(String msg) {
        showDialog("", msg);
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * *********************************** 获取验证码
     * ************************/
    private ProgressDialog dialog;
    /**
     * Seconds left in the resend countdown; reset to 60 when a countdown starts and again when it
     * runs out.
     */
    private int recLen;
    //倒数60秒
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 drives the countdown. Each tick schedules the next one a second later
            // while recLen stays above zero, so one chain of delayed messages runs per countdown.
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    send_code.setClickable(false);
                    send_code.setText("(" + recLen + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    recLen = 60;
                    send_code.setClickable(true);
                    send_code.setText("重新获取验证码");
                }

            }
            super.handleMessage(msg);
        }

    };


    /**
     * Bails out with a toast when User has no valid third-party platform, because the openid and
     * platform type sent to the server come from it. isBindOnly true binds without a password;
     * false sends pwdValue as the new password.
     */
    public void boundMobilephone(String phone, boolean isBindOnly, String verifyCode, String pwdValue) {
        ThirdPlatform thirdPlatform = User.getInstance().getFirstValidThirdPlatform();
        if (thirdPlatform == null) {
            ToastUtils.showToast("当前没有绑定第三方账户");
            return;
        }
        String openid = thirdPlatform.getOpenid();
        int platformType = thirdPlatform.getPlatformType().value();
        showProgressDialog("正在绑定,请稍候...");
        UserApi.boundMobilephone(phone, openid, ConfigKeep.getNodeCode(),
                isBindOnly, verifyCode, pwdValue,
                platformType, new Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("绑定失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        Result mResult = UserJsonParser.getResult(result);
                        // Only a successful Result whose parsed bind flag equals 1 counts as a
                        // completed bind; flag 0, any other flag and a failed Result all just show
                        // the server message and keep the screen open.
                        if (mResult.isSuccess()) {
                            int isbund = UserJsonParser.boundOrRemoveBoundOpenid(result);
                            if (isbund == 1) {
                                //电话绑定openid操作
                                User user = User.getInstance();
                                // The user parsed from the response replaces the instance fetched
                                // on the line above, is marked logged in and saved through
                                // SharedUser before the events are posted.
                                user = UserJsonParser.boundMobilephoneMemberInfo(result);
                                user.setIsLogined(true);
                                sharedUser.writeUserInfo(user);
                                //发送登录消息
                                LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                        .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                                //关闭整个绑定手机号界面
                                LiveEventBus.get(UserMessageEvent.REFRESH_USER_BINDPHONRE_CLOSE).post(new UserMessageEvent());
                                // The success toast shows the points value parsed from the same
                                // response.
                                ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success),
                                        UserJsonParser.getPoints(result));
                                finish();
                            } else if (isbund == 0) {
                                ToastUtils.showToast(mResult.getMsg());
                            } else {
                                ToastUtils.showToast(mResult.getMsg());
                            }
                        } else {
                            ToastUtils.showToast(mResult.getMsg());
                        }
                    }

                    @Override
                    public void onFinished() {
                        // The shared progress dialog opened before the request is closed here for
                        // success, error and cancel alike.
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * 弹出手机号已存在提示框
     */
    public void openBindPhoneExitDialog() {
        // The dialog's cancel button only closes it. The continue button closes it and then runs
        // setSentPhoneCode, which starts the countdown and requests the code.
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjuser_dialog_user_phone_exist)
                .setGravity(Gravity.CENTER)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NotNull ViewHolder holder, @NotNull BaseDialog<?> dialog) {

                        holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.btn_next_bind).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                setSentPhoneCode();
                            }
                        });

                    }
                }).show();

    }

    /**
     * 键盘收起
     */
    private void closeInputSort() {
        KeyboardUtils.hideSoftInputAll(this);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending countdown message, so no tick reaches send_code after
        // the activity is destroyed.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
