/*
 * Shows a web page whose address is the launching Intent's data Uri, in a WebView with JavaScript,
 * DOM storage, zoom and geolocation enabled. MyWebViewClient keeps http links inside the view and
 * fades the progress bar. MyWebChromeClient updates progress, sets the toolbar title and asks the
 * user before granting location. Downloads go to another app through an ACTION_VIEW intent, and
 * page script can call setPath through the JavaScript object "video" to open the video player.
 * onDestroy destroys the WebView, so nothing may use web after that.
 */
package cn.solmelio.dmggpt.ui.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.utils.L;
import com.tj.tjbase.utils.ToastUtils;

import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@Deprecated
@ContentView(R.layout.activity_web)
public class WebActivity extends BaseActivity {
    public static final String TAG = "WebActivity";
    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar mToolBar;
    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;

    private WebSettings settings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the toolbar's left image and the btn_back view close the activity.
        mToolBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // Registers this activity under the name "video", so page scripts can call its
        // @JavascriptInterface methods, here only setPath.
        web.addJavascriptInterface(this, "video");

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // On Lollipop and later, HTTP resources are allowed inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Lets media start without a tap; setMediaPlaybackRequiresUserGesture exists from
        // JELLY_BEAN_MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());
        // With no data Uri there is nothing to load, so a toast is shown and the activity closes
        // at once.
        Uri data = getIntent().getData();
        if (data != null) {
            web.loadUrl(data.toString());
        } else {
            showToast("没有可供打开的链接");
            finish();
        }

    }

    /**
     * Called from page script on a WebView background thread; an empty or null path shows a toast,
     * and any other value opens the player with an empty title.
     */
    @JavascriptInterface
    public void setPath(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("没有视频地址");
        } else {
            OpenHandler.openVideoPlayer(this, "", path);
        }

    }

    /**
     * Accepts a url only when it starts with "http", which also matches "https"; null or empty
     * returns false.
     */
    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.startsWith("http") || url.startsWith("https");
    }

    @Event(R.id.btn_back)
    private void onClickBack(View v) {
        finish();
    }

    class MyWebViewClient extends WebViewClient {
        /**
         * Always returns true, so the WebView never navigates by itself: http and https urls are
         * loaded in this view and every other scheme is dropped.
         */
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (isAvaiableUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(300);
            progressBar.startAnimation(alpha);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * The finished page's title replaces the toolbar title only when non-empty, so a page with
         * no title keeps the previous one.
         */
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation alpha = new AlphaAnimation(1, 0);
            alpha.setDuration(500);
            progressBar.startAnimation(alpha);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);
            if (mToolBar != null
                && !TextUtils.isEmpty(title)) {
                mToolBar.setMainTitle(title);
            }
            super.onPageFinished(view, url);
        }


        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    /**
     * Each download is passed to whichever app handles ACTION_VIEW for its url; if none does,
     * startActivity throws and the exception is only printed.
     */
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
            if (mToolBar != null
                && title != null) {
                mToolBar.setMainTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WebActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setCancelable(false)
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    @Override
    protected void onDestroy() {
        web.destroy();
        web = null;
        super.onDestroy();
    }
}
