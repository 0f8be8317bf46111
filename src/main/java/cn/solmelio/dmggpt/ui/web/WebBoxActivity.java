/*
 * Shows either an ad fetched by id or a local rich-text page in a WebView. When the Intent carries
 * an ad id above zero, loadData fetches the ad: a link ad loads its url, and a rich-text ad stores
 * its title and body and loads the bundled web_box.html asset. Otherwise the asset is loaded with
 * the title and body taken from the Intent extras. When the asset finishes loading,
 * MyWebViewClient passes the body to JSBridgeInterface, and the page reads body and title back
 * through the "java" object. The shared fields title, rich_text and json link these steps, so they
 * must be set before the page finishes.
 */
package cn.solmelio.dmggpt.ui.web;

import android.app.Activity;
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
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Ad;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import com.tj.tjbase.utils.JSTool;
import cn.solmelio.dmggpt.utils.L;
import com.tj.tjbase.utils.ToastUtils;

import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_web)
public class WebBoxActivity extends BaseActivity {
    public static final String TAG = "WebBoxActivity";
    /**
     * The local rich-text page; onPageFinished recognises it by "web_box.html" in the url.
     */
    public static final String web_box_uri = "file:///android_asset/web_box.html";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RICH_TEXT = "rich_text";
    public static String EXTRA_AD_ID = "adId";
    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar mToolBar;
    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    private WebSettings settings;
    /**
     * Ad id from EXTRA_AD_ID, 0 when absent; only values above zero start a fetch.
     */
    private int adId;
    private JSBridgeInterface bridge;
    /**
     * Raw response of a successful fetch; it stays null after an error, and that suppresses the
     * points toast.
     */
    private String json;
    /**
     * Title and body the page reads through the bridge; the bridge and the fetch callback share
     * them.
     */
    public String title;
    public String rich_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToolBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        rich_text= getIntent().getStringExtra(EXTRA_RICH_TEXT);
        // Starts at 100 percent scale instead of letting the WebView choose.
        web.setInitialScale(100);

        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());

        bridge = new JSBridgeInterface(this, web);
        // Page scripts reach the bridge under the name "java", and only its @JavascriptInterface
        // methods are callable.
        web.addJavascriptInterface(bridge, "java");
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());
        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        // With an ad id, the toolbar title comes from the loaded page or the fetched ad; without
        // one, the Intent title is shown at once when non-empty.
        if (adId > 0) {
            loadData();
        } else {
            web.loadUrl(web_box_uri);
            if (!TextUtils.isEmpty(title)) {
                mToolBar.setMainTitle(title);
            }
        }
    }

    @Event(R.id.btn_back)
    private void onClickBack(View v) {
        finish();
    }

    private void loadData() {
        // The request is asynchronous and its callbacks may run after the activity is destroyed,
        // which is why onSuccess checks web for null.
        Api.getPlAdInfo(adId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                json = result;
                // A null parse result, or an ad type other than Link and RichText, loads nothing;
                // json is still set, so the toast still appears.
                Ad ad = JsonParser.getPlAdInfo(result);
                if (ad != null && web != null) {
                    if (ad.getType() == Ad.Type.Link) {
                        web.loadUrl(ad.getLink());
                    } else if (ad.getType() == Ad.Type.RichText) {
                        WebBoxActivity.this.title = ad.getTitle();
                        WebBoxActivity.this.rich_text = ad.getAdText();
                        web.loadUrl(web_box_uri);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.i(TAG, "getPlAdInfo error " + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (json != null) {
                    ToastUtils.showToastCustom(context.getString(R.string.look_ad), JsonParser.getPoints(json));
                }
            }
        });
    }

    class MyWebViewClient extends WebViewClient {
        /**
         * Every url, whatever its scheme, is loaded in this WebView, and true is returned so the
         * system does not handle it.
         */
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            view.loadUrl(url);
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(300);
            progressBar.startAnimation(alpha);
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alpha = new AlphaAnimation(1, 0);
            alpha.setDuration(500);
            progressBar.startAnimation(alpha);
            progressBar.setVisibility(View.GONE);
            // For the asset, the body is pushed to the page and the stored title is used even when
            // null; for any other page, the document title is used only when non-empty.
            if (url.contains("web_box.html")) {
                bridge.setRichText(rich_text);
                mToolBar.setMainTitle(title);
            } else {
                String title = view.getTitle();
                if (mToolBar != null
                        && !TextUtils.isEmpty(title)) {
                    mToolBar.setMainTitle(title);
                }
            }

        }
    }

    /**
     * Hands downloads to another app through ACTION_VIEW; if no app accepts the url, the exception
     * is only printed.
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
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WebBoxActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setCancelable(false)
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


    /************* JS ********************/
    class JSBridgeInterface extends JSTool {
        /**
         * Body handed to the page by getBody; it changes only through setRichText.
         */
        private String richText;

        /**
         * The body is stored before invokeJs is given setBody and setTitle, so a getBody call made
         * by the page afterwards returns it.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
            invokeJs("setTitle");
        }

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        @JavascriptInterface
        public String getTitle() {

            return WebBoxActivity.this.title;
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            OpenHandler.openVideoPlayer(WebBoxActivity.this,"",url);
        }
    }

}
