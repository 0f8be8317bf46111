/*
 * Shows an outer link inside a WebView. onCreate reads the id, fromFlag and cId extras, sets up
 * the WebView and its clients, and then calls loadData, which asks Api.getOuterLinkById for the
 * link details and loads the parsed Content's URL and title. That Content is what the share button
 * passes on, so sharing does nothing until the request succeeds. MyWebViewClient and
 * MyWebChromeClient drive the progress bar, keep navigation inside the view and answer location
 * prompts, and downloads are handed to other apps. onDestroy destroys and nulls the WebView, and
 * the asynchronous callbacks check for that before touching the UI.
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.utils.L;

import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.tjweb_activity_web_link)

public class WebLinkActivity extends BaseActivity {
    public static final String TAG = WebActivity.class.getSimpleName();

    @ViewInject(R.id.webview)
    private WebView web;

    private WebSettings settings;

    /**
     * Intent extra keys; an extra missing from the intent is read as 0.
     */
    public static String EXTRA_ID = "id";
    public static String EXTRA_fromFlag = "fromFlag";
    public static String EXTRA_cId = "cId";

    private int id;
    private int fromFlag;
    private int cId;

    /**
     * Stays null until loadData succeeds, or stays null if the response can't be parsed;
     * onClickShare returns early while it is null.
     */
    private Content content;

    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;

    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar mToolBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        id = getIntent().getIntExtra(EXTRA_ID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_fromFlag, 0);
        cId = getIntent().getIntExtra(EXTRA_cId, 0);

        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        //启用JavaScript
        settings.setJavaScriptEnabled(true);

        // 设置此属性，可任意比例缩放
        settings.setSupportZoom(true);
        // 启用内置缩放
        settings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        // 设置接近真是屏幕大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置支持DomStorage
        settings.setDomStorageEnabled(true);
        // js地理初始化
        settings.setGeolocationEnabled(true);

        // Lets pages served over https load http resources. The setter exists only from Lollipop
        // on, which is why the version is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Lets audio and video start without a tap. It is guarded because the setter exists only
        // from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            settings.setMediaPlaybackRequiresUserGesture(false);

        web.setWebChromeClient(new MyWebChromeClient());

        id = getIntent().getIntExtra(EXTRA_ID, 0);

        // Called after every setting and client is in place, so the first page load already uses
        // them.
        loadData();
    }
    /**
     * 检查URL是否有效，http\https开头
     */
    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        else if (url.startsWith("http") || url.startsWith("https"))
            return true;
        else
            return false;
    }

    @Event(R.id.tool_left_image_iv)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.tool_right_image_iv)
    private void onClickShare(View view){
        if (content == null)
            return;
        OpenHandler.openShareDialog(WebLinkActivity.this, content,0);
    }

    /**
     * 获取外链的详情
     */
    private void loadData() {
        // The request runs asynchronously, so its callbacks may arrive after the activity is gone;
        // that is why they test web, which onDestroy sets to null.
        Api.getOuterLinkById(id, fromFlag,cId,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // content is replaced even when parsing yields null; in that case nothing is
                // loaded and the share button stays inert.
                content = JsonParser.getOuterLinkById(result);
                // 页面可能已销毁
                if (null != content && web != null){
                    web.loadUrl(content.getLinkUrl());
                    // The toolbar keeps its layout title when the returned title is null or empty.
                    if (!TextUtils.isEmpty(content.getTitle()))
                        mToolBar.setMainTitle(content.getTitle());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 页面可能已销毁
                if (web != null)
                    Toast.makeText(WebLinkActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroy first, then null the field, so late request callbacks see web == null and skip
        // their UI work; super.onDestroy runs last.
        web.destroy();
        web = null;
        super.onDestroy();
    }

    /**
     * Shows the progress bar with a 300 ms fade-in when a page starts, and starts a 500 ms
     * fade-out and hides the bar when the page finishes.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);// 创建手动渐变
            aa.setDuration(300);
            progressBar.startAnimation(aa);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);// 创建手动渐变
            aa.setDuration(500);
            progressBar.startAnimation(aa);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates on its own: http and https links
            // load into this same view, and any other scheme is dropped.
            if (isAvaiableUrl(url))
                view.loadUrl(url);
            return true;
        }

    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        // location
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            final String reqOrigin = origin;
            final GeolocationPermissions.Callback reqCallback = callback;
            new AlertDialog.Builder(WebLinkActivity.this)
                    .setMessage(reqOrigin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The final false means the grant is not kept beyond the page
                            // currently shown, so a later page asks again.
                            reqCallback.invoke(reqOrigin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reqCallback.invoke(reqOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Closing the dialog with back or an outside touch counts as a denial,
                            // so the page is not left waiting for an answer.
                            reqCallback.invoke(reqOrigin, false, false);
                        }
                    })
                    .show();
        }
    }

    /**
     * Instead of downloading inside the app, the download URL is opened with an ACTION_VIEW intent
     * so another app can handle it.
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Throws ActivityNotFoundException when no app accepts the URL; the catch keeps
                // that from crashing the activity.
                startActivity(intent);
            } catch (Exception e) { // 捕捉异常
                e.printStackTrace();
            }
        }
    }

}
