/*
 * Shows the about page from Config.URL_ABOUT_US in a WebView with JavaScript enabled, and exposes
 * a bridge object to the page under the name "java". Page script can call the bridge's two methods
 * to open the user agreement or the privacy page through TJWebProviderImplWrap. Link navigation is
 * kept inside the same WebView. initWebView runs after the views are looked up in
 * initEventAndData, since it configures wvAboutUs.
 */
package com.tj.tjuser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.JSTool;

/**
 *
 * 关于我们
 */
public class UserAboutWebActivity extends JBaseActivity {

    private WebView wvAboutUs;
    private WrapToolbar wrapToolbar;
    private WebSettings settings;
    private JSBridgeInterface bridgeInterface;





    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_about_web;
    }

    @Override
    protected void initEventAndData() {
        wvAboutUs = findViewById(R.id.wv_about_us);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        wvAboutUs.setWebChromeClient(new MyWebChromeClient());
        wvAboutUs.setWebViewClient(new MyWebViewClient());
        settings = wvAboutUs.getSettings();
        settings.setJavaScriptEnabled(true); // 支持JS
        settings.setSupportZoom(false); // 设置是否支持缩放
        settings.setBuiltInZoomControls(false); //是否使用内置的缩放机制
        settings.setDisplayZoomControls(false);  // 隐藏webview缩放按钮
        // The wide viewport honours the page's viewport settings, and overview mode zooms out so
        // the page width fits the screen. Zoom is disabled by the settings above.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        bridgeInterface = new JSBridgeInterface(UserAboutWebActivity.this, wvAboutUs);
        // The bridge is added before loadUrl so the "java" object is present for the page that
        // loads. Scripts reach it as window.java.
        wvAboutUs.addJavascriptInterface(bridgeInterface, "java");
        wvAboutUs.loadUrl(Config.URL_ABOUT_US);

    }

    @Override
    protected void initStatusBar() {
        // The status bar takes the skin's white color with dark icons, so the icons stay visible
        // on the light bar.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }

    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * 用户协议
         */
        @JavascriptInterface
        public void onClickUserArgument() {
            // Opens the agreement URL through the web provider, using the activity's mContext
            // rather than the bridge's.
            TJWebProviderImplWrap.getInstance().launchWeb(UserAboutWebActivity.this.mContext, Config.URL_USER_AGREEMENT);
        }

        /**
         * 隐私协议
         */
        @JavascriptInterface
        public void onClickPrivateArgument() {
            TJWebProviderImplWrap.getInstance().launchWeb(UserAboutWebActivity.this.mContext, Config.URL_PRIVACY);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
