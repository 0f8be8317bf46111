/*
 * Runs the user's sign-in screen, which offers phone and password login, phone registration with
 * an SMS code, and login through a third-party platform. initEventAndData looks up the views,
 * initView and initEvent attach listeners, and every button is routed to onClick, which checks the
 * input before calling memberLogin, memberRegister, getAuthCode or ThirdPlatformLoginUtil. A
 * successful login stores the user through SharedUser, posts REFRESH_USER_LOGIN_SUC on
 * LiveEventBus and finishes the activity. The fields carry state between steps: usablePhone
 * records the result of the focus-loss check so the code button can skip a second query, recLen
 * and handlerTime run the resend countdown, and a single ProgressDialog is reused by every
 * request.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.WrapToolbar.leftImgClickListenter;
import com.tj.tjbase.http.BaseJsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.test.AESUtil;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginSimActivity extends JBaseActivity implements OnClickListener,ThirdPlatformLoginCallback {
    //登录成功的广播标志
    public static final String LOGIN_SUCCESS="success";
    private WrapToolbar mWrapToolbar;
    private TextView btn_userlogin,
            btn_userregist,
            btn_userregist2, useterms,
            useterms_login,
            userregist_getphonecode,
            user_agreement_login,
            user_agreement,
            userlogin_forgetpwd;

    private LinearLayout activity_userregist;
    private LinearLayout activity_userlogin2;
    private EditText userlogin_phone,
            userlogin_pwd, userregist_phone,
            userregist_pwd, userregist_pwdconfirm, userregist_phonecode, userregist_inviterInvitationCode;

    private ImageView qq_login,sina_login,weixin_login;
    private ImageView userregist_agreeornot,userlogin_agreeornot;
    /**
     * These hold trimmed copies of the input, filled by onClick and the focus listener.
     * getAuthCode reads userregist_phone_value, and memberRegister reads the code and invitation
     * values, so the caller must set them first.
     */
    private String userlogin_phone_value, userlogin_pwd_value, userregist_phone_value,
            userregist_pwd_value, userregist_pwdconfirm_value,
            userregist_phonecode_value,
            userregist_inviterInvitationCode_value;
    /**
     * There is one progress dialog for the whole activity. showDialog reuses it while it is
     * visible and dismissDialog hides it.
     */
    private ProgressDialog dialog;
    private View top_view;
    private TextView userHeaderText;
    /**
     * Only memberLogin sets this, from the parsed login response.
     */
    private User user;
    /**
     * memberLogin creates a new instance on each call and writes the logged-in user through it.
     */
    private SharedUser shareUser;
    //区分验证码请求之前手机号是否可用
    private boolean isCurrentInputPhoneExist = false;
    /**
     * This is the last number the focus check reported as unregistered. It is set to "0" when the
     * number is taken, and it starts as null, so onClick's equals test fails in both cases and the
     * server is queried again.
     */
    private String usablePhone;
    /**
     * The constructor receives this activity as the callback, so platform results come back
     * through thirdLogin. It needs onActivityResult to be forwarded to it.
     */
    private ThirdPlatformLoginUtil thirdPlatformLoginUtil;
    private LinearLayout linearOtherlogins;
    private ImageView ivUsermineLoginIc;


    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_login_sim;
    }

    @Override
    protected void initEventAndData() {
        top_view=findViewById(R.id.top_view);

        userHeaderText=findViewById(R.id.usertop_title);
        ivUsermineLoginIc=findViewById(R.id.iv_usermine_login_ic);
        mWrapToolbar = (WrapToolbar) findViewById(R.id.userHeaderView);
        btn_userlogin = (TextView) findViewById(R.id.btn_userlogin);
        btn_userregist = (TextView) findViewById(R.id.btn_userregist);
        btn_userregist2 = (TextView) findViewById(R.id.btn_userregist2);
        activity_userregist = (LinearLayout) findViewById(R.id.activity_userregist);
        activity_userlogin2 = (LinearLayout) findViewById(R.id.activity_userlogin2);
        userlogin_phone = (EditText) findViewById(R.id.userlogin_phone);
        userlogin_pwd = (EditText) findViewById(R.id.userlogin_pwd);
        userregist_phone = (EditText) findViewById(R.id.userregist_phone);
        userregist_pwd = (EditText) findViewById(R.id.userregist_pwd);
        userregist_pwdconfirm = (EditText) findViewById(R.id.userregist_pwdconfirm);
        userregist_phonecode = (EditText) findViewById(R.id.userregist_phonecode);
        userregist_inviterInvitationCode = (EditText) findViewById(R.id.userregist_inviterInvitationCode);
        userregist_getphonecode = (TextView) findViewById(R.id.userregist_getphonecode);
        useterms = (TextView) findViewById(R.id.useterms);
        useterms_login = (TextView) findViewById(R.id.useterms_login);
        userregist_agreeornot = (ImageView) findViewById(R.id.userregist_agreeornot);
        // The agreement checkbox keeps its state only in the selected flag, which flips on each
        // tap. onClick reads isSelected before it allows registration.
        userregist_agreeornot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                userregist_agreeornot.setSelected(!userregist_agreeornot.isSelected());
            }
        });
        // This selected flag gates password login and all three third-party buttons. The
        // registration checkbox above does not affect them.
        userlogin_agreeornot = (ImageView) findViewById(R.id.userlogin_agreeornot);
        userlogin_agreeornot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                userlogin_agreeornot.setSelected(!userlogin_agreeornot.isSelected());
            }
        });
        qq_login = (ImageView) findViewById(R.id.qq_login);
        weixin_login = (ImageView) findViewById(R.id.weixin_login);
        sina_login=(ImageView)findViewById(R.id.sina_login);
        user_agreement=(TextView)findViewById(R.id.user_agreement);
        user_agreement_login=(TextView)findViewById(R.id.user_agreement_login);
        userlogin_forgetpwd=(TextView) findViewById(R.id.userlogin_forgetpwd);
        linearOtherlogins=(LinearLayout)findViewById(R.id.linear_otherlogins);
        initView();
        initEvent();
        thirdPlatformLoginUtil=new ThirdPlatformLoginUtil(UserLoginSimActivity.this,this);
        eventBuse();



    }


    /**
     * Sets the highlight color on the forgot-password and agreement links, shows the header icon,
     * and adds the registration phone check.
     */
    private void initView(){
        userlogin_forgetpwd.setTextColor(getResources().getColor(R.color.tjuser_login_yszs_psw_red));
        user_agreement_login.setTextColor(getResources().getColor(R.color.tjuser_login_yszs_psw_red));
        useterms_login.setTextColor(getResources().getColor(R.color.tjuser_login_yszs_psw_red));
        user_agreement.setTextColor(getResources().getColor(R.color.tjuser_login_yszs_psw_red));
        useterms.setTextColor(getResources().getColor(R.color.tjuser_login_yszs_psw_red));
        ivUsermineLoginIc.setVisibility(View.VISIBLE);
        userregist_phone.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when focus leaves the field, for example when the user moves
                // from the phone field to the password field. Gaining focus does nothing.
                if (!hasFocus) {
                    //如果失去焦点，检测该手机号在服务器端是否已经被注册
                    userregist_phone_value = userregist_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(userregist_phone_value)) {
                        ToastUtils
                                .showToast("请输入手机号");
                        return;
                    }

                    if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                        ToastUtils.showToast("手机号码格式不正确");
                        return;
                    }
                    // onFinished dismisses this dialog after both success and failure.
                    showDialog("正在检测手机号是否已注册，请稍后...");
                    //联网检测手机号是否已被注册
                    UserApi.isMobilePhoneExist(userregist_phone_value, new CallBack<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // A successful result here means the server does not have the
                                // number yet, so it is available. Saving it in usablePhone lets
                                // the get-code button start at once without asking again.
                                if (BaseJsonParser.getResult(response).isSuccess()) {
                                    //手机号可用,标识此时输入电话号码可用
                                    ToastUtils.showToast("手机号码可用");
                                    isCurrentInputPhoneExist = true;
                                    usablePhone = userregist_phone_value;
                                } else {
                                    ToastUtils.showToast("手机号码已被注册");
                                    isCurrentInputPhoneExist = false;
                                    // The value "0" means there is no usable number. Moving focus
                                    // back to the field means that the next time it loses focus,
                                    // the check runs again.
                                    usablePhone = "0";
                                    userregist_phone.requestFocus();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinished() {
                            dismissDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Every clickable view except the toolbar's back image shares the single onClick dispatcher.
     * The back image closes the screen.
     */
    private void initEvent() {
        mWrapToolbar.setLeftImgClickListenter(new leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        btn_userlogin.setOnClickListener(this);
        btn_userregist.setOnClickListener(this);
        btn_userregist2.setOnClickListener(this);
        userregist_getphonecode.setOnClickListener(this);
        useterms.setOnClickListener(this);
        useterms_login.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        weixin_login.setOnClickListener(this);
        sina_login.setOnClickListener(this);
        user_agreement.setOnClickListener(this);
        user_agreement_login.setOnClickListener(this);
        userlogin_forgetpwd.setOnClickListener(this);
    }





    private void showLoginFailed(@StringRes Integer messageId) {

        Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Encrypts the password with AESUtil.encrypt before sending it, together with the channel node
     * code and the SMS and invitation codes that onClick saved. When the server's "suc" field is
     * the string "1", the method shows the success toasts and then logs in with the same plain
     * password, which memberLogin encrypts again itself.
     */
    private void memberRegister(String phone, String password) {
        String channel = ConfigKeep.getNodeCode();
        showDialog("正在注册，请稍候...");
        UserApi.memberRegister(phone, AESUtil.encrypt(password, "YOUR_16_BYTE_KEY"), channel, userregist_phonecode_value, userregist_inviterInvitationCode_value, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissDialog();
                // An empty response shows nothing. The dialog is still dismissed here and in
                // onFinished.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "suc" or "message" is missing. The
                        // exception is caught below, so a malformed reply produces no message.
                        String suc = jsonObject.getString("suc");
                        String msg = jsonObject.getString("message");
                        if ("1".equals(suc)) {
                            ToastUtils.showToast("注册成功");
                            // The second toast shows the points that UserJsonParser.getPoints
                            // reads from the same response.
                            ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_register_success), UserJsonParser.getPoints(response));
                            //注册成功之后直接进行登录
                            memberLogin(phone, password);
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * Sends the phone number and the encrypted password. If the result is a success, it broadcasts
     * LOGIN_SUCCESS, parses the user, marks the user as logged in and not a third-party user,
     * saves it, posts the refresh event and closes the screen. On failure it shows the server
     * message. A parse exception is only printed, and the activity stays open.
     */
    private void memberLogin(final String phone, String password) {
        shareUser = new SharedUser(UserLoginSimActivity.this);
        showDialog("正在登录，请稍候...");
        UserApi.memberLogin(phone, AESUtil.encrypt(password, "YOUR_16_BYTE_KEY"), new CallBack<String>() {

            @Override
            public void onSuccess(String response) {
                try {
                    Result result = BaseJsonParser.getResult(response);
                    if (result.isSuccess()) {
                        //登录成功的广播
                        Intent intent =new Intent(LOGIN_SUCCESS);
                        sendBroadcast(intent);

                        ToastUtils.showToast(
                                "登录成功");
                        ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(response));

                        // 保存登录状态和用户信息
                        user = UserJsonParser.memberLogin(response);
                        user.setIsLogined(true);
                        user.setThirdPartyUser(false);
                        shareUser.writeUserInfo(user);
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                        // The activity closes only after the user is saved and the event is
                        // posted, so observers that react to the event can already read the stored
                        // user.
                        finish();

                    } else {
                        ToastUtils.showToast(
                                result.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }

        });

    }

    /* 注册手机账号时获取验证码 */
    private void getAuthCode() {

        // Requests an SMS code for userregist_phone_value. This request shows no dialog. The
        // caller starts the countdown before the reply arrives, so even if the send fails, the
        // button stays disabled until the countdown ends.
        String channel = ConfigKeep.getNodeCode();
        UserApi.getAuthCode(userregist_phone_value, channel, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Result result = BaseJsonParser.getResult(response);
                    if (result.isSuccess()) {
                        ToastUtils.showToast("发送成功");
                    } else {
                        ToastUtils.showToast(
                                result.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });

    }

    /**
     * @param openId    第三方平台的openID
     * @param nickname 昵称
     * @param avator
     * @param gender   性别
     * @param channel
     * @param type     第三方平台的类型：1-wechat;2-qq;3-sina'
     */
    private void thirdPlatformLogin(String openId, String nickname, String avator, String gender, String channel, String type) {

        // A null response returns without any message. On success the user is parsed from the
        // response and flagged as a third-party user. With no phone number, the user is saved
        // without the logged-in flag and the bind-phone page opens, and this activity stays open
        // until eventBuse receives the close event. With a phone number, the user is marked as
        // logged in, saved and announced, and the activity finishes.
        UserApi.thirdPlatformLogin(openId, nickname, avator, gender, channel, type, new CallBack<String>() {

            @Override
            public void onSuccess(String response) {
               //登录成功进入app；没有手机号则跳转至绑定页面；登录失败提示信息

                if (response == null) {
                    return;
                }
                Result result = BaseJsonParser.getResult(response);

                if (result.isSuccess()) {
                    // The instance from getInstance is replaced by the parsed object on the next
                    // line. Only the parsed user is saved.
                    User user = User.getInstance();
                    user = UserJsonParser.thirdPlatformLogin(response);
                    user.setThirdPartyUser(true);
                    if(TextUtils.isEmpty(user.getPhone())){
                        //当前没有手机号，跳转至绑定页面
                        TJUserProviderImplWrap.getInstance().launchBindModifyPhoneActivity(mContext);
                        new SharedUser(mContext).writeUserInfo(user);
                    }else{
                        // 存储用户信息
                        user.setIsLogined(true);
                        new SharedUser(mContext).writeUserInfo(user);
                        ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(response));
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                        finish();
                    }
                } else {
                    // The server message is used when it is not empty. Otherwise a generic
                    // login-failed text is shown.
                    ToastTools.showToast(mContext, (!TextUtils.isEmpty(result.getMsg())? result.getMsg():"登录失败"));
                }

            }

            @Override
            public void onFinished() {
                // onFinished only logs here. This flow shows no dialog, so there is nothing to
                // dismiss.
                Log.e("KL", "调用了finish");
            }
        });
    }






    /**
     * Platform SDK results return through this activity, so they are passed to the login helper to
     * finish the third-party flow. The null check covers results that arrive before the helper
     * exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (thirdPlatformLoginUtil != null) {
            thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each validating branch shows the first problem it finds as a
        // toast and returns.
        int id = v.getId();
        if (id == R.id.user_agreement_login || id == R.id.user_agreement) {
            // The two agreement links open agreement type 2, and the two terms links open type 1.
            TJUserProviderImplWrap.getInstance().launchAgreementInfo(mContext, 2);
        } else if (id == R.id.userlogin_forgetpwd) {
            Intent intent = new Intent();
            intent.setClass(this, UserForgetPwdActivity.class);
            startActivity(intent);
        } else if (id == R.id.useterms_login || id == R.id.useterms) {
            TJUserProviderImplWrap.getInstance().launchAgreementInfo(mContext, 1);
        } else if (id == R.id.btn_userregist) {
            // Switches from the login panel to the registration panel by hiding the header icon,
            // the login form and the third-party row. No code in this class switches back.
            ivUsermineLoginIc.setVisibility(View.GONE);
            activity_userlogin2.setVisibility(View.GONE);
            activity_userregist.setVisibility(View.VISIBLE);
            // Giving the phone field focus means the availability check runs as soon as the user
            // leaves it.
            userregist_phone.requestFocus();
            linearOtherlogins.setVisibility(View.GONE);
        } else if (id == R.id.btn_userregist2) {

            // The checks run in this order: phone, password, confirmation, passwords match,
            // password format, SMS code, phone format, agreement. For example, the phone "123"
            // with matching valid passwords and an empty code gets the enter-code message first,
            // and the phone format is reported only after a code has been entered.
            userregist_phone_value = userregist_phone.getText()
                    .toString().trim();
            userregist_pwd_value = userregist_pwd.getText().toString().trim();
            userregist_pwdconfirm_value = userregist_pwdconfirm.getText()
                    .toString().trim();
            userregist_phonecode_value = userregist_phonecode.getText().toString().trim();
            userregist_inviterInvitationCode_value = userregist_inviterInvitationCode.getText().toString().trim();
            if (TextUtils.isEmpty(userregist_phone_value)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(userregist_pwd_value)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(userregist_pwdconfirm_value)) {
                ToastUtils.showToast("请输入确认密码");
                return;
            }
            if (!userregist_pwd_value.equals(userregist_pwdconfirm_value)) {
                ToastUtils.showToast("输入的两次密码不一致");
                return;
            }
            if (!Utils.isValidPws(userregist_pwd_value)) {
                ToastUtils.showToast("密码格式不正确");
                return;
            }
            if (TextUtils.isEmpty(userregist_phonecode_value)) {
                ToastUtils.showToast("请输入验证码");
                return;
            }
            if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                ToastUtils.showToast("手机号码格式不正确");
                return;
            }
            if(!userregist_agreeornot.isSelected()){
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
          memberRegister(userregist_phone_value, userregist_pwd_value);

        } else if (id == R.id.userregist_getphonecode) {
            // Re-reads the field, because the user may have edited the number since the focus
            // check.
            userregist_phone_value = userregist_phone.getText().toString().trim();
            if (TextUtils.isEmpty(userregist_phone_value)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                ToastUtils.showToast("手机号码格式不正确");
                return;
            }
            //检查当前输入的手机号是否与用户焦点离开时校验的手机号码一致
            if (userregist_phone_value.equals(usablePhone)) {
                // The countdown restarts at recLen_num (120). The first tick is posted after 1000
                // ms, and the button is made unclickable so the code cannot be requested twice.
                recLen = recLen_num;
                Message message = handlerTime.obtainMessage(1);
                handlerTime.sendMessageDelayed(message, 1000);
                userregist_getphonecode.setText("(" + recLen
                        + ")秒后重新获取");
                userregist_getphonecode.setClickable(false);
                getAuthCode();
            } else {
                showDialog("请稍候...");

                UserApi.isMobilePhoneExist(userregist_phone_value,  new CallBack<String>() {

                    @Override
                    public void onSuccess(String response) {

                        try {
                            // This branch starts the countdown and sends the code but does not
                            // update usablePhone, so the next tap on this number queries the
                            // server again.
                            if (BaseJsonParser.getResult(response).isSuccess()) {
                                recLen = recLen_num;
                                Message message = handlerTime.obtainMessage(1);
                                handlerTime.sendMessageDelayed(message, 1000);
                                userregist_getphonecode.setText("(" + recLen
                                        + ")秒后重新获取");
                                userregist_getphonecode.setClickable(false);
                                getAuthCode();
                            } else {
                                ToastUtils.showToast("手机号码已被注册");
                                userregist_phone.requestFocus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });

            }

        } else if (id == R.id.qq_login) {
            // Each third-party button needs the login agreement checkbox to be selected before the
            // platform login starts.
            if(!userlogin_agreeornot.isSelected()){
            ToastUtils.showToast("请勾选用户协议和隐私政策");
            return;
        }
            thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
        } else if (id == R.id.weixin_login) {
            if(!userlogin_agreeornot.isSelected()){
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
                thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.sina_login) {
            if(!userlogin_agreeornot.isSelected()){
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
                thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
        } else if (id == R.id.btn_userlogin) {
            // Login validates in this order: phone present, password present, phone format,
            // agreement. Only the phone format is checked. The password format is checked only
            // during registration.
            userlogin_phone_value = userlogin_phone.getText().toString()
                    .trim();
            userlogin_pwd_value = userlogin_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(userlogin_phone_value)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(userlogin_pwd_value)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            if (!Utils.isAllMobileNumber(userlogin_phone_value)) {
                ToastUtils.showToast("手机号码格式不正确");
                return;
            }
            if(!userlogin_agreeornot.isSelected()){
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }

            memberLogin(userlogin_phone_value,userlogin_pwd_value);
        } else if (id == R.id.userHeaderBackIcon) {
            this.finish();
        }

    }




    // 获取验证码的倒计时handler
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    userregist_getphonecode.setText("(" + recLen
                            + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    recLen = recLen_num;
                    userregist_getphonecode.setText("重新获取验证码");
                    userregist_getphonecode.setClickable(true);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * recLen_num is the countdown length in seconds, and recLen is the value currently shown.
     * handleMessage reads both only when messages arrive, so declaring them after the handler is
     * fine.
     */
    private int recLen, recLen_num = 120;

    @Override
    protected void onDestroy() {
        // Removing the pending ticks stops the handler from updating the button's text after the
        // activity is destroyed.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void thirdLogin(SHARE_MEDIA platform, String openId, String nickname, String headurl,String gender) {
        String thirdType = "";
        switch (platform) {
            case WEIXIN:
                thirdType = "1";
                break;
            case QQ:
                thirdType = "2";
                break;
            case SINA:
                thirdType = "3";
                break;
            default:
                break;

        }
        thirdPlatformLogin(openId, nickname, headurl, gender.equals("男")?"1":"2", ConfigKeep.getNodeCode(), thirdType);
    }
    @Override
    protected void showDialog(String message) {
        showDialog("",message);
    }

    @Override
    protected void showDialog(String title,String message) {
        // If a dialog is already showing, only its text is updated. As a result, overlapping
        // requests share one dialog, and the first dismissDialog call hides it for all of them.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        }else
        dialog = ProgressDialog.show(this, title, message);

    }

    @Override
    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void initStatusBar() {
                // Colors the status bar with the skin's white and uses dark icons so they stay
                // visible on the light bar.
                ImmersionBar.with(this)
                        .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                        .statusBarDarkFont(true)
                        .init();
    }

    /**
     * The observer is bound to this activity's lifecycle. When the bind-phone flow posts
     * REFRESH_USER_BINDPHONRE_CLOSE, this screen closes too, which completes the third-party path
     * that left it open.
     */
    private void eventBuse(){
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_BINDPHONRE_CLOSE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
                if (UserLoginSimActivity.this !=null){
                    UserLoginSimActivity.this.finish();
                }

            }
        });
    }
}
