/*
 * Resets a forgotten password using a phone number, an SMS verification code and a new password
 * entered twice. The toolbar title comes from the PASTITLE intent extra. The get-code button
 * checks the phone number, starts a 60-second countdown on handlerTime and requests a code with
 * the node code from ConfigKeep. The commit button checks every field in a fixed order and then
 * sends the AES-encrypted new password through UserApi.userModifyPwd, closing the screen when the
 * server reports success. onClick stores the inputs in fields that both request methods read, so
 * those methods depend on onClick having filled them first.
 */
package com.tj.tjuser;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.test.AESUtil;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CommonCallback;

public class UserForgetPwdActivity extends JBaseActivity implements View.OnClickListener {
    private WrapToolbar wrapToolbar;
    private EditText userForgetpwdPhone, userForgetpwdVerifycode, userForgetpwdNewpwd, userForgetpwdNewpwdConfirm;
    private TextView getverifycodeText,userforgetpwd_commit;
    private String title = "";
    /**
     * Intent extra key for the title; when the extra is missing or empty, the toolbar keeps the
     * title from the layout.
     */
    public static final String PASTITLE = "title";
    /**
     * Filled from the inputs in onClick; userModifyPwd and getVerificationCode read these fields
     * instead of taking parameters.
     */
    private String phone, verifyCode, newPwd,newPwdConfirm;
    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_forgetpwd_simp;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        userForgetpwdPhone = findViewById(R.id.userforgetpwd_phone);
        userForgetpwdVerifycode = findViewById(R.id.userforgetpwd_verifycode);
        getverifycodeText = findViewById(R.id.userforgetpwd_getverifycode);
        userForgetpwdNewpwd = findViewById(R.id.userforgetpwd_newpwd);
        userForgetpwdNewpwdConfirm = findViewById(R.id.userforgetpwd_newpwd_confirm);
        userforgetpwd_commit = findViewById(R.id.userforgetpwd_commit);
        title = getIntent().getStringExtra(PASTITLE);
        if (!TextUtils.isEmpty(title)){
            wrapToolbar.setMainTitle(title);
        }
        initEvent();
    }

    private void initEvent() {
        getverifycodeText.setOnClickListener(this);
        userforgetpwd_commit.setOnClickListener(this);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    //倒计时 防止验证码频繁触发。
    private int recLen;
    /**
     * Each message with what == 1 lowers recLen and posts itself again 1000 ms later while recLen
     * stays above zero. For example, onClick sets 60 and posts the first message; one second later
     * the text reads "(59)…", and when recLen reaches 0 the button is enabled again.
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    getverifycodeText.setClickable(false);
                    getverifycodeText.setText("(" + recLen + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);     // Message
                    handlerTime.sendMessageDelayed(message, 1000);      // send message
                } else {
                    // Resets the counter for the next run, and onClick sets 60 itself before each
                    // countdown starts.
                    recLen = 60;
                    getverifycodeText.setClickable(true);
                    getverifycodeText.setText("重新获取验证码");
                }
            }
            // Messages with any other what value only reach the default handling.
            super.handleMessage(msg);
        }
    };

    /**
     * Sends the phone number, the encrypted new password and the code. Only suc "1" closes the
     * screen; any other value still shows the server message, and a response that fails to parse
     * only prints a stack trace, with no toast.
     */
    private void userModifyPwd(){
        //修改密码。
        UserApi.userModifyPwd(phone, AESUtil.encrypt(newPwd,"YOUR_16_BYTE_KEY"), verifyCode, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultStatus = jsonObject.getString("suc");// 当suc值为1则证明修改成功
                    ToastUtils.showToast(jsonObject.getString("message"));//最后返回的message将提示给用户
                    if ("1".equals(resultStatus)){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors show a generic failure toast and leave the form filled
                // in.
                ToastUtils.showToast("修改失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks the server to send a code to the phone stored by onClick; the result only produces a
     * toast and does not affect the countdown.
     */
    private void getVerificationCode(String nodecode) {
        //获取验证码（发送验证码时使用节点号(nodecode)）
        UserApi.getAuthCode(phone, nodecode,new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getString("suc");
                    // The server's message is shown whatever suc holds.
                    ToastUtils.showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The countdown has already started, so after a failed send the button stays
                // disabled until the timer runs out.
                ToastUtils.showToast("发送失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only a non-empty phone number that passes Utils.isAllMobileNumber starts the countdown
        // and the request.
        if (v.getId() == R.id.userforgetpwd_getverifycode) {
            phone = userForgetpwdPhone.getEditableText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号码");
            } else {
                if (Utils.isAllMobileNumber(phone)) {
                    // The button is disabled before the request goes out, so repeated taps cannot
                    // send more code requests during the 60 seconds.
                    recLen = 60;
                    getverifycodeText.setClickable(false);
                    Message message = handlerTime.obtainMessage(1);     // Message
                    handlerTime.sendMessageDelayed(message, 1000);
                    // Shows the full 60 right away; the first decrement happens one second later
                    // in handlerTime.
                    getverifycodeText.setText("("+recLen+")"+"秒后重新获取");
                    getVerificationCode(ConfigKeep.getNodeCode());
                } else {
                    ToastUtils.showToast("手机号码格式不正确");
                }
            }

        }else if(v.getId() == R.id.userforgetpwd_commit){
            // All inputs are trimmed, so spaces at either end of a password are dropped before
            // checking and sending.
            phone = userForgetpwdPhone.getEditableText().toString().trim();
            verifyCode = userForgetpwdVerifycode.getEditableText().toString().trim();
            newPwd = userForgetpwdNewpwd.getEditableText().toString().trim();
            newPwdConfirm = userForgetpwdNewpwdConfirm.getEditableText().toString().trim();
            // Only the first failed check shows a toast; for example, mismatched passwords are
            // reported before the format check runs.
            if (TextUtils.isEmpty(phone)){
                ToastUtils.showToast("请输入手机号码");
            } else if (!Utils.isAllMobileNumber(phone)){
                ToastUtils.showToast("手机号码格式不正确");
            } else if(TextUtils.isEmpty(verifyCode)){
                ToastUtils.showToast("请输入验证码");
            } else if (TextUtils.isEmpty(newPwd)){
                ToastUtils.showToast("请输入新密码");
            }else if (TextUtils.isEmpty(newPwdConfirm)){
                ToastUtils.showToast("请确认新密码");
            }else if (!newPwd.equals(newPwdConfirm)){
                ToastUtils.showToast("两次输入的密码不一致");
            }else if (!Utils.isValidPws(newPwd)){
                ToastUtils.showToast("密码格式不正确");
            }else {
                userModifyPwd();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending countdown message so handlerTime does not update views after the
        // activity is destroyed.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))//状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .init();
    }
}
