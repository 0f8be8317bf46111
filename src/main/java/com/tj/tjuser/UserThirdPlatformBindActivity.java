/*
 * Account-binding screen: shows WeChat, Weibo and QQ toggles plus the bound phone number. It binds
 * or unbinds those platforms through ThirdPlatformHandler. initBindData clears all three toggles
 * and then checks each platform in the user's bound list, and it runs again through
 * onBindResultCallback after every bind or unbind. Clicks from a logged-out user are undone and
 * sent to login. A platform toggle is only acted on once a phone is bound; otherwise a dialog
 * offers phone binding. The phone text is read from SharedUser at start and again whenever a
 * REFRESH_USER_BINDPHONRE_STATE event arrives, and activity results are forwarded to the handler.
 */
package com.tj.tjuser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.listeners.ThirdPlatformHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserThirdPlatformBindActivity extends JBaseActivity implements View.OnClickListener {

    private ToggleButton tbBbindWeixin;
    private ToggleButton tbBindWeibo;
    private ToggleButton tbBindQQ;
    private TextView phone_text;

    private RelativeLayout bindPhone;

    /**
     * Created in initEventAndData and used for bind, unbind and activity results; it is null until
     * then.
     */
    ThirdPlatformHandler handler;
    /**
     * Assigned by setPhoneText from SharedUser, not from User.getInstance(); onClick uses it for
     * the phone-row check.
     */
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_third_platform_bind;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = ((WrapToolbar) findViewById(R.id.wrapToolbar));
        toolbar.setMainTitle("绑定设置");
        tbBbindWeixin = (ToggleButton) findViewById(R.id.tb_btn_bind_weixin);
        tbBindWeibo = (ToggleButton) findViewById(R.id.tb_btn_bind_weibo);
        tbBindQQ = (ToggleButton) findViewById(R.id.tb_btn_bind_qq);
        bindPhone = findViewById(R.id.bindPhone);
        phone_text = findViewById(R.id.phone_text);
        tbBbindWeixin.setOnClickListener(this);
        tbBindWeibo.setOnClickListener(this);
        tbBindQQ.setOnClickListener(this);

        toolbar.setLeftImgClickListenter(() -> finish());
        bindPhone.setOnClickListener(this);
        setPhoneText();
        initBindData();

        // Created after initBindData; this order is fine because the handler is only used from
        // clicks and activity results.
        handler = new ThirdPlatformHandler(this);


        // Observing with this activity as lifecycle owner ties the subscription to the screen, so
        // the phone text is refreshed only while it exists.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_BINDPHONRE_STATE,UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
                setPhoneText();
            }
        });

    }

    /**
     * 初始化绑定信息
     */
    private void initBindData() {
        // All three are reset first, so a platform missing from the list shows as unbound; for
        // example, a list with only QQ leaves WeiXin and Weibo unchecked.
        setBindState(false, ThirdPlatform.PlatformType.WeiXin);
        setBindState(false, ThirdPlatform.PlatformType.QQ);
        setBindState(false, ThirdPlatform.PlatformType.Weibo);
        List<ThirdPlatform> thirdPlatformList = User.getInstance().getBindThirdPlatforms();
        if (thirdPlatformList == null) {
            return;
        }
        for (int i = 0; i < thirdPlatformList.size(); i++) {
            ThirdPlatform thirdPlatform = thirdPlatformList.get(i);
            // Null entries and entries without a type are skipped, which also keeps null out of
            // the switch in setBindState, where it would throw.
            if (thirdPlatform != null && thirdPlatform.getPlatformType() != null) {
                setBindState(true, thirdPlatform.getPlatformType());
            }
        }
    }

    /**
     * 设置bindstate
     *
     * @param isChecked 是否绑定
     */
    private void setBindState(boolean isChecked, ThirdPlatform.PlatformType platformType) {
        // Any other platform type is ignored, so only these three toggles change.
        switch (platformType) {
            case WeiXin:
                tbBbindWeixin.setChecked(isChecked);
                break;
            case QQ:
                tbBindQQ.setChecked(isChecked);
                break;
            case Weibo:
                tbBindWeibo.setChecked(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * The boolean result is not read; the toggles are always rebuilt from the user's current bound
     * list.
     */
    private ThirdPlatformHandler.Callback onBindResultCallback = new ThirdPlatformHandler.Callback() {

        @Override
        public void onResultReturn(boolean result) {
            initBindData();
        }
    };

    @Override
    public void onClick(View view) {
        // A ToggleButton has already flipped its state when onClick runs, so flipping it back
        // undoes the click before login is launched.
        if (!User.isAlreadyLogined()) {
            if (view instanceof ToggleButton) {
                ((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
            }
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        if (view.getId() == R.id.bindPhone) {
            if (user != null && user.isBindPhone()) {
                ToastUtils.showToast("您是手机号码注册用户，不可修改手机绑定");
            } else {
                TJUserProviderImplWrap.getInstance().launchBindModifyPhoneActivity(mContext);
            }
        }
        if (view.getId() == R.id.tb_btn_bind_weixin) {
            isCheckedUserOnly(tbBbindWeixin, ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
        } else if (view.getId() == R.id.tb_btn_bind_weibo) {
            isCheckedUserOnly(tbBindWeibo, ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        } else if (view.getId() == R.id.tb_btn_bind_qq) {
            isCheckedUserOnly(tbBindQQ, ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A fresh SharedUser read replaces the user field each time, and a missing user or empty phone
     * leaves the current text unchanged.
     */
    private void setPhoneText() {
        SharedUser sharedUser = new SharedUser(this);
        user = sharedUser.readUserInfo();
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            phone_text.setText(user.getPhone());
        }
    }


    /**
     * isChecked is the state after the click: true means the user asked to bind, false means
     * unbind.
     */
    private void isCheckedUserOnly(ToggleButton toggleButton, ThirdPlatform.PlatformType platformType, ThirdPlatformHandler.Callback callback) {
        User user = User.getInstance();
        if (user != null) {
            // Without a bound phone, the click is undone and the phone-binding dialog is shown
            // instead of changing the binding.
            if (!user.isBindPhone()) {
                if (toggleButton != null) {
                    toggleButton.setChecked(!toggleButton.isChecked());
                }
                openOnlyUserBindPhoneDialog();
            } else {
                if (toggleButton != null && toggleButton.isChecked()) {
                    // The toggle goes back to unchecked until the bind finishes, and
                    // onBindResultCallback then re-checks it from the user's list if the bind
                    // succeeded.
                    toggleButton.setChecked(!toggleButton.isChecked());
                    handler.bind(platformType, callback);
                } else {
                    // The toggle stays unchecked here, and the callback restores it if the
                    // platform is still bound afterwards.
                    handler.unbind(platformType, callback);
                }
            }
        }
    }


    public void openOnlyUserBindPhoneDialog() {
        // Built with setCancelableAll(false), so only its two buttons close the dialog.
        JDialog.Companion
                .init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjuser_dialog_user_phone_only)

                .setGravity(Gravity.CENTER)

                .setCancelableAll(false)

                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NotNull ViewHolder viewHolder, @NotNull BaseDialog<?> baseDialog) {
                        BaseDialog dialog = baseDialog;
                        viewHolder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btn_next_bind).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Login is checked again at the moment of the tap before the
                                // phone-binding screen opens.
                                if (!User.isAlreadyLogined()) {
                                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                                    return;
                                }
                                TJUserProviderImplWrap.getInstance().launchBindModifyPhoneActivity(mContext);
                            }
                        });

                    }
                })
                .show();
    }




}
