/*
 * Screen where a user sets up a camera push for one live room before going live. On creation it
 * starts the live SDK, reads the room id from the intent and loads the room detail, which fills
 * the title and the default seat (push stream). The user can change the seat, quality, camera,
 * orientation, flash and audio-only mode, and these choices are kept in fields. Start goes through
 * three steps in order: a server check that the stream URL is free, a request for microphone and
 * camera permission, and then a LiveConfig built from the fields and passed to
 * CameraPushMainActivity. If that screen returns RESULT_OK, this screen finishes too.
 */
package com.ralralia.tjtencentlive.livepusher;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.ralralia.tjtencentlive.R;
import com.ralralia.tjtencentlive.bean.LiveDetailBean;
import com.ralralia.tjtencentlive.http.MineLiveApi;
import com.ralralia.tjtencentlive.http.MineLivePaser;
import com.ralralia.tjtencentlive.livepusher.camerapush.model.LiveConfig;
import com.ralralia.tjtencentlive.livepusher.camerapush.ui.CameraPushMainActivity;
import com.ralralia.tjtencentlive.manager.LiveSelectManager;
import com.ralralia.tjtencentlive.manager.TencentLiveSdkManager;
import com.ralralia.tjtencentlive.utils.RemindDialogUtil;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.zcw.togglebutton.ToggleButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class LivePusherSettingActivity extends JBaseActivity {

    /**
     * Intent extra with the room id; if it is missing, -1 is read and the detail request is
     * refused.
     */
    public final static String KEY_LIVE_ID = "KEY_LIVE_ID";

    private final static int[] VIDEO_QUALITY_TYPE_ARR = new int[]{7, 3, 2, 1, 4, 5, 6};

    /**
     * Results for this code are accepted but nothing is done with them.
     */
    private final static int REQUEST_CODE_SELECT_RESOLUTION = 1001;
    /**
     * A RESULT_OK for this code also closes this screen.
     */
    private final static int REQUEST_CODE_START_PUSH = 1002;

    private WrapToolbar mToolbar;
    private View mSeatView;
    private TextView mTxtSeat;
    private View mQualityView;
    private TextView mTxtQuality;
    private RadioGroup mRadioFrontGroup;
    private RadioGroup mRadioLandGroup;
    private ToggleButton mToggleFlash;
    private ToggleButton mTogglePrueAudio;

    private RadioButton mRadioFront;
    private RadioButton mRadioLand;

    /**
     * Kept so onDestroy can dismiss it if it is still showing.
     */
    private Dialog mSeatSelectDialog;
    private Dialog mQualitySelectDialog;

    /**
     * 当前直播间ID 上个界面传递进来
     */
    private int mLiveId;
    /**
     * 当前选择的分辨率
     */
    private int mCurrentQuality = 2;
    /**
     * 当前选择的机位
     */
    private LiveDetailBean.LiveStreamBean mCurrentLiveSteam;
    /**
     * 闪光灯是否开启
     */
    private boolean isFlashOn = false;
    /**
     * 是否开启纯音频模式
     */
    private boolean isPrueAudio = false;
    /**
     * 直播详情
     */
    private LiveDetailBean mLiveDetailBean;
    /**
     * 录音权限
     */
    private boolean isAudioGranted = false;
    /**
     * 摄像头权限
     */
    private boolean isCameraGranted = false;

    @Override
    protected int getLayout() {
        return R.layout.tjtencentlive_activity_live_pusher_setting_layout;
    }

    @Override
    protected void initEventAndData() {
        // Started before anything else, so the SDK is ready before the push screen can be opened.
        TencentLiveSdkManager.getInstance().initTencentLiveSdk(getApplicationContext());

        mToolbar = findViewById(R.id.wrapToolbar);
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mSeatView = findViewById(R.id.rl_select_seat);
        mTxtSeat = findViewById(R.id.tv_seat);
        mQualityView = findViewById(R.id.rl_select_quality);
        mTxtQuality = findViewById(R.id.tv_quality);
        mRadioFrontGroup = findViewById(R.id.radio_group_camera);
        mRadioFront = findViewById(R.id.radio_btn_front);
        mRadioLandGroup = findViewById(R.id.adio_group_screen);
        mRadioLand = findViewById(R.id.radio_btn_land);
        mToggleFlash = findViewById(R.id.tog_btn_flash);
        mTogglePrueAudio = findViewById(R.id.tog_btn_prue_audio);

        // Read before the click handlers and the detail request, which both depend on it.
        mLiveId = getIntent().getIntExtra(KEY_LIVE_ID, -1);

        findViewById(R.id.btn_start_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStartButtonClick();
            }
        });

        mQualityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSelectQualityClick();
            }
        });

        mSeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSelectSeatClick();
            }
        });

        // Set off before the listener is attached, so isFlashOn keeps its initial false.
        mToggleFlash.toggleOff();
        mToggleFlash.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isFlashOn = on;
            }
        });

        mTogglePrueAudio.toggleOff();
        mTogglePrueAudio.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isPrueAudio = on;
                // Audio-only mode has no video, so the camera choice, the orientation choice and
                // the flash are all locked.
                if (isPrueAudio) {
                    disableRadioGroup(mRadioFrontGroup);
                    disableRadioGroup(mRadioLandGroup);
                    mToggleFlash.setEnabled(false);
                } else {
                    enableRadioGroup(mRadioFrontGroup);
                    enableRadioGroup(mRadioLandGroup);
                    // On leaving audio-only mode, flash is enabled again only if the front camera
                    // is not selected.
                    mToggleFlash.setEnabled(!mRadioFront.isChecked());
                }
            }
        });

        mRadioFront.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flash is only offered when the front camera is not chosen.
                mToggleFlash.setEnabled(!isChecked);
            }
        });

        // Runs after all views are bound, because the response fills the toolbar and seat label.
        getLiveInform(mLiveId);
        // Shows the fixed quality label for the default quality value.
        updateQualityView();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .init();
    }

    private void updateViewByLiveDetail(LiveDetailBean detailBean) {
        mLiveDetailBean = detailBean;
        // A null detail leaves every field unchanged.
        if (mLiveDetailBean != null) {
            mToolbar.setMainTitle(mLiveDetailBean.getTitle());
            mToolbar.setMainTitleVisibility(true);
            List<LiveDetailBean.LiveStreamBean> publishStreamUrls = mLiveDetailBean.getPublishStreamUrls();
            // The first stream becomes the default seat. If the list is empty the seat stays null,
            // so the seat and quality pickers do nothing and start shows a toast.
            if (publishStreamUrls != null && publishStreamUrls.size() > 0) {
                mCurrentLiveSteam = publishStreamUrls.get(0);
                updateSeatView();
            }
        }
    }

    private void updateSeatView() {
        // Shows an empty label when no seat is set.
        mTxtSeat.setText(mCurrentLiveSteam == null ? "" : mCurrentLiveSteam.getLabel());
    }

    private void updateQualityView() {
        // Always shows the same text, whatever value mCurrentQuality has.
        mTxtQuality.setText("高清");
    }

    private void handleSelectSeatClick() {
        if (mCurrentLiveSteam == null) {
            return;
        }

        // mLiveDetailBean is non-null here, because mCurrentLiveSteam is only set from this detail
        // or from the dialog built on its list.
        List<LiveDetailBean.LiveStreamBean> publishStreamUrls = mLiveDetailBean.getPublishStreamUrls();
        if (publishStreamUrls == null || publishStreamUrls.size() == 0) {
            ToastUtils.showToast("无推流地址可选择");
            return;
        }

        // With one stream there is nothing to choose, so no dialog opens.
        if (publishStreamUrls.size() == 1) {
            ToastUtils.showToast("只有当前一个机位进行推流");
            return;
        }

        mSeatSelectDialog = LiveSelectManager.createWheelSelectDialog(
                this, "选择机位", publishStreamUrls, new LiveSelectManager.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(LiveDetailBean.LiveStreamBean liveStreamBean) {
                        mCurrentLiveSteam = liveStreamBean;
                        updateSeatView();
                    }
                });
        mSeatSelectDialog.show();
    }

    private void handleSelectQualityClick() {
        if (mCurrentLiveSteam == null) {
            return;
        }

        // Offered only after a seat is known, like the seat picker.
        mQualitySelectDialog = LiveSelectManager.createWheelStringDialog(this,
                "直播质量", Arrays.asList(getResources().getStringArray(R.array.tjtencentlive_livepusher_video_quality_list)),
                new LiveSelectManager.OnStringItemSelectListener() {
                    @Override
                    public void onStringItemSelect(int position, String qualityValue) {
                        // The value stored is the 1-based list position; picking the first entry
                        // (position 0) stores 1. The label uses the first two characters, so each
                        // entry must have at least two characters or substring throws.
                        mCurrentQuality = position + 1;
                        mTxtQuality.setText(qualityValue.substring(0, 2));
                    }
                });
        mQualitySelectDialog.show();
    }

    /**
     * 请求直播详详情
     */
    private void getLiveInform(int liveRoomId) {
        // The guard checks the field mLiveId; the only caller passes that same value.
        if (mLiveId > 0) {
            // Closed in onFinished, which xUtils calls after success, error or cancel.
            showDialog("加载中...");
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", liveRoomId);
            MineLiveApi.getLiveInform(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Result object = MineLivePaser.getResult(result);
                    // The data part is mapped to LiveDetailBean; a null result leaves the screen
                    // as it was.
                    if (object.isSuccess()) {
                        LiveDetailBean bean = GsonTool.fromJson(
                                MineLivePaser.getDataString(result), LiveDetailBean.class);
                        if (bean != null) {
                            updateViewByLiveDetail(bean);
                        }
                    } else {
                        ToastUtils.showToast(object.getMsg());
                    }

                }

                // Errors are only logged; the seat stays null, so pressing start shows the "no
                // stream" toast.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    cex.printStackTrace();
                }

                @Override
                public void onFinished() {
                    dismissDialog();
                }
            });
        } else {
            ToastUtils.showToast("直播间ID错误，无法进行推流");
        }
    }

    private void handleStartButtonClick() {
        if (mCurrentLiveSteam == null) {
            ToastUtils.showToast("无推流地址，请选择推流机位");
            return;
        } else {
            String pushUrl = mCurrentLiveSteam.getUrl();
            // The check sends the id from the detail bean, while the push screen later gets
            // mLiveId from the intent.
            checkLiveStreamUsed(mLiveDetailBean.getId(), pushUrl);
        }
    }

    /**
     * 校验链接是否被使用
     */
    private void checkLiveStreamUsed(int liveId, String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", liveId);
        params.put("url", url);
        MineLiveApi.checkLiveStreamUsed(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result object = MineLivePaser.getResult(result);
                // Any result code other than 0 goes on to the permission step.
                if (object.getSuc() == 0) {//上个人只使用中
                    // With no server message, a reminder dialog is shown; otherwise the server's
                    // message is shown as a toast.
                    if (TextUtils.isEmpty(object.getMsg())) {
                        RemindDialogUtil.showLiveSeatDialog(LivePusherSettingActivity.this);
                    } else {
                        ToastUtils.showToast(object.getMsg());
                    }
                } else {
                    checkPermissionAndStartLive(url);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // If the check cannot reach the server, the flow still goes on to start the push.
                checkPermissionAndStartLive(url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled check only logs, and the push does not start.
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void checkPermissionAndStartLive(final String pushUrl) {
        // Both flags are reset before each request, so grants from an earlier attempt do not
        // count.
        isAudioGranted = false;
        isCameraGranted = false;

        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        };

        PermissionManager.getInstance().requestEach(this, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    isAudioGranted = true;
                }
                if (Manifest.permission.CAMERA.equals(permission)) {
                    isCameraGranted = true;
                }
                // onGranted runs once for each permission. For example, audio is granted first and
                // sets one flag, then camera is granted, both flags are true, and only then does
                // the launch happen.
                if (isAudioGranted && isCameraGranted) {
                    // Checked only at launch time, after both permissions are granted.
                    if (TextUtils.isEmpty(pushUrl)) {
                        ToastUtils.showToast("推流地址为空");
                        return;
                    }
                    // The play URLs are all sent empty; only the push URL and the config are
                    // filled in.
                    startLivePusher(pushUrl, "",
                            "", "",
                            "", getCurrentLiveConfig());
                }
            }

            // Denial does nothing, so the user stays on this screen with no message.
            @Override
            public void onDeniedWithNeverAsk(String permission) {

            }

            @Override
            public void onDenied(String permission) {

            }

        }, permissions);
    }

    private LiveConfig getCurrentLiveConfig() {
        LiveConfig liveConfig = new LiveConfig();

        // The live id and name are set only after the detail has loaded; the push URL is set only
        // when a seat is chosen.
        if (mLiveDetailBean != null) {
            liveConfig.setLiveId(mLiveId);
            liveConfig.setLiveName(mLiveDetailBean.getTitle());
        }

        if (mCurrentLiveSteam != null) {
            liveConfig.setPushUrl(mCurrentLiveSteam.getUrl());
        }

        // This is the 1-based position from the quality dialog, or the default of 2.
        liveConfig.setQualityPosition(mCurrentQuality);
        // The front camera is used if the front radio is checked; otherwise the back camera.
        // Landscape maps to SCREEN_H and anything else maps to SCREEN_V.
        liveConfig.setCameraType(mRadioFront.isChecked() ? LiveConfig.CAMERA_TYPE_FRONT : LiveConfig.CAMERA_TYPE_BACK);
        liveConfig.setScreenOrientation(mRadioLand.isChecked() ? LiveConfig.SCREEN_H : LiveConfig.SCREEN_V);
        liveConfig.setFlash(isFlashOn);
        liveConfig.setPrueAudio(isPrueAudio);

        return liveConfig;
    }


    private void startLivePusher(String pushUrl, String rtmpPlayUrl, String flvPlayUrl,
                                 String hlsPlayUrl, String accPlayUrl, LiveConfig liveConfig
    ) {
        Intent intent = new Intent(mContext, CameraPushMainActivity.class);
        // The room id comes from the intent value mLiveId, not from the detail bean.
        intent.putExtra("intent_live_room_id", mLiveId);
        intent.putExtra("intent_url_push", pushUrl);
        intent.putExtra("intent_url_play_rtmp", rtmpPlayUrl);
        intent.putExtra("intent_url_play_flv", flvPlayUrl);
        intent.putExtra("intent_url_play_hls", hlsPlayUrl);
        intent.putExtra("intent_url_play_acc", accPlayUrl);
        intent.putExtra("intent_live_config", liveConfig);
        // Started for a result, so onActivityResult can close this screen when the push ends with
        // RESULT_OK.
        startActivityForResult(intent, REQUEST_CODE_START_PUSH);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK are passed to super without any action.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_RESOLUTION:
                    break;
                case REQUEST_CODE_START_PUSH:
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The seat dialog is closed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (mSeatSelectDialog != null && mSeatSelectDialog.isShowing()) {
            mSeatSelectDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Each child button is disabled one by one; the group keeps its current checked state.
     */
    private void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    private void enableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }


}
