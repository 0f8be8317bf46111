/*
 * Shows a URL passed through newInstance in a WebView and lets the user share the current page or
 * step back through its history. initEventAndData reads title and url from the arguments, wires
 * the share and back buttons, sets up the WebView and loads the URL. As pages load, the clients
 * overwrite title and url with the current page's values, so a share picks up the page last titled
 * or finished. The back button is visible only while the WebView has history.
 */
package cn.solmelio.dmggpt.ui.web;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.base.BBShowShare;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.CommonShareInfo;

public class WebLinkFragment extends JBaseFragment {

    private WebView webView;

    private String title;

    private String url;

    private ImageView ivShare ; //右上角的分享按钮

    private ImageView ivBack ; //左上角的返回按钮

    /**
     * The arguments are stored in a Bundle so the framework can restore them if the fragment is
     * recreated; initEventAndData reads them back under the same keys.
     */
    public static WebLinkFragment newInstance(String title,String url){
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("url",url);
        WebLinkFragment myFragment = new WebLinkFragment();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    protected void initEventAndData() {
        Bundle mBundle =getArguments();
        if(mBundle!=null) {
            title = mBundle.getString("title");
            url = mBundle.getString("url");
        }
        webView = (WebView)findViewById(R.id.webview);

        ivShare = (ImageView) findViewById(R.id.iv_share);
        // Reads title and url at click time rather than at setup, so the shared values follow
        // navigation.
        ivShare.setOnClickListener((v)->{
            CommonShareInfo shareInfo =  new CommonShareInfo();
            shareInfo.shareTitle = title;
            shareInfo.shareWebUrl = url;
            BBShowShare.showShareDialogBB(getActivity(),shareInfo);
        });

        ivBack = (ImageView) findViewById(R.id.iv_back);
        // Steps back only within the WebView history. With no history the click does nothing, and
        // onPageFinished hides the button in that case anyway.
        ivBack.setOnClickListener((v)->{
            if (webView.canGoBack()) {
                webView.goBack();
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        });

        webView.setWebViewClient(new MyWebViewClient());
        WebSettings settings = webView.getSettings();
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
        settings.setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // js地理初始化
        settings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            settings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebChromeClient(new MyWebChromeClient());
        // Loaded last so the settings and clients above apply to the first page.
        webView.loadUrl(url);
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


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each finished load. It stores the page title and final URL for sharing
            // and shows the back button only when there is a page to return to.
            title = view.getTitle();
            ivBack.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
            WebLinkFragment.this.url = url;

            super.onPageFinished(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true in every case keeps navigation in this view: http(s) links load here
            // and other schemes are ignored.
            if (isAvaiableUrl(url))
                view.loadUrl(url);
            return true;
        }

    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Updates the share title as soon as the page reports it, before onPageFinished runs.
            WebLinkFragment.this.title = title;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        // location
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // With no attached activity no dialog can be shown, so the request is denied at once
            // instead of being left unanswered.
            if (getActivity() == null) {
                callback.invoke(origin, false, false);
                return;
            }
            // OK grants the request; Cancel or dismissing the dialog denies it. The final false
            // keeps either answer from outliving the current page.
            new AlertDialog.Builder(getActivity())
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(d -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_web_link;
    }
}
