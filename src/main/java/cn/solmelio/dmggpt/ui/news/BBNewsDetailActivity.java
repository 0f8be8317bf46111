/*
 * Shows a news detail page by loading the intent's "detailsH5Url" into a StreamFragment placed in
 * the container. The toolbar offers back, share and read-aloud buttons. initEventAndData calls
 * initContent first, so the fragment and the detailsH5Url field exist before the share button,
 * history entry and text request use them. getContentTxt fetches the plain text for speech in the
 * background and stores it in bbNewsContents, which startPlayNewsAudio reads later; until it
 * arrives, the voice button only shows a toast. Other code can reveal the hidden voice button with
 * setWrapToolbarBroadcastShow and lay the toolbar over the content with setVideoHeader.
 */
package cn.solmelio.dmggpt.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.base.BBShowShare;
import com.tj.tjcircle.bean.BBNewsContents;
import cn.solmelio.dmggpt.ui.partyplus.PartyMediaDetailFragment;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.StreamFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.UserHistory;
import cn.solmelio.dmggpt.listener.CallBack;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.widget.voice.VoiceUtils;

public class BBNewsDetailActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private FrameLayout container;
    /**
     * Stays null when the intent has no detailsH5Url. In that case no fragment is added and the
     * share button does nothing.
     */
    private StreamFragment streamFragment = null;
    private RainbowBean rainbowBean = null;
    /**
     * Set from the intent by initContentdetailsH5Url. getContentTxt uses it as a fallback source
     * for the content id.
     */
    private String detailsH5Url;
    private ConstraintLayout bbDetailRoot;
    /**
     * Filled in the background by getContentTxt and null until the response arrives.
     * startPlayNewsAudio treats null as nothing to play.
     */
    private BBNewsContents bbNewsContents;
    /**
     * The id sent to the text request, also passed as the speech id to startSpeaking.
     */
    private String contentId;


    @Override
    protected int getLayout() {
        return R.layout.activity_bb_news_detail;
    }

    @Override
    protected boolean isFontDark() {
        // Dark status bar icons on the white theme, light ones on the TV module's dark background.
        return !App.getInstance().isTvModule();
    }


    @Override
    protected boolean isShowFloatWindow() {
        return true;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run first, because it sets detailsH5Url and streamFragment, which the id fallback,
        // the history entry and the share button rely on.
        initContent(getIntent());
        bbDetailRoot = findViewById(R.id.bb_detail_root);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        container = findViewById(R.id.container);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });


        wrapToolbar.setSubRightImageResource(R.mipmap.icon_news_more);
        wrapToolbar.setSubRightIconVisibility(true);

        wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
            @Override
            public void subRightImageclick() {
                if (streamFragment != null) {
                    // Starts from the fragment's share data, then overrides id, title, time,
                    // source and type from the intent's RainbowBean. The image and web URL are
                    // taken from the intent only when the fragment left them empty.
                    CommonShareInfo commonShareInfo = BBShowShare.toCommonShareInfo(streamFragment.getShareInfo());
                    String detailsH5Url = getIntent().getStringExtra("detailsH5Url");
                    String cover = getIntent().getStringExtra("cover");
                    RainbowBean rainbowBean = (RainbowBean) getIntent().getSerializableExtra("data");
                    if (rainbowBean != null) {
                        commonShareInfo.setcId(rainbowBean.getBbTrueId() == null ? "" : rainbowBean.getBbTrueId());
                        commonShareInfo.shareTitle = rainbowBean.getTitle();
                        if (rainbowBean.getBbRainbowBean() != null) {
                            // Topic items hide the collect option in the share dialog.
                            if (TextUtils.equals(rainbowBean.getBbRainbowBean().getRpKey(), "topic")) {
                                commonShareInfo.setShowCollect(false);
                            }
                        }
                        commonShareInfo.setTime(rainbowBean.getTime());
                        commonShareInfo.setSource(rainbowBean.getSource());
                        commonShareInfo.setContentType(rainbowBean.getTypeContent().value());
                        if (TextUtils.isEmpty(commonShareInfo.shareImageUrl)) {
                            commonShareInfo.shareImageUrl = cover;
                        }
                        if (TextUtils.isEmpty(commonShareInfo.shareWebUrl)) {
                            commonShareInfo.shareWebUrl = detailsH5Url;
                        }
                        commonShareInfo.setListIcon(cover);
                    }
                    BBShowShare.showShareDialogBB(BBNewsDetailActivity.this, commonShareInfo);
                }
            }
        });
        wrapToolbar.setRightImageResource(R.drawable.ic_voice);
        // The voice button starts hidden; setWrapToolbarBroadcastShow reveals it.
        wrapToolbar.setRightIconVisibility(false);
        wrapToolbar.setRightImgClickListenter(() -> startPlayNewsAudio());
        //适配Tv
        if (App.getInstance().isTvModule()) {
            // The TV theme uses a transparent toolbar with white-tinted icons over a dark root,
            // matching getStatusBarColor.
            wrapToolbar.setToolbarBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            ViewUtils.setThemeImageBackGroundColorResource(
                    wrapToolbar.getIv_left(),
                    ContextCompat.getColor(this, R.color.white));
            ViewUtils.setThemeImageBackGroundColorResource(
                    wrapToolbar.getIv_right(),
                    ContextCompat.getColor(this, R.color.white));
            wrapToolbar.setSubRightImageResource(R.mipmap.tjcircle_icon_share_wihte);

            bbDetailRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1d1d1e));
        }
        rainbowBean = (RainbowBean) getIntent().getSerializableExtra("data");
        // A history entry is added only when the provider's isHistory returns false.
        if (!TJAppProviderImplWrap.getInstance().isHistory()) {
            addHistory(rainbowBean);
        }
        // Runs after rainbowBean is read, so its bbTrueId is tried before the URL.
        getContentTxt();


    }

    /**
     * Builds a UserHistory from the RainbowBean, using the first image as the cover and the
     * fragment's share title when the bean's title is empty.
     */
    private void addHistory(RainbowBean rainbowBean) {
        try {
            String detailsH5Url = getIntent().getStringExtra("detailsH5Url");
            if (TextUtils.isEmpty(detailsH5Url)) {
                detailsH5Url = streamFragment.getShareInfo().shareWebUrl;
            }
            String source = rainbowBean.getSource();

            String cover = "";
            if (rainbowBean.getImgList() != null && !rainbowBean.getImgList().isEmpty()) {
                cover = rainbowBean.getImgList().get(0);
            }
            UserHistory userhistory = new UserHistory(
                    rainbowBean.getId(),
                    rainbowBean.getContentId(),
                    rainbowBean.getTypeContent().value(),
                    rainbowBean.getTitle(),
                    rainbowBean.getTime(),
                    cover, 0);
            if (TextUtils.isEmpty(userhistory.getContentname())) {
                userhistory.setContentname(streamFragment.getShareInfo().shareTitle);
            }
            // The imgcount field stores the detail URL and the source joined by a comma, so URL u
            // and source s give "u,s".
            userhistory.setImgcount(detailsH5Url + "," + source);
            HistoryHandler.addHistory(userhistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the fetched text only when the parsed BaseParseBean has data; otherwise
     * bbNewsContents keeps its previous value.
     */
    private void getContentTxt() {
        contentId = rainbowBean != null ? rainbowBean.getBbTrueId() : "";
        // A null bean also gives an empty id here. The id then comes from the detail URL's query:
        // "...?id=7&contentId=9" gives "7", and "...?contentId=9" alone gives "9".
        if (TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(detailsH5Url)) {
            Uri uri = Uri.parse(detailsH5Url);
            String id = uri.getQueryParameter("id");
            String contentId = uri.getQueryParameter("contentId");
            this.contentId = TextUtils.isEmpty(id) ? contentId : id;
        }
        // With no id from either source, no request is made, and the voice button will only show a
        // toast.
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        Api.getContentTxt(contentId, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (!TextUtils.isEmpty(data)) {
                    BaseParseBean<BBNewsContents> baseParseBean = new Gson().fromJson(data, new TypeToken<BaseParseBean<BBNewsContents>>() {
                    }.getType());
                    if (baseParseBean != null && baseParseBean.getData() != null) {
                        bbNewsContents = baseParseBean.getData();
                    }
                }
            }
        });
    }

    /**
     * Pauses speech while it plays, resumes it when paused, and otherwise starts reading the
     * fetched detail text.
     */
    private void startPlayNewsAudio() {
        // Rapid repeat taps are ignored, so one gesture cannot toggle twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (bbNewsContents != null) {
            // state 1: speaking, state 2: paused
            if (VoiceUtils.getInstance().getState() == VoiceUtils.STATE_PLAYING) {
                VoiceUtils.getInstance().pauseSpeaking();
            } else if (VoiceUtils.getInstance().getState() == VoiceUtils.STATE_PAUSE) {
                VoiceUtils.getInstance().resumeSpeaking();
            } else {
                // The cover comes from the intent, then from the fragment's share image, and is
                // otherwise an empty string.
                String cover = getIntent().getStringExtra("cover");
                ShareInfo shareInfo = streamFragment.getShareInfo();
                if (TextUtils.isEmpty(cover)) {
                    if (!TextUtils.isEmpty(shareInfo.shareImageUrl))
                        cover = shareInfo.shareImageUrl;
                    else
                        cover = "";
                }
                // Fetched text with no detail body is treated the same as no content.
                if (TextUtils.isEmpty(bbNewsContents.getDetail())){
                    ToastUtils.showToast("暂无播放内容");
                    return;
                }
                VoiceUtils.getInstance().startSpeaking(contentId, bbNewsContents.getDetail(), bbNewsContents.getTitle(), cover);
                showFloatWindowDelay();
            }
        } else {
            ToastUtils.showToast("暂无播放内容");
        }

    }

    /**
     * Reads the bean from getIntent() and the URL from the intent passed in; when called from
     * initEventAndData, both are the launch intent.
     */
    private void initContent(Intent intent) {
        rainbowBean = (RainbowBean) getIntent().getSerializableExtra("data");
        streamFragment = initContentdetailsH5Url(intent);
        loadReplaceFragment();
    }

    private void loadReplaceFragment() {
        // commitAllowingStateLoss commits even after the activity's state has been saved, at the
        // risk of losing the change if the state is restored.
        if (streamFragment != null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, streamFragment).commitAllowingStateLoss();
    }

    private StreamFragment initContentdetailsH5Url(Intent intent) {
        if (intent != null) {
            detailsH5Url = intent.getStringExtra("detailsH5Url");
            // An empty or missing URL gives no fragment.
            if (TextUtils.isEmpty(detailsH5Url)) {
                return null;
            }
            return createStreamDetailsFragment(detailsH5Url);
        }
        return null;
    }

    /**
     * Static, so a detail fragment for a URL can be built without an activity instance.
     */
    public static StreamFragment createStreamDetailsFragment(String url) {
        return PartyMediaDetailFragment.newInstance(url);
    }


    @Override
    protected int getStatusBarColor() {
        return App.getInstance().isTvModule() ? R.color.color_1d1d1e : R.color.white;
    }

    /**
     * Makes visible the voice button that initEventAndData hid.
     */
    public void setWrapToolbarBroadcastShow() {
        wrapToolbar.setRightIconVisibility(true);
    }


    /**
     * Pins the container to the root's top and the toolbar's top to the container's top. The
     * toolbar then sits over the content, and its transparent background lets the content show
     * through.
     */
    public void setVideoHeader() {
        wrapToolbar.setToolbarBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bbDetailRoot);
        constraintSet.connect(container.getId(), ConstraintSet.TOP, bbDetailRoot.getId(), ConstraintSet.TOP);
        constraintSet.connect(wrapToolbar.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP);
        constraintSet.applyTo(bbDetailRoot);
    }
}
