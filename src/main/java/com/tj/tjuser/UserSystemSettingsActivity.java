/*
 * Settings screen: initEventAndData binds the views, loads the saved Wi-Fi-only and recommendation
 * flags from ConfigKeep into two check boxes, and then handles toggles and clicks. The Wi-Fi-only
 * box saves its value at once, but unchecking recommendations first asks for confirmation, and
 * cancelling re-checks the box. The text-size row opens a TextSizeSetupHandler dialog whose
 * callback refreshes the label and saves the chosen size. Logging out clears both the in-memory
 * and the stored user, posts a login-state event, refreshes follow data and closes the screen.
 */
package com.tj.tjuser;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.DialogCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 我的设置
 */

public class UserSystemSettingsActivity extends JBaseActivity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener {

    private WrapToolbar toolbar;
    private CheckBox cb_wifi_on ;
    private CheckBox cb_recommend ;

    private TextView tv_logout,tv_text_size;

    private RelativeLayout rl_text_size;

    private User user;
    private SharedUser sharedUser;

    @Override
    protected int getLayout() {
    return R.layout.tjuser_activity_user_setting;
    }

    @Override
    protected void initEventAndData() {

        toolbar = (WrapToolbar)findViewById(R.id.wrapToolbar);
        tv_text_size = (TextView)findViewById(R.id.textSize_set_text);
        tv_logout = (TextView)findViewById(R.id.tv_logout);
        cb_wifi_on = (CheckBox)findViewById(R.id.downvideo_bywifi_on);
        cb_recommend = (CheckBox)findViewById(R.id.recommend_on);
        rl_text_size = (RelativeLayout)findViewById(R.id.textSize_set_layout);

        boolean isDownvideo = ConfigKeep.isAllowDownload(true);
        // The saved value is applied before the listener is attached on the next lines, so loading
        // it shows no toast.
        cb_wifi_on.setChecked(isDownvideo); // wifi下观看视频

        tv_logout.setOnClickListener(this);
        cb_wifi_on.setOnCheckedChangeListener(this);
        cb_recommend.setOnCheckedChangeListener(this);
        rl_text_size.setOnClickListener(this);

        user = User.getInstance();
        sharedUser = new SharedUser(this);

        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });


        tv_text_size.setText(TextSizeSetupHandler.initTextSizeText());
        // Unlike the Wi-Fi box, this runs after its listener is attached, so if the saved value
        // differs from the layout's initial state, onCheckedChanged fires.
        cb_recommend.setChecked(ConfigKeep.isRecommendOpen(true));

        //只有用户登录进来的时候才显示，退出登录
        if (user.isLogined()){
            tv_logout.setVisibility(View.VISIBLE);
        }else {
            tv_logout.setVisibility(View.GONE);
        }

    }


    /** 仅wifi下观看视频  关闭个性化推荐  点击事件 */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {

        if (compoundButton == cb_wifi_on ) {
            ConfigKeep.setAllowDownload(isChecked);
            if (isChecked){
                ToastUtils.showToast("仅wifi网络观看视频");
            }else {
                ToastUtils.showToast("关闭仅wifi网络观看视频");
            }
        }else if (compoundButton == cb_recommend){
            // Turning recommendations on is saved at once; turning them off waits for the dialog's
            // result.
            if (!isChecked){
                DialogUtils.showConfirmDialog(UserSystemSettingsActivity.this,"关闭个性化推荐后，内容将随机展示", "","确定", "取消", new DialogCallBack() {
                    @Override
                    public void confirm(int i) {
                        // This is reached only from the unchecked branch, so the value saved here
                        // is always false.
                        ConfigKeep.setRecommendOpen(isChecked);
                    }

                    @Override
                    public void cancel() {
                        // Re-checking the box calls onCheckedChanged again with true, which saves
                        // the flag as open, so the stored value and the box agree after a cancel.
                        cb_recommend.setChecked(true);
                    }
                });
            }else {
                ConfigKeep.setRecommendOpen(isChecked);
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_logout){
            outLogin();
        }else if (view.getId() == R.id.textSize_set_layout){
          new TextSizeSetupHandler(mContext, getSupportFragmentManager(), new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
              @Override
              public void onTextSizeSetupChange(int itemTextSize) {
                  // The label is re-read from TextSizeSetupHandler rather than built from
                  // itemTextSize, so it matches whatever the handler now reports.
                  tv_text_size.setText(TextSizeSetupHandler.initTextSizeText());
                  //存储当前字号，在全局使用 PreferenceManager
                  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("content_text_size",itemTextSize).commit();
              }
          }).openTextSizeSetupDialog();
        }
    }

    private void outLogin(){
        // Both the singleton and the SharedUser copy are cleared, so a later read from either
        // source sees the user as logged out.
        user.clearUserInfo();
        sharedUser.clearUserInfo();
        ToastUtils.showToast("已登出");
        //刷新用户登录
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        TJFusionSubProviderImplWrap.getInstance().refreshFusionFollowData(true);
        finish();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

}
