/*
 * Sets up the WebView inside the base activity's init hook in a fixed order: the back button and
 * the first title, then the settings and both clients, and only then the load, so progress and
 * title updates from the first page reach the clients. Rich text wins over the intent's data URI
 * when both are given. With neither, the activity shows a toast and closes itself.
 */
package com.tj.tjweb;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 网页：打开 Intent 的 data 链接，或显示 EXTRA_RICH_TEXT 给的富文本（广告 web-box）。标题先用
 * EXTRA_TITLE，网页加载后换成网页的标题。
 */
public class WebActivity extends JBaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_RICH_TEXT = "rich_text";

    private WrapToolbar wrapToolbar;
    private WebView web;
    private ProgressBar progressBar;

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web_link;
    }

    @Override
    protected void initEventAndData() {
        web = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            wrapToolbar.setMainTitle(title);
        }
        // JavaScript and DOM storage let scripted pages run. Wide viewport with overview mode
        // scales a desktop-width page down to fit the screen.
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //只在本页打开 http 链接
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    // Every navigation is consumed by returning true. An http or https link
                    // reloads in this same view, and a link with any other scheme is dropped
                    // without leaving the page.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hides the bar once progress reaches 100. It shows again when a new navigation
                // restarts progress below that.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    wrapToolbar.setMainTitle(title);
                }
            }
        });
        String richText = getIntent().getStringExtra(EXTRA_RICH_TEXT);
        Uri data = getIntent().getData();
        if (!TextUtils.isEmpty(richText)) {
            // With a null base URL the HTML is loaded as data with no page origin, so relative
            // links in the rich text have nothing to resolve against.
            web.loadDataWithBaseURL(null, richText, "text/html", "utf-8", null);
        } else if (data != null) {
            web.loadUrl(data.toString());
        } else {
            ToastUtils.showToast("没有可供打开的链接");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class finishes tearing the activity down.
        web.destroy();
        super.onDestroy();
    }
}
