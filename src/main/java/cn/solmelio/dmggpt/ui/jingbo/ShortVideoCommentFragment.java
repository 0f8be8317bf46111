/*
 * Shows a short video's comments in a bottom-sheet dialog, with the list drawn by a local HTML
 * page inside a WebView. Building the dialog sets up the WebView and loads the template. Each time
 * that page finishes loading, the comments for the stored video id and the shared page cursor are
 * fetched and passed into the page as a JavaScript call. The page calls back through an object
 * registered as "java" to load more comments, mark a comment as top or play audio. Pull-to-refresh
 * resets the cursor and reloads the page, which starts the fetch over.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.ZanCallbackInterface;
import cn.solmelio.dmggpt.ui.handler.TopCommentHandler;
import com.tj.tjbase.utils.JSTool;

import com.tj.tjbase.bean.Page;

import java.io.IOException;

import org.xutils.view.annotation.ViewInject;

public class ShortVideoCommentFragment extends DialogFragment {

    /**
     * Paging cursor shared by every fetch: load-more advances it and pull-to-refresh returns it to
     * the first page, so each request uses whatever page it last held.
     */
    Page page = new Page();
    /**
     * Id of the video whose comments are requested; it stays 0 unless set before the first fetch.
     */
    private int mShortVideoId;

    public void setShortVideoId(int shortVideoId) {
        mShortVideoId = shortVideoId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The whole UI is built here rather than in onCreateView, which keeps the default
        // behaviour.
        Dialog bottomDialog = new Dialog(getActivity(), R.style.Bottom_Dialog);
        View contentView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.dialog_short_video_comment_dialog, null);

        View sendView = contentView.findViewById(R.id.btn_comment_publish);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Both views are looked up by hand here and must be assigned before initView, which uses
        // them.
        mWebView = contentView.findViewById(R.id.webView);
        mRefreshLayout = contentView.findViewById(R.id.refreshlayout);

        initView();

        bottomDialog.setContentView(contentView);
        // Sizes the sheet to the full screen width and half the screen height; for example,
        // 1080x1920 pixels gives 1080x960.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;


        layoutParams.height = dm.heightPixels / 2;

        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        bottomDialog.setCancelable(true);
        return bottomDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Sets the video id before the dialog exists, so it is in place before any fetch can run.
     */
    public static ShortVideoCommentFragment newInstance(int id) {
        ShortVideoCommentFragment shortVideoCommentDialog = new ShortVideoCommentFragment();
        shortVideoCommentDialog.setShortVideoId(id);
        return shortVideoCommentDialog;
    }


    @ViewInject(R.id.webView)
    private WebView mWebView;
    /**
     * Only the first template is loaded by this class.
     */
    public static final String news_template_uri = "file:///android_asset/live1.html";
    public static final String news_template_uri2 = "file:///android_asset/live2.html";
    public static final String news_template_uri3 = "file:///android_asset/live3.html";


    /**
     * Requests one page of comments for the current video, passing 14 as the type argument along
     * with the cursor. On success the raw response string goes to the page, and onFinished stops
     * the refresh spinner whether the call succeeded or failed.
     */
    private void initData() {

        // 网络请求
        Api.newListCommentByContentIdAndType(mShortVideoId, 14, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                bridgeInterface.setData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();


                mRefreshLayout.setRefreshing(false);


            }
        });
    }

    /**
     * Created in initView; initData relies on it being set.
     */
    private JSBridgeInterface bridgeInterface;

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Fetching only after the load means setBody already exists in the page; the reload
            // done by pull-to-refresh triggers this again.
            initData();
        }
    }

    class JSBridgeInterface extends JSTool {


        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Puts the response string directly into a javascript: URL as the argument of setBody, so
         * it must be a valid JavaScript expression such as JSON; null is ignored.
         */
        public void setData(String msg) {
            if (null == msg) {
                return;
            }
            mWebView.loadUrl("javascript:setBody(" + msg + ")");
        }

        @JavascriptInterface
        public void onClickMoreComment() {
            // Advances the shared cursor and then fetches; the new page goes to setBody like any
            // other result.
            page.nextPage();
            initData();
        }


        @JavascriptInterface
        public void onClickTopComment(String id, int buzz) {
            // Builds a Comment that carries only the id and hands it to TopCommentHandler. The
            // page's setCommentTop is called with the returned type only when the callback reports
            // success.
            if (null == id) {
                return;
            }
            Comment data = new Comment();
            data.setId(id);

            TopCommentHandler.handleTop(data, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean isZan, int type) {
                    if (isZan) {
                        setCommentTop(id, type);
                    }
                }
            });

        }


        @JavascriptInterface
        public void onClickComment(String url, int width, int height) {
        }

        @JavascriptInterface
        public void onClickAudio(String url) {
            // One player is reused across taps; a clip that is still playing is reset so the
            // player can take a new data source.
            if (mMediaPlayer == null){
                mMediaPlayer = new MediaPlayer();
            }
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.reset();
            }
            try {
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.prepare();
                mMediaPlayer.start();

                // When playback ends, the player is released and the field cleared, so the next
                // tap creates a new player.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                       if (mp != null){
                           mp.release();
                           mAudioManager.abandonAudioFocus(listener);
                           mMediaPlayer = null;
                       }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // A failed load resets the player so it can be given another source.
                mMediaPlayer.reset();
            }
        }

        public void setCommentTop(String articleID, int isTop) {
            invokeJs("setCommentTop", articleID, isTop);
        }

        private AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
    }

    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a player still held when the fragment is destroyed, for example when the sheet
        // is closed during playback.
        if (mMediaPlayer != null){
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void initView() {

        WebSettings webSettings = mWebView.getSettings();


        // JavaScript must be enabled for the template to run setBody and to reach the "java"
        // bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        // The bridge is registered before loadUrl so it is present when the page's scripts run.
        bridgeInterface = new JSBridgeInterface(getActivity(), mWebView);
        mWebView.addJavascriptInterface(bridgeInterface, "java");

        mWebView.loadUrl(news_template_uri);
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The cursor is reset first, so the fetch fired by the reload's onPageFinished
                // starts again at the first page.
                page.setFirstPage();
                mWebView.reload();
            }
        });
    }

    @ViewInject(R.id.refreshlayout)
    private SwipeRefreshLayout mRefreshLayout;
}
