/*
 * Shows one image-and-text news item. It fetches the item through Api using the id, count id and
 * source flag from the launching Intent, then loads a local HTML template from the app assets into
 * a newly built WebView. ll_content shows one view at a time (loading, empty, network error,
 * server error or the WebView), and each update method clears it before adding its own. Once the
 * template page finishes loading, JSBridgeInterface pushes the article, user, subscription and
 * liked-comment data into it through invokeJs. Page scripts call back through the methods exposed
 * under the name java, and toolbar buttons, share dialogs, the bottom bars and speech all read the
 * shared content field.
 */
package cn.solmelio.dmggpt.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Ad;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.TopComment;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.styletype.StyleType;
import cn.solmelio.dmggpt.ui.base.ZanCallbackInterface;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.handler.ShakeChanceHandler;
import cn.solmelio.dmggpt.ui.handler.TopCommentHandler;
import cn.solmelio.dmggpt.ui.seepch.GetSynthesizerLister;
import cn.solmelio.dmggpt.ui.seepch.MTtsLisenterSpeechUtility;
import cn.solmelio.dmggpt.ui.setting.TextSizeSetupDialog;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import cn.solmelio.dmggpt.utils.L;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechError;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CallbackInterfaceCollection;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * getLayout and initEventAndData override JBaseActivity. initEventAndData is where views are
 * bound, listeners attached, the first request started and bus observers registered.
 */
public class NewsDetailTemplateActivity extends JBaseActivity {

    /**
     * These Intent extra keys are read by initContent, and each defaults to 0 when absent.
     * requestData returns at once while the id is 0 or negative, so a caller must put a positive
     * id under EXTRA_CID for anything to load.
     */
    public static final String EXTRA_CID = "Id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";
    private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();
    /**
     * Asset folder holding the detail templates. requestData appends 001.html or 002.html to it,
     * depending on the style type in each response.
     */
    public String base_template_uri = "file:///android_asset/detail_news/";
    /**
     * Full template URL chosen for the current response. It is empty until the first successful
     * request.
     */
    public String news_template_uri = "";
    private LinearLayout ll_content;
    /**
     * Makes onPageFinished swap in the WebView and push data once per WebView. It is reset to
     * false in onNewIntent and before every new WebView is built.
     */
    private boolean isFinished;
    private WebSettings settings;
    /**
     * Article parsed from the last successful response, or null after a failed parse or before any
     * response. Most toolbar and bridge handlers return early while it is null.
     */
    private Content content;
    /**
     * Bridge bound to the current WebView. It is replaced together with that WebView on every
     * successful response, so callers check it for null rather than keep a reference.
     */
    private JSBridgeInterface bridge;
    private int cid;
    private DialogShare dialogShare;
    private DialogShareAndFontSize dialogShareAndFontSize;
    /**
     * Last vote result pushed to the page. It is kept so the page can also pull it through
     * getVoteResult.
     */
    private String voteResultJson;
    /**
     * Read only by getBody to mark which comment ids are topped. When it is null or empty, every
     * comment is marked isToped 0.
     */
    private List<TopComment> topComments;
    /**
     * Raw reply JSON from the last onClickMoreCommentReply response. It is kept for
     * getMoreCommentReply.
     */
    private String commentMoreJson;
    private ImageView gallery_detail_share_btn;
    /**
     * Built in initComment after each successful load. It is shared by the comment bar, the
     * comment-count tap and the bridge's reply and detail methods, all of which check it for null.
     */
    private CommentBean commentBean;
    private CommentLayout comment_layout;
    private CommentNumLayout comment_num;
    private CollectionLayout collect_layout;
    private int countId;
    private int fromFlag;
    private WrapToolbar wrapToolbar;
    /**
     * Mirrors speech state into the toolbar's right icon. It shows the play image while speaking
     * or after resuming, and the pre image after pausing or on completion, whether or not
     * completion carried an error. Buffer, progress and other events are ignored.
     */
    private GetSynthesizerLister mTtsListener = new GetSynthesizerLister() {
        @Override
        public void onSpeakBegin() {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_play);
        }

        @Override
        public void onSpeakPaused() {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
        }

        @Override
        public void onSpeakResumed() {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_play);
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onCompleted(SpeechError error) {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };
    /**
     * Created on the first showShare call with the share fields that content holds at that moment,
     * then reused for every later call.
     */
    private UMShareUtil shareUtil;
    private MTtsLisenterSpeechUtility mTtsLisenterSpeechUtility;
    /**
     * These status views and the WebView are created lazily by their update or init methods and
     * then reused; only the WebView is rebuilt.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    private WebView web;
    private View serverErrorView;

    /**
     * Each value falls back to 0 when the extra is missing. This runs on first start and again
     * from onNewIntent, so a reused activity switches to the article in the new Intent.
     */
    private void initContent(Intent intent) {
        cid = intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resetting the flag lets the next page load swap the WebView in again. updateLoadingView
        // then shows the spinner and calls requestData with the new id.
        isFinished = false;
        initContent(intent);
        updateLoadingView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_template_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Subscribes to two LiveEventBus channels tied to this activity's lifecycle. A login or logout
     * reloads the article so user-dependent data is fetched again. A media subscription change is
     * forwarded to the page only when its id equals the article's self-media channel id.
     */
    private void eventBuse() {


        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(@Nullable UserMessageEvent state) {
                // Only login success and logout trigger a reload; any other login state is
                // ignored. The reload calls requestData directly, so the current view stays up
                // until the new response arrives.
                if (state != null && (state.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || state.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                    requestData();
                }
            }
        });
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent subState) {
                // A sub id of 0 is treated as having no target and is ignored, as is any event
                // that arrives before content or its self-media block exists.
                if (subState != null && subState.getSubId() != 0) {
                    if (content != null && content.getSelfMediaFre() != null && content.getSelfMediaFre().getSelfMediaFreChannelId() == subState.getSubId()) { //是当前对应要刷新订阅状态的文章
                        if (bridge != null) {
                            bridge.changeWeMediaSubscribeStatus(subState.getSubState());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Page media and speech are stopped first, while the bridge can still reach the page
        // through the WebView.
        if (bridge != null) {
            bridge.stopMedia();
        }
        if (mTtsLisenterSpeechUtility != null) {
            mTtsLisenterSpeechUtility.stopSpeaking();
        }
        // The WebView is detached from its parent, its JavaScript is turned off and its history
        // cleared before destroy(). The field is then set to null, so later null checks on web
        // skip it.
        if (web != null) {
            ll_content.removeView(web);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
            web = null;
        }
    }

    /**
     * 显示 web_template
     */
    private void updateDetailView() {
        // Swaps the current status view for the WebView. It is called only from onPageFinished, so
        // the loading view stays visible until the template has rendered.
        ll_content.removeAllViews();
        ll_content.addView(web, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void initLoadingView() {
        // Inflated with a null parent, so the MATCH_PARENT size given later to addView is the one
        // applied.
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView iv_loading = (ImageView) loadingView.findViewById(R.id.iv_loading);
        if (iv_loading != null) {
            // Loads the animated loading image as a GIF, caching the decoded resource on disk.
            Glide.with(mContext).asGif().load(R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(iv_loading);
        }

    }

    private void initEmptyView() {

        // Tapping the empty view retries through updateLoadingView, which shows the spinner and
        // requests again. The error and server-error views below do the same.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {

        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initServerErrorView() {

        serverErrorView = LayoutInflater.from(this).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * This is the single start and retry path, used by initEventAndData, onNewIntent and a tap on
     * any status view. It does nothing while ll_content is unbound, so a call before
     * initEventAndData neither shows the spinner nor requests.
     */
    public void updateLoadingView() {
        if (ll_content != null) {
            if (loadingView == null)
                initLoadingView();
            ll_content.removeAllViews();
            ll_content.addView(loadingView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            requestData();

        }
    }

    /**
     * This method, updateServerErrorView and updateEmptyView only swap the view shown and never
     * start a request. Each view is inflated on first use and reused after that.
     */
    public void updateErrorView() {
        if (ll_content != null) {
            if (errorView == null)
                initErrorView();
            ll_content.removeAllViews();
            ll_content.addView(errorView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    public void updateServerErrorView() {
        if (ll_content != null) {
            if (serverErrorView == null)
                initServerErrorView();
            ll_content.removeAllViews();
            ll_content.addView(serverErrorView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    public void updateEmptyView() {
        if (ll_content != null) {
            if (emptyView == null)
                initEmptyView();
            ll_content.removeAllViews();
            ll_content.addView(emptyView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void initEventAndData() {
        // The Intent must be read before updateLoadingView at the end of this method, because
        // requestData returns early while cid is still 0.
        initContent(getIntent());
        // The speech helper reports speaking state through mTtsListener, which switches the
        // toolbar icon.
        mTtsLisenterSpeechUtility = new MTtsLisenterSpeechUtility(mContext, mTtsListener);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                NewsDetailTemplateActivity.this.finish();
            }
        });
        // The read-aloud icon starts with its paused image and hidden. A tap on it calls
        // audioRead.
        wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
        wrapToolbar.setRightIconVisibility(false);

        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                audioRead();
            }
        });

        // The second right icon opens the combined share, font-size, collect and report dialog.
        wrapToolbar.setSubRightImageResource(R.mipmap.icon_news_more);
        wrapToolbar.setSubRightIconVisibility(true);

        wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
            @Override
            public void subRightImageclick() {
                showShareAndFontSizeDialog();
            }
        });

        // Views must be bound before updateLoadingView, because the success path of requestData
        // writes to comment_layout, comment_num and collect_layout.
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        comment_layout = (CommentLayout) findViewById(R.id.comment_layout);
        comment_num = (CommentNumLayout) findViewById(R.id.comment_num);
        collect_layout = (CollectionLayout) findViewById(R.id.collect_layout);
        gallery_detail_share_btn = (ImageView) findViewById(R.id.gallery_detail_share_btn);
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCollect();
            }
        });

        gallery_detail_share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // Starts the first load. Bus observers are registered afterwards and can also trigger
        // requestData.
        updateLoadingView();
        eventBuse();
    }

    /**
     * Builds the text to speak as the title, a Chinese full stop, then the body text. For example,
     * title "A" and text "B" give "A。B". With an empty title only the text is read, and nothing is
     * spoken when content is null or the combined text is empty.
     */
    private void audioRead() {
        if (content == null) {
            return;
        }
        String title = content.getTitle();
        String content_desc = content.getText();
        if (!TextUtils.isEmpty(title)) {
            content_desc = title + "。" + content_desc;
        }
        if (!TextUtils.isEmpty(content_desc)) {
            if (mTtsLisenterSpeechUtility != null) {
                mTtsLisenterSpeechUtility.spreak(content_desc);
            }
        }
    }

    /**
     * Builds a fresh WebView with JavaScript enabled, zoom controls off and wide-viewport fitting.
     * It registers a new bridge as the global java object, which must happen before loadUrl, since
     * an interface added later only appears on the next page load.
     */
    private void initWebView() {
        web = new WebView(mContext);
        // An initial scale of 100 renders the page at 100 percent before the overview-mode fitting
        // set below.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        // 缩放操作
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // 页面按屏幕宽度自适应
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
    }

    /**
     * Applies the stored text zoom percentage, 100 by default, to the settings of the latest
     * WebView. It therefore has to run after initWebView, which it does from onPageFinished and
     * from the font-size dialog.
     */
    private void setTextSize() {
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    private void onClickFontSize() {
        // The dialog's textSizeUnit argument is not used here. setTextSize re-reads the saved zoom
        // from ConfigKeep instead, so the dialog is expected to save the new value before calling
        // back.
        OpenHandler.openTextSizeSetupDialog(NewsDetailTemplateActivity.this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int textSizeUnit) {
                setTextSize();
            }
        });
    }

    /**
     * content must be non-null here, since its share fields are read when the util is first built.
     * Later calls reuse that util and only pick the target platform.
     */
    private void showShare(SHARE_MEDIA share_media) {
        if (shareUtil == null) {
            shareUtil = new UMShareUtil(new ShareUtilCallBack() {
                @Override
                public void shareStart() {
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            }, this, content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
        }
        shareUtil.shareDialogClick(share_media);
    }

    /**
     * The dialog is built once with four targets and reused. Title, subtitle, image and url are
     * passed on every show, so they follow the current content.
     */
    private void showShareDialog() {
        if (content == null) {
            return;
        }
        if (dialogShare == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            shareEnums.add(ShareEnum.QQ);
            dialogShare = new DialogShare(NewsDetailTemplateActivity.this, shareEnums, new ShareUtilCallBack() {
                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
    }

    /**
     * A new dialog is built on every tap, because the entry list depends on the current collection
     * state. CANLE_COLLECT appears when already collected, COLLECT when not, and neither before
     * collect_layout has a bean. Nothing happens while content is null.
     */
    private void showShareAndFontSizeDialog() {
        if (content != null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.COPY_LINK);
            shareEnums.add(ShareEnum.FONT_SIZE);
            if (collect_layout != null && collect_layout.getmCollectionBean() != null) {
                shareEnums.add(collect_layout.getmCollectionBean().getIsCollection() ? ShareEnum.CANLE_COLLECT : ShareEnum.COLLECT);
            }
            shareEnums.add(ShareEnum.REPORT);
            dialogShareAndFontSize = new DialogShareAndFontSize(NewsDetailTemplateActivity.this, shareEnums, new ShareAndFontSizeUtilCallBack() {
                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");

                }

                @Override
                public void sharePoster() {

                }

                @Override
                public void collectClick(int position) {
                    // Toggles collection through CollectionHandler. On completion, isSucAdd 1
                    // rewrites the dialog's collect slot to CANLE_COLLECT and any other value
                    // rewrites it to COLLECT, then the bottom collect layout re-checks its own
                    // state.
                    CollectionHandler.setCollection(collect_layout.getmCollectionBean(), new CallbackInterfaceCollection() {
                        @Override
                        public void onComplete(int isSucAdd) {
                            if (dialogShareAndFontSize.getAdapter().getList() != null) {
                                for (int i = 0; i < dialogShareAndFontSize.getAdapter().getList().size(); i++) {
                                    if (dialogShareAndFontSize.getAdapter().getList().get(i) == ShareEnum.CANLE_COLLECT || dialogShareAndFontSize.getAdapter().getList().get(i) == ShareEnum.COLLECT) {
                                        dialogShareAndFontSize.getAdapter().getList().set(i, isSucAdd == 1 ? ShareEnum.CANLE_COLLECT : ShareEnum.COLLECT);
                                        dialogShareAndFontSize.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            }
                            if (collect_layout != null) {
                                collect_layout.checkMemberCollectState();
                            }
                        }
                    });
                }

                @Override
                public void fontSizeChange() {
                    onClickFontSize();
                }

                @Override
                public void copyLink() {
                    // Uses the older android.text ClipboardManager. Appending an empty string
                    // turns a null share url into the text "null" instead of passing null.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(content.getShareUrl() + "");
                    ToastTools.showToast(mContext, "复制成功");
                }

                @Override
                public void reportClick() {
                    if (content != null) {
                        // The report screen receives the title, real id, content type, this
                        // screen's source flag and the item id.
                        TJReportProviderImplWrap.getInstance().launchReportActivityForDetail(mContext, content.getTitle(), content.getRealId(), content.getContentType(), fromFlag, content.getId());
                    }
                }
            });
            dialogShareAndFontSize.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to every share helper created so far, because any of them may
        // have started the activity whose result this is.
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (dialogShareAndFontSize != null) {
            dialogShareAndFontSize.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (shareUtil != null) {
            shareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    private void initComment() {

        // 设置评论数据
        comment_layout.setReference(this);
        // Rebuilt from the new content on each successful load. It uses the news type value, the
        // source flag and the title, with 0 and an empty string for the remaining arguments.
        commentBean = new CommentBean(content.getContentId(), content.getRealId(), TypeContent.NEWS.value(), content.getFromFlag(), 0, content.getTitle(), "");
        comment_layout.setCommentBean(commentBean);

        // 设置评论回复点击事件
        comment_num.setCommentNumListener(new CommentNumListener() {
            @Override
            public void onClickCommentNumListener() {
                // Tapping the comment count opens the full comment screen with the shared bean.
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
            }
        });
        comment_num.setCommentNum(content.getCommentCount()); // 设置评论数量
    }

    // 收藏按钮点击
    private void onClickCollect() {
        // Nothing happens before an article has loaded. Any exception from rebuilding the bean is
        // logged and dropped.
        if (content == null) {
            return;
        }

        try {
            // 设置当前收藏状态
            initCollectState();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initCollectState() {

        // The collected flag comes from content.isCollect() as the server returned it. The item id
        // fills both the first constructor argument and rId, while contentId is passed separately.
        CollectionBean collectionBean = new CollectionBean(content.getId(), content.getContentId(), TypeContent.NEWS.value(), content.getFromFlag(), content.isCollect());
        collectionBean.setTitle(content.getTitle());
        collectionBean.setImageUrl(content.getImgUrl());
        collectionBean.setSource(content.getSource());
        collectionBean.setPublishTime(content.getPublishTime());
        collectionBean.setrId(content.getId());

        // Handing the bean to the layout sets the collected state it shows.
        collect_layout.setCollectionBean(collectionBean); // 设置收藏状态
    }

    private void requestData() {
        // With no positive id the method returns silently and the loading view stays up. With no
        // network it shows the error view without calling Api.
        if (cid <= 0) {
            return;
        }
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                // content is replaced before the null check, so a failed parse leaves it null and
                // shows the empty view. Handlers that check for null then do nothing.
                content = JsonParser.getImageTextContentById(result);
                if (content == null) {
                    updateEmptyView();
                    return;
                }
                content.setFromFlag(fromFlag);
                int styleType = StyleType.typeTheme(JsonParser.getTemplateTheme(result).getStyle());
                if (styleType == 1) {
                    news_template_uri = base_template_uri + "001.html";
                } else {
                    news_template_uri = base_template_uri + "002.html";
                }
                initCollectState();//网络请求成功后，才能初始化
                initComment(); // 网络请求成功后，才能初始化
                // Each successful response creates a new WebView and a new bridge. The previous
                // WebView is removed and destroyed first; the new one is attached to ll_content
                // only in onPageFinished.
                isFinished = false;
                if (web != null) {
                    ll_content.removeView(web);
                    web.destroy();
                }
                initWebView();
                // Only the static template loads here. The article data reaches the page later
                // through the bridge, in onPageFinished.
                web.loadUrl(news_template_uri);

                //提示浏览内容
                ToastUtils.showToastCustom(mContext.getString(R.string.look_content), JsonParser.getPoints(result));
                // INVISIBLE keeps the comment bar's space in the layout, unlike GONE, so the
                // bottom area does not shift when comments are disallowed.
                if (content.isAllowComment()) {
                    comment_layout.setVisibility(View.VISIBLE);
                    comment_num.setVisibility(View.VISIBLE);
                } else {
                    comment_layout.setVisibility(View.INVISIBLE);
                    comment_num.setVisibility(View.INVISIBLE);
                }
                comment_num.setCommentNum(content.getCommentCount());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport or server error ends on the server-error view, whose tap retries.
                ex.printStackTrace();
                Log.d(TAG, "onError() returned: " + ex.getMessage());
                updateServerErrorView();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled request shows the empty view rather than an error view.
                updateEmptyView();
            }

            @Override
            public void onFinished() {
            }

        });
    }


    /**
     * 判断当前是否可以流量播放
     * true: 可以  false:不可以
     */
    public boolean isCanMobileNetPlay() {
        boolean content_video_play = ConfigKeep.isAllowDownload(true);
        NetworkType networkType = Utils.getNetworkType(getApplicationContext());
        if (!content_video_play) {
            return true;
        } else if (networkType == NetworkType.MOBILE) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Only logs page titles and JavaScript alerts. Alerts still go to the default handling through
     * super, and progress is passed through unchanged.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }

    }

    /**
     * Drives the swap from loading view to page, and keeps this WebView on the template by sending
     * every page-initiated navigation elsewhere.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This setup runs only while isFinished is false, and onNewIntent and each new WebView
            // set it back to false. A later finish event for the same WebView skips the swap-in and
            // the data push. The bridge can only call template functions once the page has loaded,
            // which is why the content is pushed here and not right after loadUrl.
            if (!isFinished) {
                updateDetailView();
                bridge.setContent(content);
                setTextSize();
                initTopStatus(content);
            }
            isFinished = true;
        }

        /**
         * Page-initiated navigations open in the separate web screen, and returning true keeps
         * this WebView on the template. An empty url is swallowed. The initial loadUrl does not
         * pass through this method, so the template itself still loads.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError's getters exist only from API 23, so on older devices the error is
            // not logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e(TAG, "onReceivedError: " + error.getErrorCode());
                Log.e(TAG, "onReceivedError: " + error.getDescription());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时取消加载
            super.onReceivedSslError(view, handler, error);
        }
    }

    // webview 与 js 交互
    class JSBridgeInterface extends JSTool {

        /**
         * Separate field from the activity's content, filled only by setContent. Bridge methods
         * read this one, so they see null until onPageFinished has run for this bridge.
         */
        private Content content;

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * Called once per page load from onPageFinished. It stores the article, then pushes body
         * settings and subscription state, user data and the liked-comment list into the page,
         * each through its own page function.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
            setUserData();
            initCommentTop();
        }

        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null) {
                    return;
                }

                // On success the local count goes up by one and is pushed back, for example 5
                // becomes 6 and setTop(6) runs, so the page updates without a reload. A failed
                // call changes nothing, and exceptions are logged and dropped.
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean isSuc) {
                        if (isSuc) {
                            content.setTopCount(content.getTopCount() + 1);
                            setTop(content.getTopCount());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onClickVideo(String result) {
            L.i(TAG, "onClickVideo " + result);

        }

        @JavascriptInterface
        public void onClickShareToWeiXin() {
            showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        @JavascriptInterface
        public void onClickShareToMoments() {
            showShare(SHARE_MEDIA.WEIXIN);
        }

        @JavascriptInterface
        public void onClickShareToQQ() {
            showShare(SHARE_MEDIA.QQ);
        }

        @JavascriptInterface
        public void onClickShareToSina() {
            showShare(SHARE_MEDIA.SINA);
        }

        @JavascriptInterface
        public void onClickShareToMore() {
            if (content == null) {
                return;
            }
            // The full share dialog needs content, so the tap is ignored until setContent has run.
            showShareDialog();
        }

        // 评论回复点击
        @JavascriptInterface
        public void clickReComment(String schedule) {

            LogUtil.d("点击回复" + schedule.toString());
            // Replies are possible only while the shared bean allows comments. parentId,
            // addComment and emoji support are written onto that same bean before the publish
            // screen opens, and they stay set on it for later uses.
            if (commentBean != null && commentBean.isAllowComment()) {
                if (commentBean != null) {
                    commentBean.setParentId(schedule.toString());
                    commentBean.setAddComment(false);
                    commentBean.setSupportEmo(false);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext, commentBean);
                }
            }
        }

        @JavascriptInterface
        public void jumpCommentDetail(String schedule) {

            // The reply detail screen opens only while comments are allowed. The page's id string
            // is passed through unchanged.
            if (commentBean != null && commentBean.isAllowComment()) {
                LogUtil.d("更多回复" + schedule.toString());
                TJAppProviderImplWrap.getInstance().launchCommentReplyActivity(mContext, schedule, commentBean);
            }
        }

        // 广告
        @JavascriptInterface
        public void onClickAd() {
            // A non-empty link opens in the web screen. Otherwise non-empty ad text is shown as a
            // titled web box, and with neither nothing happens.
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    TJWebProviderImplWrap.getInstance().launchWeb(mContext, ad.getLink());
                } else {
                    if (!TextUtils.isEmpty(ad.getAdText())) {
                        TJWebProviderImplWrap.getInstance().launchWebBox(mContext, ad.getTitle(), ad.getAdText());
                    }
                }
            }
        }

        @JavascriptInterface
        public void adJump(final String adId) {
            try {
                // The ad id arrives as a string. A value that is not a number is ignored by
                // catching NumberFormatException.
                OpenHandler.loadData(Integer.parseInt(adId), NewsDetailTemplateActivity.this);
            } catch (NumberFormatException e) {
            }
        }

        @JavascriptInterface
        public void onClickAd(String adId) {

        }

        @JavascriptInterface
        public void onClickImage(String imgs, String imgurlstr, String indexstr) {
            // The page sends a JSON-style array as text. Brackets and double quotes are stripped
            // and the rest is split on commas, so ["a.jpg","b.jpg"] becomes a.jpg and b.jpg. With
            // no list, only the tapped url is shown. indexstr must be an integer string.
            ArrayList<String> imageArray = new ArrayList<>();
            if (!TextUtils.isEmpty(imgs)) {
                String replace_left = imgs.replace("[", "");
                String replace_f = replace_left.replace("]", "");
                String replace_y = replace_f.replace("\"", "");
                String img_str = replace_y.replace("\"", "");
                String[] split = img_str.split(",");
                for (int i = 0; i < split.length; i++) {
                    imageArray.add(split[i]);
                }
            } else {
                imageArray.add(imgurlstr);
            }

            OpenHandler.openImagesActivity(mContext, imageArray, Integer.parseInt(indexstr));
        }


        public void setVoteResult(String voteResultJson) {
            // The value is stored first so that getVoteResult can return it, and then pushed to
            // the page.
            NewsDetailTemplateActivity.this.voteResultJson = voteResultJson;
            invokeJs("setVoteResult", voteResultJson);
        }

        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }

        @JavascriptInterface
        public void onClickTopComment(final String commentId) {

            // An empty id is ignored. Otherwise a Comment carrying only the id is liked, and on
            // success the server's like count goes to the page through setCommentTop.
            if (TextUtils.isEmpty(commentId)) {
                return;
            }
            Comment comment = new Comment();
            comment.setId(commentId);

            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess, int zanCount) {

                    if (isSuccess) {
                        Log.i("AAA", "点赞！");
                        setCommentTop(commentId, zanCount);
                    }
                }
            });
        }

        public void setCommentTop(String commentId, int zanCount) {
            invokeJs("setCommentTop", commentId, zanCount);
        }

        public void initCommentTop() {
            // Pushes the result of TopCommentHandler.handleTopList() to the page's initCommentTop
            // during setContent.
            invokeJs("initCommentTop", TopCommentHandler.handleTopList());
        }

        @JavascriptInterface
        public void onClickWeMediaDetail(int weMediaId) {
            if (content != null) {
                // The channel id comes from the article's self-media block, not from the weMediaId
                // argument.
                int weMediaChannelId = content.getSelfMediaFre().getSelfMediaFreChannelId();
                TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, weMediaChannelId);
            }
        }

        @JavascriptInterface
        public void subscribeWeMedia(int weMediaId) {
            // An id of 0 is ignored. Any other id goes to subClick, which sends a logged-out user
            // to the login screen first.
            if (weMediaId != 0) {
                subClick(weMediaId);
            }
        }

        @JavascriptInterface
        public void onClickContentLink(String contentId, String id, String type) {
            if (!TextUtils.isEmpty(contentId)) {
                // Builds a Content with only ids, type and this screen's source flag for
                // OpenHandler. id, contentId and type must be integer strings, or Integer.valueOf
                // throws.
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(contentId));
                content.setType(Integer.valueOf(type));
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(mContext, content);
            }
        }

        @JavascriptInterface
        public void onClickReplyComment(String commentId) {

            if (content != null) {
                // Builds a fresh bean from the article's content id, real id and type, so replying
                // here does not touch the shared commentBean.
                CommentBean bean = new CommentBean(content.getContentId(), content.getRealId(), content.getContentType());
                bean.setTitle(content.getTitle());
                OpenHandler.openCommentPublish(mContext, bean, commentId, 1, 0);
            }
        }

        @JavascriptInterface
        public void onClickCommentImage(String imgs, String imgurlstr, String indexstr) {
            // Same splitting as onClickImage except that quotes are kept. imgs must be non-null
            // and indexstr an integer string; for example [a,b] gives a and b.
            String replace_left = imgs.replace("[", "");
            String replace_f = replace_left.replace("]", "");
            String[] split = replace_f.split(",");
            ArrayList<String> imageArray = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                imageArray.add(split[i]);
            }

            OpenHandler.openImagesActivity(mContext, imageArray, Integer.parseInt(indexstr));
        }

        public void setMoreCommentReply(String commentId, String commentMoreJson) {
            // The raw reply JSON is stored for getMoreCommentReply and then pushed to the page
            // together with the parent comment id.
            NewsDetailTemplateActivity.this.commentMoreJson = commentMoreJson;
            invokeJs("setMoreCommentReply", commentId, commentMoreJson);
        }

        @JavascriptInterface
        public void onClickMoreCommentReply(final String commentId, String replyIds) {
            // Fetches the replies listed in replyIds and hands the unparsed response to the page
            // for commentId. Exceptions raised while pushing are logged.
            Api.listCommentByCommentIds(replyIds, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        setMoreCommentReply(commentId, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        // 投票按钮点击
        @JavascriptInterface
        public void submitVote(final String voteId, String optionId, final String drawRaffleId) {
            // A logged-out user is sent to login and no vote is sent. While the request runs, a
            // progress dialog is shown, and onFinished dismisses it whatever the outcome.
            if (User.isAlreadyLogined()) {
                Api.addBallotData(User.getInstance().getUserId(), voteId, optionId, new CallBack<String>() {
                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                        showDialog("正在投票...");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException arg0) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean arg1) {
                        ToastUtils.showToast("投票失败");
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The server message is toasted and the filtered JSON pushed for every
                            // parsed reply. Only state 1 adds the success toast with points and,
                            // when drawRaffleId is non-empty, requests a draw chance with the
                            // raffle id, vote id and 3.
                            int state = JsonParser.addBallotData(result);
                            JSONObject jsonObject = JsonParser.filterData(result);
                            ToastUtils.showToast(jsonObject.getString("message"));
                            setVoteResult(jsonObject.toString());
                            if (state == 1) {
                                ToastUtils.showToastCustom(mContext.getString(R.string.vote_success), JsonParser.getPoints(result));
                                if (!TextUtils.isEmpty(drawRaffleId)) {
                                    ShakeChanceHandler.getDrawRaffleChance(mContext, Integer.parseInt(drawRaffleId), Integer.parseInt(voteId), 3, null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }

        @JavascriptInterface
        public void onClickMoreComment() {
            // Opens the full comment list, but only after initComment has built the bean.
            if (commentBean != null) {
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
            }
        }

        @JavascriptInterface
        public void onClickRelatedContent(String relatedId) {
            if (content == null) {
                return;
            }
            // relatedId must be an integer string. The matching related item is opened as returned
            // by the lookup.
            Content relatedContent = content.getRelatedContentById(Integer.valueOf(relatedId));
            OpenHandler.openContent(mContext, relatedContent);
        }

        public void changeWeMediaSubscribeStatus(int subscribeStatus) {
            invokeJs("changeWeMediaSubscribeStatus", subscribeStatus);
        }

        /**
         * Sends the new like count and then switches the page to its liked look.
         */
        public void setTop(int top) {
            invokeJs("setTop", top);
            invokeJs("changedToTop");
        }

        /**
         * Switches only the page's liked look, for articles already recorded as liked in
         * initTopStatus.
         */
        public void setTopBg() {
            invokeJs("changedToTop");
        }

        private void setUserData() {
            // Sends memberName and memberId as one JSON string when logged in, and an empty string
            // otherwise, so the page can tell the two states apart.
            if (User.isAlreadyLogined()) {
                JsonObject user = new JsonObject();
                user.addProperty("memberName", User.getInstance().getUsername());
                user.addProperty("memberId", User.getInstance().getUserId());
                invokeJs("setUserData", user.toString());
            } else {
                invokeJs("setUserData", "");
            }
        }

        public void setData() {
            if (content == null) {
                return;
            }

            // A history entry is added unless TJAppProviderImplWrap reports isHistory() as true.
            if (!TJAppProviderImplWrap.getInstance().isHistory()) {
                // 添加历史记录
                addHistory(content);
            }

            // setBody receives an empty string and a colour value. The body itself is pulled by
            // the page through getBody.
            invokeJs("setBody", "", "#228CDE");
            // A missing self-media block counts as not subscribed and sends 0.
            if (content.getSelfMediaFre() != null && content.getSelfMediaFre().isSubscribeStatus()) {
                changeWeMediaSubscribeStatus(1); // 订阅状态
            } else {
                changeWeMediaSubscribeStatus(0); // 未订阅状态
            }
        }

        @JavascriptInterface
        public String getBody() {
            // The page pulls the article JSON here. Each commentList entry gets isToped 1 when its
            // id matches a topped comment id and 0 otherwise. For example, topped ids [7] with
            // comments 5 and 7 give 0 and 1. The inner loop stops at the first match, so a 0
            // written by an earlier mismatch is overwritten.
            String body = content.getRootJson();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(body);
                JSONArray jsonArray = jsonObject.getJSONArray("commentList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject toppedObj = jsonArray.getJSONObject(i);
                    String id = toppedObj.getString("id");
                    if (topComments != null && topComments.size() > 0) {
                        for (int j = 0; j < topComments.size(); j++) {
                            if (id.equals(topComments.get(j).getCommentId())) {
                                toppedObj.put("isToped", 1);
                                break;
                            } else {
                                toppedObj.put("isToped", 0);
                            }
                        }
                    } else {
                        toppedObj.put("isToped", 0);
                    }
                    jsonArray.put(i, toppedObj);
                }
                jsonObject.put("commentList", jsonArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        public void stopMedia() {
            // Called from onDestroy so the page stops any playing media before the WebView is
            // destroyed.
            invokeJs("stopMedia");
        }

        // 非 WIFI 时确认后继续播放视频
        @JavascriptInterface
        public void videoConfirm(String src) {
            // When isCanMobileNetPlay allows it, playback resumes at once. Otherwise the
            // mobile-data dialog asks first, and only its confirm button resumes playback.
            if (isCanMobileNetPlay()) {
                continuePlayVideo();
            } else {
                DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                    @Override
                    public void confirm(int index) {
                        continuePlayVideo();
                    }
                });
            }
        }

        @JavascriptInterface
        public void onClickReportContent() {
            // Reporting requires login, otherwise the login screen opens. It passes the same
            // fields as the report entry in the share dialog.
            if (User.isAlreadyLogined()) {
                TJReportProviderImplWrap.getInstance().launchReportActivityForDetail(mContext, content.getTitle(), content.getRealId(), content.getContentType(), fromFlag, content.getId());
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }

        // 跳转投票详情
        @JavascriptInterface
        public void jumpToVoteContentById(int contentId) {
            // Opens the vote detail screen for the id from the page, with 0 as the second
            // argument.
            OpenHandler.openVoteDetailActivity(mContext, contentId, 0);
        }

        @JavascriptInterface
        public void audio_play(boolean state) {
            // The state flag is only logged. Every call reads the article aloud through audioRead.
            LogUtil.d("播放===" + state);
            audioRead();
        }

        public void continuePlayVideo() {
            // Tells the page to start its video once playback has been allowed.
            invokeJs("videoPlay");
        }

    }

    private void addHistory(Content content) {
        // Records the article in local history with its ids, type value, title, publish time,
        // image and source flag.
        UserHistory history = new UserHistory(content.getId(), content.getContentId(), content.getTypeContent().value(), content.getTitle(), content.getPublishTime(), content.getImgUrl(), content.getFromFlag());
        HistoryHandler.addHistory(history);
    }

    private void subClick(int weMediaId) {
        // The tap does not send a subscribe or unsubscribe request itself. It queries the current
        // state and mirrors it into the page and the content. A subState of 1 means subscribed. A
        // failed query changes nothing.
        if (!User.getInstance().isLogined()) { // 判断是否登陆，若没登录去登录
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        } else { // 已经登录走订阅与取消订阅逻辑
            // 先查询订阅状态
            MediaSubHandler.isSubscribe(weMediaId, new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean isSuc, int subState) {
                    if (isSuc) {
                        if (subState == 1) {
                            if (bridge != null) {
                                bridge.changeWeMediaSubscribeStatus(1);
                            }
                            // The stored article is updated as well, so a later setData sends the
                            // same subscription state. The bridge holds this same object after
                            // setContent.
                            content.getSelfMediaFre().setSubscribeStatus(true);
                        } else {
                            if (bridge != null) {
                                bridge.changeWeMediaSubscribeStatus(0);
                            }
                            content.getSelfMediaFre().setSubscribeStatus(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up a local TopDao record for the article and, when one exists, switches the page to
     * its liked look. The parameter is only null-checked, while the lookup reads the field; both
     * hold the same article when called from onPageFinished. Database errors are logged.
     */
    private void initTopStatus(Content content) {
        if (content == null) {
            return;
        }

        try {
            TopDao dao = new TopDao();
            boolean exist = dao.exist(this.content.toTop());
            if (exist && bridge != null) {
                bridge.setTopBg();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
