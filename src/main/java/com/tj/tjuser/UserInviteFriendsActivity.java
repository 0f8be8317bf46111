/*
 * Hosts the user's invitation page in a WebView and lets that page start shares. initView reads
 * the current user's invitation URL and builds a JSON string with member id, app name, share
 * targets and theme color. initWebView turns on JavaScript and exposes JSBridgeInterface to the
 * page as "java", and loadDetail loads the URL. When a page finishes loading, the JSON goes to the
 * bridge, which calls the page's setAppData; the page can read it back with getAppData and call
 * onClickShare. Links tapped inside the page open in a separate web screen.
 */
package com.tj.tjuser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.ShareBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInviteFriendsActivity extends JBaseActivity implements View.OnClickListener {
    //头布局
    private WrapToolbar wrapToolbar;

    private JSBridgeInterface bridge;
    private WebView web;
    private WebSettings settings;
    private ProgressBar progressBar;
    private ProgressBar progressBarMiddle;
    private TextView reload;

    /**
     * Read once in initView; with no user, embedURL and jsonAppData stay empty, so loadDetail
     * loads nothing and setAppData never calls into the page.
     */
    private User user = null;

    private String embedURL = "";
    private String shareURL = "";
    private String jsonAppData = "";
    private String appName = "";

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_invite_friends;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEnvet();
        initWebView();
        loadDetail();
    }

    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        this.web = (WebView) findViewById(R.id.webview);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar_top);
        this.progressBarMiddle = (ProgressBar) findViewById(R.id.progress_bar_middle);
        this.reload = (TextView) findViewById(R.id.btn_reload);
        this.reload = (TextView) findViewById(R.id.btn_reload);

        this.user = User.getInstance();
        // Read before getJSONResult runs, because the JSON payload includes the app name.
        this.appName = UserInviteFriendsActivity.this.getResources().getString(R.string.app_name);
        if (null != user) {
            jsonAppData = getJSONResult(user);
            embedURL = user.getInvitationUrl();
        }
    }

    private void initEnvet() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    private void initWebView() {
        // Starts at 100 percent scale; with the wide viewport and overview mode below, the page is
        // fitted to the screen width and zoom is turned off.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        // WebView settings
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.bridge = new JSBridgeInterface(this, web);
        // "java" is the name page scripts use for the bridge, e.g. java.getAppData() or
        // java.onClickShare(type, url).
        web.addJavascriptInterface(bridge, "java");
    }

    /**
     * Loads only a non-empty invitation URL; otherwise the WebView stays blank.
     */
    private void loadDetail() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        progressBarMiddle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(embedURL)) {
            web.loadUrl(embedURL);
        }
    }

    /**
     * Returns the JSON string the bridge hands to the page, or null when the user is null or a put
     * fails. The four shareTarget values are the same four types onClickShare recognises.
     */
    public String getJSONResult(User user) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (null != user) {
                jsonObject.put("memberId", "" + user.getUserId());// 用户ID
                jsonObject.put("appName", appName);
                jsonObject.put("shareTarget", "friends,weixin,qq,sina");
                getHexString(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
                jsonObject.put("themeColor", "#DF3435");

                return jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //整型 转十六进制色
    private String getHexString(int color) {
        // Masks each channel in place and ORs them back, so the result is the ARGB value in hex
        // without leading zeros, e.g. 0xFFDF3435 gives "#ffdf3435" and 0x00123456 gives "#123456".
        int alpha = color & 0xff000000;
        int red = color & 0xff0000;
        int green = color & 0xff00;
        int blue = color & 0xff;
        return "#" + Integer.toHexString(blue | (alpha | red | green));
    }

    //分享
    private void shareHandler(SHARE_MEDIA mShareMedia, ShareBean shareBean) {
        ShareHandler.handleShare(mShareMedia, this, shareBean, new ShareUtilCallBack() {
            @Override
            public void shareSuccess() {
                ToastUtils.showToast("分享成功");
            }

            @Override
            public void shareFailed() {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void shareCancel() {
                ToastUtils.showToast("分享取消");
            }

            @Override
            public void shareStart() {

            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Keeps its own copy of the JSON payload, pushes it to the page through setAppData, and lets
     * the page pull it with getAppData.
     */
    class JSBridgeInterface extends JSTool {
        private String mjsonAppData = "";

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Called from onPageFinished, so every finished page load pushes the payload again.
         */
        public void setContent(String content) {
            this.mjsonAppData = content;
            setAppData();
        }

        @JavascriptInterface
        public void onClickShare(String mType, String shareURL) {

            ShareBean shareBean = new ShareBean();

            try {
                String decodeURL = URLDecoder.decode(shareURL, "UTF-8");

                shareBean.setTitle("邀您体验示例新闻客户端");
                shareBean.setContent("点击下载即享积分奖励");
                shareBean.setShareUrl(decodeURL);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if ("weixin".equals(mType)) {//weixin微信
                shareHandler(SHARE_MEDIA.WEIXIN, shareBean);
            } else if ("friends".equals(mType)) {//friends朋友圈
                shareHandler(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);
            } else if ("qq".equals(mType)) {//qq QQ
                shareHandler(SHARE_MEDIA.QQ, shareBean);
            } else if ("sina".equals(mType)) {//sina 微博
                shareHandler(SHARE_MEDIA.SINA, shareBean);
            }
        }

        /**
         * Does nothing while the payload is empty; otherwise asks JSTool to call the page's
         * setAppData function.
         */
        public void setAppData() {
            if (TextUtils.isEmpty(mjsonAppData)) {
                return;
            }
            invokeJs("setAppData");
        }

        @JavascriptInterface
        public String getAppData() {
            return mjsonAppData;
        }
    }

    @Override
    protected void initStatusBar() {
        // Uses a white status bar with dark icons so the icons stay readable on white.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).init();
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    class MyWebViewClient extends WebViewClient {
        /**
         * The top progress bar fades in over 300 ms each time a page starts loading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);
            view.getTitle();
            super.onPageFinished(view, url);
            // Runs after the base handling, once the page has loaded, so the page can receive the
            // payload through setAppData.
            bridge.setContent(jsonAppData);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
            }
            return true;
        }
    }
}
