/*
 * Shows one comment's detail in a local HTML template, with a CommentLayout bar for replying to
 * it. The CommentBean and the comment's JSON come from intent extras. The comment id from that
 * JSON is written into the bean as its parent id before the bean is given to the comment bar. When
 * the template first finishes loading, the bridge sends the comment JSON and the user's topped
 * list into the page. Later top clicks from the page go through TopCommentHandler and update the
 * page.
 */
package cn.solmelio.dmggpt.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.ui.base.ZanCallbackInterface;
import cn.solmelio.dmggpt.ui.handler.TopCommentHandler;
import cn.solmelio.dmggpt.utils.JSONObject;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;

import org.json.JSONException;

public class HtmlCommentSecondActivity extends JBaseActivity {
    /**
     * Local asset template; MyWebViewClient keeps the WebView on this page by sending every other
     * navigation elsewhere.
     */
    public String base_template_uri="file:///android_asset/comment/comment_detail.html";
    private WebView webView;
    private JSBridgeInterface bridgeInterface;
    private boolean isFinished = false;
    /**
     * Raw JSON of the comment shown here, from EXTRA_COMMENTJSON; it is parsed for its id and also
     * passed unchanged to the page.
     */
    private String commentjson = "";
    private CommentLayout comment_layout;
    private CommentBean commentBean;
    public static final String EXTRA_COMMENT = "commentBean";
    public static final String EXTRA_COMMENTJSON = "commentjson";
    private WrapToolbar toolbar;

    @Override
    protected void initEventAndData() {
        toolbar = (WrapToolbar) findViewById(R.id.toolbar);
        comment_layout = (CommentLayout) findViewById(R.id.comment_layout);
        commentBean = (CommentBean) getIntent().getSerializableExtra(EXTRA_COMMENT);
        commentjson = getIntent().getStringExtra(EXTRA_COMMENTJSON);
        // Must run before initComment, so the comment bar gets a bean that already carries the
        // parent id and the reply flags.
        setJSONObject();
        webView = (WebView) findViewById(R.id.webView);
        initView();
        initComment();
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    /**
     * If the JSON is empty the parent id stays unchanged. If it cannot be parsed, the exception is
     * only logged, and the two flags below are still set.
     */
    private void setJSONObject() {
        try {
            if (!TextUtils.isEmpty(commentjson)) {
                JSONObject jsonObject = new JSONObject(commentjson);
                String id = jsonObject.getString("id");
                if (commentBean != null) {
                    commentBean.setParentId(id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commentBean.setAddComment(false);
        commentBean.setSupportEmo(false);
    }

    private void initView() {
        WebSettings webSettings=webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        bridgeInterface = new JSBridgeInterface(this, webView);
        webView.addJavascriptInterface(bridgeInterface,"java");
        // Loading begins here; the data is not pushed until onPageFinished, because the page's JS
        // functions do not exist before then.
        webView.loadUrl(base_template_uri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // JavaScript is turned off and the view destroyed when the Activity goes away; the
            // field is then nulled so nothing keeps using the dead view.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private void initComment() {
        comment_layout.setReference(this);
        comment_layout.setCommentBean(commentBean);
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The first finished load pushes the detail data, and the flag stops later loads from
            // pushing it again.
            if (!isFinished) {
                bridgeInterface.getCommentDetailData();
            } else {
                return;
            }
            isFinished = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                // Every link the page tries to open goes to the app's web launcher, and returning
                // true keeps this WebView on the template.
                TJWebProviderImplWrap.getInstance().launchWeb(mContext,url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load rather than going ahead.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    }

    class JSBridgeInterface extends JSTool {
        public JSBridgeInterface(Activity activity, WebView mWebView) {
            super(activity, mWebView);
        }

        public void onclickAddMoreBtn(String str, int type) {
            invokeJs("onclickAddMoreBtn",str, type);
        }

        @JavascriptInterface
        public void clickCommentZan(String cmtId) {
            if (cmtId == null) {
                return;
            }

            Comment comment = new Comment();
            comment.setId(cmtId);
            // Success is reported to the page only as the clicked state, without a count, unlike
            // onClickTopComment.
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean status, int zanCount) {
                    if(status) {
                        invokeJs("changeToClicked", cmtId);
                    }
                }
            });
        }

        @JavascriptInterface
        public void clickReComment(String cmtId) {
        }

        /**
         * html调用java
         * 顶评论事件
         * @param id 评论id
         */
        @JavascriptInterface
        public void onClickTopComment(final String id) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            // getCommentById returns only a Comment holding the id, so the top request carries no
            // other fields of the comment.
            Comment comment = getCommentById(id);
            if (comment == null) {
                return;
            }
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean status, int zanCount) {
                    if(status) {
                        Log.i("AAA", "点赞！");
                        // Passes the zanCount reported by the handler to the page, so the page can
                        // show the count the handler returned.
                        setCommentTop(id, zanCount);
                    }
                }
            });
        }

        /**
         * Order matters: the page first builds the comment from commentjson, then the topped list
         * can mark it.
         */
        private void getCommentDetailData() {
            invokeJs("getCommentDetailData", commentjson);
            initCommentTop();
        }

        /**
         * java调用html
         * 改变某条评论的顶状态
         * @param id 评论id
         * @param count 数量
         */
        public void setCommentTop(String id, int count) {
            invokeJs("setCommentTop", id, count);
        }

        /**
         * java调用html
         * 传入已顶评论列表
         */
        public void initCommentTop() {
            // Sends the user's stored topped comments so the page can show buttons that were
            // clicked before.
            invokeJs("initCommentTop", TopCommentHandler.handleTopList());
        }
    }

    /**
     * Returns null for a null or empty id; otherwise it returns a new Comment holding only that
     * id, with nothing looked up.
     */
    public Comment getCommentById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Comment comment = new Comment();
        comment.setId(id);
        return comment;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_second_layout;
    }
}
