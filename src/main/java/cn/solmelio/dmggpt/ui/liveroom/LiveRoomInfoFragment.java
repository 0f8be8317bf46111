/*
 * Shows a live room's description as rich text inside a WebView that loads one of two bundled
 * asset pages and hands the text over through a JavaScript bridge registered as "java". The text
 * and a style code come from newInstance, are stored in the fragment arguments, and are restored
 * in onCreate. When the view exists, init configures the WebView, picks the black page for style 2
 * and the white page otherwise, and starts loading it. Once a page finishes loading, the bridge
 * stores the text and calls the page's setBody, and the page then reads the text back through
 * getBody.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import com.tj.tjbase.utils.JSTool;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播详情
 */
@ContentView(R.layout.fragment_liveroom_info)
public class LiveRoomInfoFragment extends BaseFragment {
    /**
     * Asset page loaded for every style other than 2.
     */
    public static final String web_box_uri = "file:///android_asset/web_box_white.html";
    /**
     * Asset page loaded for style 2, together with the darker container background.
     */
    public static final String web_box_uri_black = "file:///android_asset/web_box_black.html";

    @ViewInject(R.id.liveroom_info)
    private WebView web_info;
    @ViewInject(R.id.content_lin)
    private LinearLayout content_lin;
    /**
     * Kept from init so the settings object is reused, not fetched again.
     */
    private WebSettings settings;

    /**
     * Created in init and shared with MyWebViewClient, which attaches it to or removes it from
     * each page it loads.
     */
    private JSBridgeInterface bridge;

    private String liveroom_info;

    /**
     * Style code: 2 selects the black page, and any other value, including the 0 read when the key
     * is missing, selects the white page.
     */
    private int style;

    private void setStyle(int style) {
        this.style = style;
    }

    /**
     * When the fragment has arguments, onCreate replaces this value with the "liveroom_info"
     * argument, so arguments decide the text after a recreate.
     */
    public void setLiveroom_info(String info) {
        this.liveroom_info = info;
    }

    /**
     * 实例
     */
    public static LiveRoomInfoFragment newInstance(String info, int style) {
        LiveRoomInfoFragment fragment = new LiveRoomInfoFragment();
        fragment.setLiveroom_info(info);
        fragment.setStyle(style);
        // The fields are also written into the arguments so that a fragment the system rebuilds
        // without newInstance still gets the text and style in onCreate.
        Bundle args = new Bundle();
        args.putString("liveroom_info", info);
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            liveroom_info = args.getString("liveroom_info");
            style = args.getInt("style");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        init();
    }

    private void init() {
        // A scale of 100 means 100%, so the page starts unzoomed.
        web_info.setInitialScale(100);
        web_info.setWebChromeClient(new MyWebChromeClient());
        web_info.setWebViewClient(new MyWebViewClient());
        bridge = new JSBridgeInterface(getActivity(), web_info);
        // The bridge is attached before any page loads, so the first asset page can already call
        // getBody.
        web_info.addJavascriptInterface(bridge, "java");
        settings = web_info.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Style 2 gives the container a live_info_bg_color background and gives the WebView weight
        // 1 with 20-pixel margins on every side before it loads the black page.
        if (style == 2) {
            content_lin.setBackgroundColor(getActivity().getResources().getColor(R.color.live_info_bg_color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(20, 20, 20, 20);
            web_info.setLayoutParams(params);
            web_info.loadUrl(web_box_uri_black);
        } else {
            web_info.loadUrl(web_box_uri);
        }
    }


    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation anim = new AlphaAnimation(0f, 1.0f);
            anim.setDuration(300);
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigations are handled here: asset pages keep the "java" bridge, and any other URL
            // has it removed before it loads.
            if (isAssetPage(url)) {
                view.addJavascriptInterface(bridge, "java");
            } else {
                view.removeJavascriptInterface("java");
            }
            view.loadUrl(url);
            // Returning true tells the WebView the navigation is already handled, because loadUrl
            // was called on the same view just above.
            return true;
        }

        private boolean isAssetPage(String url) {
            return url != null && url.startsWith("file:///android_asset/") && !url.contains("..");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation anim = new AlphaAnimation(1f, 0.0f);
            anim.setDuration(500);
            // The text is pushed after every finished load, including later navigations, so each
            // loaded page is sent setBody again.
            bridge.setRichText(liveroom_info);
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

    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity mContext, WebView mWebView) {
            super(mContext, mWebView);
        }

        private String richText;

        /**
         * The text is stored before invokeJs runs, so a page that calls getBody in response to
         * setBody reads the new value.
         */
        public void setRichText(String text) {
            richText = text;
            invokeJs("setBody");
        }

        /**
         * Only this method is exposed to page scripts, and it returns null until setRichText has
         * run.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;
        }
    }

}
