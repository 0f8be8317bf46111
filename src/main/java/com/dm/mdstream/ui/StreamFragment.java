/*
 * Hosts a stream web page in a bridge web view that sits inside a pull-to-refresh layout.
 * onViewCreated looks up the views. onActivityCreated then registers an ActivityContext with the
 * reporter, runs init to wire the handlers, listeners, clients and origin check, applies the saved
 * text size and loads h5Url. A pull gesture calls the page's "doPullDownRefresh" handler. The page
 * answers through onDone, which shows a tip banner and slides the content up. File chooser and
 * permission results are routed back to the StreamWebChromeClient, which holds the pending upload
 * callbacks.
 */
package com.dm.mdstream.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dm.logger.Logger;
import com.dm.mdstream.R;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.SecurityPolicyChecker;
import com.dm.mdstream.bridge.handler.impl.MDHandlerManager;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.utils.MediumUtils;

/**
 * Base fragment hosting a stream H5 page
 */
public class StreamFragment extends Fragment implements EasyBridgeWebView.OnRefreshEnabledListener, EasyBridgeWebView.OnPullDownRefreshDoneListener,
        EasyBridgeWebView.OnWebTitleGotListener, EasyBridgeWebView.OnWebShareInfoGotListener, EasyBridgeWebView.OnDismissPageListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the page URL. onActivityCreated reads it back when h5Url is null, for
     * example after the system recreates the fragment from its arguments alone.
     */
    public static final String H5_DETAILS_URL = "detailsH5Url";

    protected EasyBridgeWebView webView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * URL loaded into the web view; the policy checker set in init also compares every bridge
     * caller against its origin.
     */
    protected String h5Url;

    /**
     * Tip banner that onDone shows above the content and hides again when the slide animation
     * ends.
     */
    private View recPanel;
    private TextView recTips;

    /**
     * Optional outer listener; onGotTitle forwards each page title to it.
     */
    private EasyBridgeWebView.OnWebTitleGotListener webTitleGotListener;
    /**
     * Receives the web view's scrollY on every scroll-up check, and -1 when the tip banner starts
     * sliding away.
     */
    private AppBarLayoutChangedListener appBarLayoutChangedListener;
    /**
     * Kept so that onActivityResult and onRequestPermissionsResult can reach the upload callbacks
     * and camera URI it holds.
     */
    private StreamWebChromeClient streamWebChromeClient;
    private ActivityContext activityContext;
    private ShareInfo shareInfo;

    /**
     * Sets the field and also stores the URL in the arguments, because only the arguments survive
     * when the system recreates the fragment.
     */
    public static StreamFragment newInstance(String h5Url) {
        StreamFragment fragment = new StreamFragment();
        fragment.h5Url = h5Url;
        Bundle args = new Bundle();
        args.putString(H5_DETAILS_URL, h5Url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_stream, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups must finish before onActivityCreated runs init, which uses
        // swipeRefreshLayout and webView directly.
        recPanel = view.findViewById(R.id.rec_panel);
        recTips = (TextView) view.findViewById(R.id.rec_tips);

        webView = (EasyBridgeWebView) view.findViewById(R.id.webView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created once the activity exists and handed to the reporter singleton;
        // getActivityContext returns this same instance.
        activityContext = new ActivityContext(getActivity(), getView());
        MediumReporter.getInstance().setActivityContext(activityContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // init must run before loadUrl, so the handlers, clients and origin check are all in place
        // before the first page starts loading.
        init();

        WebSettings webSettings = webView.getSettings();
        // Text zoom is a percentage read from the default shared preferences under
        // "content_text_size"; it defaults to 100, the normal size.
        webSettings.setTextZoom(PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("content_text_size", 100));

        // Falls back to the arguments only when the field was not set, as after recreation.
        if (h5Url == null && getArguments() != null) {
            h5Url = getArguments().getString(H5_DETAILS_URL);
        }

        webView.loadUrl(h5Url);
    }

    /**
     * Hook that subclasses can override to register a different handler set; init calls it before
     * it attaches the listeners.
     */
    protected void registerJSHandle() {
        MDHandlerManager.register(webView);
    }

    private void init() {
        // Pull-to-refresh stays off until the page turns it on through onEnabled.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The layout asks this before it starts a pull. Any scrollY above 0 returns true, so a
        // pull only begins at the top of the page. Example: scrollY 0 gives false and the pull
        // starts; scrollY 250 gives true and the web view scrolls instead.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                if (appBarLayoutChangedListener != null) {
                    appBarLayoutChangedListener.onChanged(webView.getScrollY());
                }
                return webView.getScrollY() > 0;
            }
        });

        registerJSHandle();

        webView.setDebuggable(false);
        webView.setDismissPageListener(this);
        webView.setWebTitleGotListener(this);
        webView.setWebShareInfoGotListener(this);
        webView.setRefreshEnabledListener(this);
        webView.setPullDownRefreshDoneListener(this);

        streamWebChromeClient = new StreamWebChromeClient(this, webView);
        webView.setWebChromeClient(streamWebChromeClient);

        // Returning false keeps every link navigation inside this web view.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the refresh spinner when any page load finishes, in addition to onDone.
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setPolicyChecker(new SecurityPolicyChecker() {
            @Override
            public boolean check(String url, String parameters) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                Logger.d("check web url: %s, scheme: %s, parameters: %s", url, scheme, parameters);
                // Only pages of the origin this fragment was opened with (scheme, host and port)
                // reach the handlers, so neither another site nor a plain-http copy can call them.
                Uri opened = Uri.parse(h5Url);
                return TextUtils.equals(opened.getScheme(), scheme) && TextUtils.equals(opened.getHost(), uri.getHost())
                        && opened.getPort() == uri.getPort();
            }
        });
        // A back key press first steps back through the web history. When no earlier page remains,
        // the event is left unhandled so the activity gets it. Key-up events are never consumed.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Scrolls to the top first so the refresh starts from the head of the page, then takes the
     * same path as a user's pull.
     */
    protected void autoRefresh() {
        webView.scrollTo(0, 0);
        onRefresh();
    }

    public void setWebTitleGotListener(EasyBridgeWebView.OnWebTitleGotListener webTitleGotListener) {
        this.webTitleGotListener = webTitleGotListener;
    }

    public void setAppBarLayoutChangedListener(AppBarLayoutChangedListener appBarLayoutChangedListener) {
        this.appBarLayoutChangedListener = appBarLayoutChangedListener;
    }

    @Override
    public void onRefresh() {
        // The spinner starts before the page handler is called with an empty JSON object and no
        // response callback. onDone or onPageFinished stops it later.
        swipeRefreshLayout.setRefreshing(true);
        webView.callHandler("doPullDownRefresh", "{}", null);
    }

    @Override
    public void onEnabled(boolean isEnabled) {
        // Lets the page turn pull-to-refresh on or off.
        swipeRefreshLayout.setEnabled(isEnabled);
    }

    @Override
    public void onDone(String tips) {
        // Stops the spinner and shows the tip text. After a 2000 ms delay, the whole refresh
        // layout slides up over 200 ms by the pixel height that MediumUtils.dipToPixels gives for
        // 42 dp.
        swipeRefreshLayout.setRefreshing(false);
        recTips.setText(tips);
        recPanel.setVisibility(View.VISIBLE);
        float panelHeight = MediumUtils.dipToPixels(recPanel.getContext(), 42);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(swipeRefreshLayout, "translationY", 0, -panelHeight);
        objectAnimator.setStartDelay(2000);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (appBarLayoutChangedListener != null) {
                    // -1 signals that the banner is leaving, which no real scroll position (0 or
                    // more) can mean.
                    appBarLayoutChangedListener.onChanged(-1);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Puts the layout back at y 0 and hides the banner, so the content returns to its
                // place once the banner is gone.
                swipeRefreshLayout.setY(0);
                recPanel.setVisibility(View.GONE);
            }
        });
        objectAnimator.start();
    }

    @Override
    public void onGotTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportActionBar();
        }

        // The title is passed on only when an outer listener was set; otherwise it is dropped.
        if (webTitleGotListener != null) {
            webTitleGotListener.onGotTitle(title);
        }
    }

    @Override
    public void onGotShareInfo(ShareInfo shareInfo) {
        // Keeps the latest share info sent by the page; getShareInfo returns null until one
        // arrives.
        this.shareInfo = shareInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public ActivityContext getActivityContext() {
        return activityContext;
    }

    @Override
    public void onPageDismissed() {
        // The page asked to close, so the host activity finishes if the fragment is still
        // attached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the file chooser request is handled here; any other result just reaches super.
        if (requestCode == StreamWebChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            handleFileChooserActivityResult(resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == StreamWebChromeClient.PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // An empty grantResults means the request was cancelled. A cancel and a denial both
            // show a toast instead of opening the chooser.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                streamWebChromeClient.doShowFileChooser();
            } else {
                Toast.makeText(getActivity(), "拒绝授予存储权限，将无法使用您的相机和相册", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Delivers the picked file to whichever callback is pending for this API level, then clears it
     * so each callback is answered only once. Before Lollipop it is a single Uri; later it is a
     * Uri array.
     */
    private void handleFileChooserActivityResult(int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (streamWebChromeClient.mUploadFile == null) {
                return;
            }

            // The result stays null on cancel, which tells the page that no file was chosen.
            Uri result = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    result = intent.getData();
                    // A camera that writes to EXTRA_OUTPUT may return an intent with no data, so
                    // the prepared camera URI is used instead.
                    if (result == null) {
                        result = streamWebChromeClient.cameraImageUri;
                    }
                } else {
                    result = streamWebChromeClient.cameraImageUri;
                }
            }
            streamWebChromeClient.mUploadFile.onReceiveValue(result);
            streamWebChromeClient.mUploadFile = null;
        } else {
            if (streamWebChromeClient.mFilePathCallback == null) {
                return;
            }

            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    // A gallery pick arrives as the data string. When that is empty, the camera
                    // URI is used; when both are missing, the result stays null.
                    String dataString = intent.getDataString();
                    if (!TextUtils.isEmpty(dataString)) {
                        result = new Uri[]{Uri.parse(dataString)};
                    } else if (streamWebChromeClient.cameraImageUri != null) {
                        result = new Uri[]{streamWebChromeClient.cameraImageUri};
                    }
                } else if (streamWebChromeClient.cameraImageUri != null) {
                    result = new Uri[]{streamWebChromeClient.cameraImageUri};
                }
            }
            streamWebChromeClient.mFilePathCallback.onReceiveValue(result);
            streamWebChromeClient.mFilePathCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view along with the fragment; webView must not be used after this.
        webView.destroy();
    }

    public EasyBridgeWebView getWebView() {
        return webView;
    }

    public void setWebView(EasyBridgeWebView webView) {
        this.webView = webView;
    }
}
