/*
 * Lets a signed-in user view and edit their profile (nickname, age, gender, region and avatar) and
 * also bind a phone, change the password or cancel the account. Setup reads the stored user
 * through SharedUser into the in-memory user and fills the form from it. Edits collect in pending
 * fields until the toolbar's right text calls saveUserInfo; completeUserInfo then sends them, and
 * only on a successful reply copies them onto the user, persists it and closes. Avatar changes
 * take a separate path: a permission request, then the picture picker, then PushFileManager, which
 * updates only the in-memory user. One ProgressDialog field is reused by showDialog,
 * showProgressDialog and dismissDialog for every network call.
 */
package com.tj.tjuser;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjuser.dialog.MyChangeAvatarDialog;
import com.tj.tjuser.dialog.UserAddressPickerDialog;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import cn.solmelio.dmggpt.ui.user.listeners.OnAreaPickedListener;
import com.tj.tjuser.widget.dialog.BindPhoneDialog;
import com.tj.tjuser.widget.dialog.BindPhoneSetPwdDialog;
import com.tj.tjuser.widget.dialog.CancellationDialog;

import java.io.File;
import java.util.List;

public class UserPersonalSettingsActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key; when its value is non-empty, initEventAndData puts it in place of the
     * toolbar title.
     */
    public static final String USERINFO_TITLE = "title";
    /**
     * Request code matched in onActivityResult, where an OK result updates the bind-phone label
     * from the result's isBindSuc flag.
     */
    private static final int BINDPHONE = 5;

    private WrapToolbar wrapToolbar;
    private ImageView user_info_userAvatar; //用户头像
    private EditText et_changeUserNick; //用户昵称
    private EditText et_changeUserAge; //用户年龄
    private TextView userInfoUserArea;//用户选择的三级联动
    private TextView tv_male; //性别选择男
    private TextView tv_female; //性别选择女
    private JTextView tv_cancellation;//用户注销

    /**
     * Set to 1 in onClick before the avatar dialog is requested, and passed to
     * MyChangeAvatarDialog when onCreateDialog builds it.
     */
    private int type;//选择头像类型
    private MyChangeAvatarDialog myChangeAvatarDialog;//选择照片对话框

    /**
     * Id passed to showDialog(int) and matched in onCreateDialog to build the avatar picker
     * dialog.
     */
    private static final int CHOOSE_USERAVATAR_DIALOG = 1;//关于用户头像对话框

    /**
     * Pending edits. initUserInfo fills them from the user, and the form, the gender buttons and
     * the area picker change them. completeUserInfo sends them and copies them back onto the user
     * only after a successful reply.
     */
    private String userNick;
    /**
     * Local path of the chosen avatar image; upAvatarPhonto sets it just before
     * uploadUserAvatarTask turns it into a File.
     */
    private String userAvatarPath = "";
    private String userGender;
    private String userAge;
    private String province;//省份
    private String city;//城市
    private String county;//县级市
    /**
     * Display-only text built by joining province, city and county; the request sends the three
     * parts, not this string.
     */
    private String area;//省市县拼接的地区


    /**
     * In-memory copy of the stored user, read once in initEventAndData; initUserInfo leaves the
     * form unfilled when it is null.
     */
    private User user;
    private SharedUser sharedUser;


    /**
     * One dialog shared by every progress message here; showDialog updates it while it is showing
     * instead of opening a second one.
     */
    private ProgressDialog progressDialog;
    private TextView tv_bindPhone;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_userinfo;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra(USERINFO_TITLE);
        // Views must be bound before the toolbar title is set and before initUserInfo writes into
        // them.
        initview();
        if (!TextUtils.isEmpty(title)) {
            wrapToolbar.setMainTitle(title);
        }
        // Reads the persisted user; the same SharedUser later writes it back on save and clears it
        // on cancellation.
        sharedUser = new SharedUser(this);
        user = sharedUser.readUserInfo();
        initUserInfo();
        // Registers the close-event observer last, once the screen is fully set up.
        eventBuse();
    }

    /**
     * Binds views and routes every tappable row to onClick. The toolbar's left image closes the
     * screen without saving; its right text starts the save.
     */
    private void initview() {
        user_info_userAvatar = (ImageView) findViewById(R.id.user_info_userAvatar);
        et_changeUserNick = (EditText) findViewById(R.id.changeUserNick_Edit);
        et_changeUserAge = (EditText) findViewById(R.id.changeUserAge_Edit);
        tv_male = (TextView) findViewById(R.id.male_Text);
        tv_female = (TextView) findViewById(R.id.female_Text);
        tv_bindPhone = findViewById(R.id.bindPhone_text);
        RelativeLayout rl_userArea = (RelativeLayout) findViewById(R.id.changeUserArea);
        userInfoUserArea = (TextView) findViewById(R.id.user_info_userArea);
        RelativeLayout rl_userPassword = (RelativeLayout)
                findViewById(R.id.changeUserpws);
        RelativeLayout changeUserAvatar = (RelativeLayout) findViewById(R.id.changeUserAvatar);
        RelativeLayout rl_bindPhone = findViewById(R.id.bindPhone);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        tv_cancellation = (JTextView) findViewById(R.id.tv_cancellation);
        tv_cancellation.setOnClickListener(this);
        rl_userArea.setOnClickListener(this);
        changeUserAvatar.setOnClickListener(this);
        tv_male.setOnClickListener(this);
        tv_female.setOnClickListener(this);
        rl_userPassword.setOnClickListener(this);
        rl_bindPhone.setOnClickListener(this);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                saveUserInfo();
            }
        });
    }

    /**
     * Only the avatar is redrawn on each return. After uploadUserAvatarTask sets a new photo URL
     * on the in-memory user, the new picture therefore shows when the picker closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (user != null) {
            GlideUtils.loadUserPhotoCircleImage(user_info_userAvatar, user.getPhotoUrl());
        }
    }

    /**
     * Runs once at setup, so the fields and area are filled from the in-memory user. A
     * nickname, age, gender or area changed on screen but not yet saved is kept when the screen
     * resumes, for example after the picture picker or password screen returns.
     */
    private void initUserInfo() {
        if (user == null)
            return;
        GlideUtils.loadUserPhotoCircleImage(user_info_userAvatar, user.getPhotoUrl());
        // Pending values start as the user's current values. A save with no edits resends the same
        // data.
        userNick = user.getUsername().trim();
        province = user.getProvince();
        city = user.getCity();
        county = user.getCounty();
        // Plain concatenation with no separator, e.g. parts "A", "B" and "C" display as "ABC".
        area = province + city + county;
        if (TextUtils.isEmpty(userNick)) {
            et_changeUserNick.setHint("请输入昵称");
        } else {
            et_changeUserNick.setText(userNick);
        }
        userGender = user.getGender();
        // The stored gender string is parsed to a Sex so that setUserGenderUi highlights the
        // matching button.
        setUserGenderUi(User.Sex.parse(userGender));
        // The numeric age becomes text by joining it with an empty string, e.g. 25 gives "25".
        userAge = "" + user.getAge();
        et_changeUserAge.setText(userAge);

        userInfoUserArea.setText(!TextUtils.isEmpty(area) ? area : "");

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each branch matches one listener registered in
        // initview.
        int i = v.getId();
        if (i == R.id.changeUserArea) {
            showUSerAreaDialog();
        } else if (i == R.id.changeUserAvatar) {
            // The avatar dialog is built and shown inside onCreateDialog, not here.
            type = 1;
            showDialog(CHOOSE_USERAVATAR_DIALOG);
        } else if (i == R.id.bindPhone) {
            // A user whose phone is already bound only gets a toast and cannot open the binding
            // dialog.
            if (user.isBindPhone()) {
                ToastUtils.showToast("您是手机号码注册用户，不可修改手机绑定");
            } else {
                showBindPhoneDialog();
            }
        } else if (i == R.id.male_Text) {
            // Gender is kept as the Sex value string, the same form sent by completeUserInfo. The
            // UI is repainted by parsing it back, as initUserInfo does.
            userGender = User.Sex.Male.valueStr();
            setUserGenderUi(User.Sex.parse(userGender));
        } else if (i == R.id.female_Text) {
            userGender = User.Sex.Female.valueStr();
            setUserGenderUi(User.Sex.parse(userGender));
        } else if (i == R.id.changeUserpws) {
            // Changing the password reuses the forget-password screen, launched with an
            // update-password title.
            TJUserProviderImplWrap.getInstance().launchUserForgetPwdActivity(this, getResources().getString(R.string.tjuser_update_paw_title));
        } else if (i == R.id.tv_cancellation) {
            cancallationAccount();
        }
    }

    /**
     * Shows a confirmation first; only its confirm button sends the request, with user id, phone
     * and node code. A successful result clears the account and closes the screen, and a failed
     * result shows the server's message. Parse errors are only printed, and onFinished dismisses
     * the progress dialog in every case.
     */
    private void cancallationAccount() {
        CancellationDialog cancellationDialog = new CancellationDialog(this);
        cancellationDialog.setOnBtnClickListener(new CancellationDialog.OnBtnClickListener() {
            @Override
            public void btnVerify() {
                showProgressDialog("正在注销,请稍候...");
                UserApi.cancallationAccount(String.valueOf(user.getUserId()),
                        user.getPhone(), TJBase.getInstance().getNodeCode(),
                        new CallBack<String>() {

                            @Override
                            public void onSuccess(String result) {
                                try {
                                    Result jsonresult = BaseJsonParser.getResult(result);
                                    if (jsonresult.isSuccess()) {
                                        dismissDialog();
                                        cancallationAccountSuccess();
                                    } else {
                                        dismissDialog();
                                        ToastUtils.showToast(jsonresult.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable arg0, boolean arg1) {
                                // Only a toast here; the progress dialog is left for onFinished to
                                // dismiss.
                                ToastUtils.showToast("注销失败");

                            }

                            @Override
                            public void onFinished() {
                                dismissDialog();
                            }
                        });
            }

            @Override
            public void btnCancel() {

            }
        });
        cancellationDialog.show();
    }

    /**
     * Clears both the in-memory and the stored user before posting the logged-out event, so the
     * event goes out only after local data is gone. It then refreshes follow data and closes.
     */
    private void cancallationAccountSuccess() {
        ToastUtils.showToast("注销成功");
        user.clearUserInfo();
        sharedUser.clearUserInfo();
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        //刷新关注数据
        TJFusionSubProviderImplWrap.getInstance().refreshFusionFollowData(true);
        finish();
    }

    /**
     * BindPhoneDialog reports its own request start and finish, which show and hide the shared
     * progress dialog. On next, an existing account is bound at once with no password; otherwise a
     * password dialog is shown first.
     */
    private void showBindPhoneDialog() {
        BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(this);
        bindPhoneDialog.setOnStateChangeListener(new BindPhoneDialog.OnStateChangeListener() {
            @Override
            public void onRequestStart(String msg) {
                showProgressDialog(msg);
            }

            @Override
            public void onRequestFinish() {
                dismissDialog();
            }

            @Override
            public void onDialogNextClick(boolean isExists, String phone, String authCode) {
                if (isExists) {
                    boundMobilephone(authCode, isExists, phone, null);
                } else {
                    showBindPhoneSetPwdDialog(authCode, isExists, phone);
                }
            }
        });
        bindPhoneDialog.show();
    }

    /**
     * Hands the values collected by BindPhoneDialog to the password dialog. Its bind button
     * forwards phone, existence flag, code and the entered password to boundMobilephone.
     */
    private void showBindPhoneSetPwdDialog(String authCode, boolean isExists, String phone) {
        BindPhoneSetPwdDialog bindPhoneSetPwdDialog = new BindPhoneSetPwdDialog(this);
        bindPhoneSetPwdDialog.setPhone(authCode);
        bindPhoneSetPwdDialog.setAuthCode(phone);
        bindPhoneSetPwdDialog.setExist(isExists);
        bindPhoneSetPwdDialog.setOnClickBtn(new BindPhoneSetPwdDialog.OnClickBtnListener() {
            @Override
            public void onBtnBindClick(String phone, boolean isExists, String authCode, String pwd) {
                boundMobilephone(phone, isExists, authCode, pwd);

            }
        });
        bindPhoneSetPwdDialog.show();
    }

    /**
     * The picker writes the picked parts into the pending province, city and county fields and
     * updates the label; nothing is sent until the user saves.
     */
    private void showUSerAreaDialog() {
        UserAddressPickerDialog addressPickerDialog = new UserAddressPickerDialog(this, new OnAreaPickedListener() {
            @Override
            public void getPickedArea(String province, String city, String districts) {
                UserPersonalSettingsActivity.this.province = province;
                UserPersonalSettingsActivity.this.city = city;
                UserPersonalSettingsActivity.this.county = districts;
                area = UserPersonalSettingsActivity.this.province +
                        UserPersonalSettingsActivity.this.city +
                        UserPersonalSettingsActivity.this.county;
                userInfoUserArea.setText(area);
            }
        });
        // Anchors the picker to the bottom. Clearing the decor view's padding and setting
        // MATCH_PARENT width lets it span the full screen width.
        Window dialogWindow = addressPickerDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        addressPickerDialog.show();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }


    /**
     * The selected button gets its shaped background and white text; the other gets a plain white
     * background and the skin's gray text. Any value other than Female gets the male highlight.
     */
    public void setUserGenderUi(User.Sex sex) {
        int text_white = getResources().getColor(R.color.color_theme_white_title);
        int text_gray = SkinWrapper.getInstance().getSkinColor(R.color.color_sex_user_set_text);
        Drawable drawable_male = getResources().getDrawable(R.drawable.tjuser_shape_sexbg_left);
        Drawable drawable_female = getResources().getDrawable(R.drawable.tjuser_shape_sexbg_right);
        if (sex == User.Sex.Female) {
            tv_male.setBackgroundColor(text_white);
            tv_male.setTextColor(text_gray);

            tv_female.setBackground(drawable_female);
            tv_female.setTextColor(text_white);
        } else {
            tv_male.setBackground(drawable_male);
            tv_male.setTextColor(text_white);

            tv_female.setBackgroundColor(text_white);
            tv_female.setTextColor(text_gray);

        }

    }

    private void completeUserInfo() {
        // Uses the showDialog(String) override below, which shows the shared ProgressDialog, not a
        // managed dialog id.
        showDialog("正在保存，请稍候...");
        // An empty age is sent as 0, e.g. "" gives 0 and "30" gives 30. Integer.parseInt accepts
        // only whole-number text.
        int onlyAge = 0;
        if (!TextUtils.isEmpty(userAge)) {
            onlyAge = Integer.parseInt(userAge);
        }
        String userId = String.valueOf(user.getUserId());
        String userPhone = user.getPhone();
        String userPwd = user.getPassword();
        String userName = userNick;
        // The photo URL is sent empty; the picture is identified by photoId, which
        // uploadUserAvatarTask sets after an upload.
        String photoUrl = "";
        String userSex = userGender;
        String photoId = user.getPictureId();
        // A user with no picture id sends "0".
        if (TextUtils.isEmpty(photoId)) {
            photoId = "0";
        }
        int age = onlyAge;
        // Phone and password come unchanged from the stored user; only nickname, gender, region
        // and age are edited here.
        UserApi.completeUserInfo(userId, userPhone, userPwd, userName, userSex, photoId, photoUrl,
                province, city, county, age, new CallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            Result jsonresult = BaseJsonParser.getResult(result);
                            // Copies the sent values onto the same user object that
                            // uploadUserAvatarTask changed. writeUserInfo therefore also persists
                            // a newly uploaded photo URL and picture id.
                            if (jsonresult.isSuccess()) {
                                user.setUsername(userNick);
                                user.setGender(userGender);
                                user.setProvince(province);
                                user.setCity(city);
                                user.setAge(age);
                                user.setCounty(county);
                                sharedUser.writeUserInfo(user);
                                dismissDialog();
                                LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                        .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                                finish();
                            } else {
                                dismissDialog();
                            }
                            // The server's message is shown whether the save succeeded or not.
                            ToastUtils.showToast(jsonresult.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        // Only a toast here; onFinished dismisses the progress dialog.
                        ToastUtils.showToast("保存失败");

                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });

    }

    @Override
    protected Dialog onCreateDialog(int id) {

        if (id == CHOOSE_USERAVATAR_DIALOG) {//选择照片对话框
            // Selecting either option requests storage and camera permissions together. On grant,
            // it opens the camera or the gallery according to the clicked id and then dismisses
            // the dialog. A denial only shows a toast and leaves the dialog open.
            myChangeAvatarDialog = new MyChangeAvatarDialog(this, R.style.tjuser_MyDialogStyle,
                    new MyChangeAvatarDialog.MyDialogListener() {

                        @Override
                        public void onClick(View v) {
                            final int mValue = v.getId();
                            PermissionManager.getInstance().requestEachCombined(UserPersonalSettingsActivity.this, new PermissionCallBack() {
                                        @Override
                                        public void onGranted(String permission) {
                                            if (mValue == R.id.mydialog_takepic) {
                                                openCarmer();

                                            } else if (mValue == R.id.mydialog_choosepic) {
                                                openChoosepic();

                                            }
                                            myChangeAvatarDialog.dismiss();
                                        }

                                        @Override
                                        public void onDenied(String permission) {
                                            Toast.makeText(mContext, "请授权该应用必要权限!", Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onDeniedWithNeverAsk(String permission) {
                                            Toast.makeText(mContext, "请授权该应用缺少的必要权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.CAMERA);
                        }
                    }, type);
            // Same bottom-anchored, full-width window setup as the area picker.
            Window dialogWindow = myChangeAvatarDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            myChangeAvatarDialog.show();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
        }
        // The avatar dialog is already shown above, so the superclass result is what is returned
        // as the created dialog.
        return super.onCreateDialog(id);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; any other result leaves the label as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == BINDPHONE) {
                // A missing isBindSuc extra counts as false and shows the unbound label.
                boolean isBind = data.getBooleanExtra("isBindSuc", false);
                if (isBind) {
                    tv_bindPhone.setText("手机已绑定");
                } else {
                    tv_bindPhone.setText("手机绑定");
                }
            }
        }
    }

    /**
     * Uploads the file as index 1. On success, only the in-memory user gets the returned picture
     * id and URL, the avatar is redrawn and a login refresh event is posted. Storage is updated
     * only by a later successful save. On failure the user stays unchanged.
     */
    private void uploadUserAvatarTask() {
        File file = new File(userAvatarPath);
        PushFileManager.getInstance(mContext).pushFile(1, file, mContext, new PushFileCallback() {
            @Override
            public void onSucess(int index, UpFileCallBean fileBean) {
                int pictureId = fileBean.getId();
                String photoUrl = fileBean.getUrl();
                user.setPhotoUrl(photoUrl);
                user.setPictureId(pictureId + "");
                GlideUtils.loadUserPhotoCircleImage(user_info_userAvatar, user.getPhotoUrl());
                LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                        .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast("头像上传失败");
            }
        });
    }

    /**
     * Needs a third-party account on the global User instance, not the user field; without one it
     * shows a toast and sends nothing. It sends that platform's openid and its type value as
     * channel. A parse result of 0 means a wrong code and 1 means bound, which logs out and
     * closes; any other value shows nothing.
     */
    public void boundMobilephone(String phone, boolean isExists, String authCode, String pwd) {
        ThirdPlatform platform = User.getInstance().getFirstValidThirdPlatform();
        if (platform == null) {
            ToastUtils.showToast("当前没有绑定第三方账户");
            return;
        }
        String openID = platform.getOpenid();
        int channel = platform.getPlatformType().value();
        showProgressDialog("正在绑定,请稍候...");
        UserApi.boundMobilephone(phone, openID, ConfigKeep.getNodeCode(),
                isExists, authCode, pwd, channel, new CallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        int type = UserJsonParser.boundOrRemoveBoundOpenid(result);
                        if (type == 0) {
                            ToastUtils.showToast("验证码错误");
                        } else if (type == 1) {
                            ToastUtils.showToast("绑定成功,需重新登录");
                            User.logout(TJBase.getInstance().getContext());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("绑定失败");
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                        super.onFinished();
                    }
                });

    }

    /**
     * 保存用户个人信息
     */
    private void saveUserInfo() {
        // Reads both fields at save time, so text typed since initUserInfo is what gets sent.
        userNick = et_changeUserNick.getText().toString().trim();
        userAge = et_changeUserAge.getText().toString().trim();

        // Only the nickname is required; an empty age passes and is sent as 0.
        if (TextUtils.isEmpty(userNick)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        completeUserInfo();
    }

    @Override
    protected void showDialog(String msg) {

        // Uses an empty title, so only the message shows.
        showDialog("", msg);
    }

    @Override
    protected void showDialog(String title, String msg) {

        // Reusing a dialog that is already showing keeps consecutive requests from stacking
        // progress dialogs.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(msg);
        } else {
            progressDialog = ProgressDialog.show(this, title, msg);
        }

    }

    @Override
    protected void dismissDialog() {
        // Does nothing when no dialog is showing. Callbacks that dismiss in both onSuccess and
        // onFinished are therefore harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog(String title) {
        // The argument is shown as the dialog's message, not its title.
        showDialog("", title);
    }

    private void openChoosepic() {
        // Opens the gallery with cropping. The path at index 0 is trimmed and uploaded once per
        // list entry, so a one-item list gives one upload; a null or empty list uploads nothing.
        PictureSelectorUtils.getInstance().seletImagePhotoWithCut(this, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> detailImagePathList) {
                if (detailImagePathList != null && !detailImagePathList.isEmpty()) {
                    for (int i = 0; i < detailImagePathList.size(); i++) {
                        String string = detailImagePathList.get(0).trim();
                        upAvatarPhonto(string);
                    }
                }
            }

        });
    }

    private void openCarmer() {
        // Takes a photo with cropping; the result is handled in the same way as in openChoosepic.
        PictureSelectorUtils.getInstance().makePhotoWithCut(this, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> detailImagePathList) {
                if (detailImagePathList != null && !detailImagePathList.isEmpty()) {
                    for (int i = 0; i < detailImagePathList.size(); i++) {
                        String string = detailImagePathList.get(0).trim();
                        upAvatarPhonto(string);
                    }
                }
            }
        });
    }

    /**
     * An empty path shows a toast and skips the upload; otherwise the path is stored where
     * uploadUserAvatarTask reads it.
     */
    private void upAvatarPhonto(String string) {
        if (TextUtils.isEmpty(string)) {
            ToastUtils.showToast("图片不存在");
        } else {
            userAvatarPath = string;
            uploadUserAvatarTask();
        }
    }

    @Override
    protected void initStatusBar() {
        // Skin-colored status bar with dark icons. fitsSystemWindows keeps the content below the
        // bar.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Any event on the bind-phone close channel finishes this screen. The observer is tied to this
     * activity's lifecycle, so it stops with it.
     */
    private void eventBuse() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_BINDPHONRE_CLOSE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable UserMessageEvent event) {
                        finish();
                    }
                });

    }
}
