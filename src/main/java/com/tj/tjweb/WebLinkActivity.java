/*
 * Shows an outer link in a WebView. initEventAndData reads the id, fromFlag and cId extras, wires
 * the toolbar and configures the WebView, then loadData asks WebApi for the link record. The
 * success callback parses it with WebJsonParser, keeps it in outLinkBean, loads its link URL and
 * puts its title in the toolbar; the share button does nothing until that record exists. onDestroy
 * destroys the WebView and nulls the field, which the callback checks so a response arriving later
 * is dropped. The inner clients drive the progress bar, answer location prompts, keep http links
 * in the view and hand downloads to another app.
 */
package com.tj.tjweb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.utils.L;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class WebLinkActivity extends JBaseActivity implements ShareUtilCallBack {
    public static final String TAG = WebActivity.class.getSimpleName();
    private WrapToolbar wrapToolbar;
    private WebView web;
    private WebSettings settings;
    private ProgressBar progressBar;
    private DialogShare dialogShare;
    public static String EXTRA_ID = "id";
    public static String EXTRA_fromFlag = "fromFlag";
    public static String EXTRA_cId = "cId";
    private int id;
    private int fromFlag;
    private int cId;
    /**
     * Null until the first successful response; the share button and share dialog read its title
     * and share URL.
     */
    private OutLinkBean outLinkBean;

    @Override
    protected void initEventAndData() {
        // A missing extra defaults to 0 for each of the three request parameters.
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_fromFlag, 0);
        cId = getIntent().getIntExtra(EXTRA_cId, 0);

        web = (WebView) findViewById(R.id.webview);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                WebLinkActivity.this.finish();
            }
        });

        wrapToolbar.setRightImageResource(R.mipmap.tjbase_ic_share);
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                // Tapping share before the link record arrives is ignored, since the dialog needs
                // its title and share URL.
                if(outLinkBean != null){
                    showShareDialog();
                }
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true); //启用js
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true); //启用内置缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        // Wide viewport with overview mode lays pages out at their declared width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // The mixed content setting exists from API 21; this mode lets an https page load http
        // resources.
        if (Build.VERSION.SDK_INT >= 21) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Lets media start without a tap; the setter exists from API 17.
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        web.setWebChromeClient(new MyWebChromeClient());

        id = getIntent().getIntExtra(EXTRA_ID, 0);
        loadData();
    }

    private void showShareDialog() {
        // The dialog is built once with four target platforms and reused, so later taps only show
        // it again with the current record.
        if (dialogShare == null) {
            List<ShareEnum> platList = new ArrayList<ShareEnum>();
            platList.add(ShareEnum.QQ);
            platList.add(ShareEnum.WECHAT);
            platList.add(ShareEnum.WECHAT_CIRCLE);
            platList.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, platList, this);
        }
        // The title is passed both as share title and description, an empty string in the third
        // position, and the record's share URL as target.
        dialogShare.showDialog(outLinkBean.getTitle(), outLinkBean.getTitle(), "", outLinkBean.getShareUrl());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share dialog if one was created, so a sharing flow
        // that opened another activity can complete; before any share only super sees the result.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web_link;
    }
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, which maps straight onto the bar.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Each location request from a page opens a dialog naming the requesting origin; Allow
            // grants and Deny refuses, both with retain false so the answer is not remembered and
            // the next request prompts again.
            new AlertDialog.Builder(WebLinkActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            //webview页面开始加载时，显示加载进度条
            progressBar.setVisibility(View.VISIBLE);

            // Makes the bar visible and fades it in over 300 ms each time a page starts loading.
            AlphaAnimation animation = new AlphaAnimation(0.0f,1f);
            animation.setDuration(300l);
            progressBar.startAnimation(animation);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Starts a 500 ms fade-out and then sets the bar GONE in the same call.
            AlphaAnimation animation = new AlphaAnimation(1f,0.0f);
            animation.setDuration(500l);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);

            // The page title is only logged; the toolbar keeps the title from the link record.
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
            //若链接为http开头则仍旧在该view上打开
            if (isAvaiableUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * 判断所给url是否是标准的http协议的url
     */
    private boolean isAvaiableUrl(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        if(url.startsWith("http") || url.startsWith("https")){
            return true;
        }
        return false;
    }

    //WebView下载文件监听器
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                // The download URL is handed to whichever app handles ACTION_VIEW for it; if none
                // can, or the URL cannot be parsed, the exception is caught and only printed.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent); //跳到浏览器下载
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    private void loadData(){
        WebApi.getOuterLinkById(id, fromFlag, cId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 页面可能已销毁
                if (web == null) {
                    return;
                }
                // The parser always returns a bean, so loadUrl runs with whatever link URL the
                // bean holds even after a failed parse; the toolbar title changes only when the
                // title is non-empty.
                outLinkBean = WebJsonParser.getOuterLinkById(result);
                if(outLinkBean != null){
                    web.loadUrl(outLinkBean.getLinkUrl());
                    if(!TextUtils.isEmpty(outLinkBean.getTitle())){
                        wrapToolbar.setMainTitle(outLinkBean.getTitle());
                    }
                }
            }

            // Errors, cancellation and completion take no action: no URL is loaded and the share
            // button stays inert.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
        // The WebView is destroyed before super.onDestroy, and nulling the field is what lets a
        // late loadData response see the activity is gone.
        web.destroy();
        web = null;
        super.onDestroy();
    }

    @Override
    public void shareStart() {

    }

    @Override
    public void shareSuccess() {

    }

    @Override
    public void shareCancel() {

    }

    @Override
    public void shareFailed() {

    }
}
