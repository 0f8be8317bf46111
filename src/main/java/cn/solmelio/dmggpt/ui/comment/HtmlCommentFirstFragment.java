/*
 * Shows top-level comments in a WebView that loads a bundled HTML template, next to a native
 * CommentLayout given the same CommentBean. The bean travels through the fragment arguments and is
 * read in initEventAndData. initView then configures the WebView and registers JSBridgeInterface
 * under the name "java". When the template finishes loading, MyWebViewClient calls setUserData,
 * which sends the node, content and member identifiers to the page and then the like list. Page
 * scripts call back into the annotated bridge methods to like comments, open the reply composer or
 * open the reply detail screen, and link taps go to the app's web module.
 */
package cn.solmelio.dmggpt.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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

import com.google.gson.JsonObject;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;

import org.xutils.common.util.LogUtil;

public class HtmlCommentFirstFragment extends JBaseFragment {

    /**
     * Bundle key that newInstance uses to write the serialized CommentBean and initEventAndData
     * uses to read it.
     */
    private  static final String EXTRA_COMMENT="commentBean";
    private CommentLayout comment_layout;
    public String base_template_uri = "file:///android_asset/comment/comment.html";

    private WebView webView;
    private boolean isFinished = false;
    private JSBridgeInterface bridgeInterface;
    private CommentBean commentBean;


    /**
     * Keeps the bean in the arguments Bundle rather than a field, so the framework hands it back
     * when it recreates the fragment. A null bean is stored as null and reaches the bridge
     * methods, which check for it.
     */
    public static HtmlCommentFirstFragment newInstance(CommentBean commentBean){
        HtmlCommentFirstFragment commentFirstFragment = new HtmlCommentFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_COMMENT,commentBean);
        commentFirstFragment.setArguments(bundle);
        return commentFirstFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_comment_first_layout;
    }

    @Override
    protected void initEventAndData() {
        comment_layout = (CommentLayout) findViewById(R.id.comment_layout);
        // getArguments() is non-null only when the fragment was built by newInstance. The bean is
        // read before initView, so it is in place when onPageFinished triggers setUserData.
        commentBean= (CommentBean) getArguments().getSerializable(EXTRA_COMMENT);
        webView = (WebView) findViewById(R.id.webView);
        initView();
        initComment();
    }

    /**
     * 初始化WebView
     */
    private void initView() {
        // JavaScript must be on for the template and the "java" bridge to work. Zoom is off, and
        // the wide viewport with overview mode fits the page to the screen width.
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());

        bridgeInterface = new JSBridgeInterface(getActivity(), webView);
        // Page scripts reach the bridge as window.java. On API 17 and above only methods annotated
        // with @JavascriptInterface are visible, so onclickAddMoreBtn, setCommentTop and
        // initCommentTop can be called only from Java.
        webView.addJavascriptInterface(bridgeInterface, "java");
        webView.loadUrl(base_template_uri);
    }

    /**
     * Builds a Comment that holds only the id; it does not look one up. A null or empty id gives
     * null, and onClickTopComment stops there.
     */
    public Comment getCommentById(String commentId) {
        if (TextUtils.isEmpty(commentId)) return null;

        Comment comment = new Comment();
        comment.setId(commentId);
        return comment;
    }

    private void initComment() {
        comment_layout.setReference(getActivity());
        comment_layout.setCommentBean(commentBean);
    }

    class MyWebViewClient extends WebViewClient {

        /**
         * Every non-empty URL the page tries to open is handed to the web module with this
         * fragment's context. Returning true for every URL, empty ones included, keeps the
         * template as the only page shown in this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 返回true：跳转交给网页模块打开，当前WebView不再加载
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished load, so each reload of the template gets the identifiers
            // again and a fresh initCommentTop.
            bridgeInterface.setUserData();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            int sdkInt = Build.VERSION.SDK_INT;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    class JSBridgeInterface extends JSTool{


        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * Not annotated, so only Java code can call it. It forwards the id and count to the page's
         * onclickAddMoreBtn.
         */
        public void onclickAddMoreBtn(String commentId, int commentCount) {
            invokeJs("onclickAddMoreBtn", commentId, commentCount);

        }

        /**
         * Likes a comment for the page. On success only the id goes back, through changeToClicked.
         * A failure leaves the page unchanged, and a null id is dropped.
         */
        @JavascriptInterface
        public void clickCommentZan(final String id) {
            if (id == null) return;

            Comment comment = new Comment();
            comment.setId(id);
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean success, int totalZan) {
                    if (success) {
                        invokeJs("changeToClicked", id);
                    }
                }
            });
        }

        /**
         * Opens the publish screen as a reply to parentId, but only when the bean allows comments.
         * It writes parentId, addComment=false and supportEmo=false into the shared bean, so those
         * values stay on it for later uses.
         */
        @JavascriptInterface
        public void clickReComment(final String parentId) {
            LogUtil.d("点击回复"+parentId.toString());
            if (commentBean!=null&&commentBean.isAllowComment()){
                if (commentBean != null) {
                    commentBean.setParentId(parentId.toString());
                    commentBean.setAddComment(false);
                    commentBean.setSupportEmo(false);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(HtmlCommentFirstFragment.this.mContext, commentBean);
                }
            }

        }

        /**
         * Opens the reply list for commentId with the bean unchanged. It is skipped when the bean
         * is missing or does not allow comments.
         */
        @JavascriptInterface
        public void jumpCommentDetail(final String commentId){
            if (commentBean!=null&&commentBean.isAllowComment()){
                LogUtil.d("更多回复"+commentId.toString());
                TJAppProviderImplWrap.getInstance().launchCommentReplyActivity(HtmlCommentFirstFragment.this.mContext,commentId,commentBean);
            }
        }







        /**
         * Builds an object such as {"nodeCode":…,"contentId":…,"contentType":…,"memberId":…}.
         * contentId and contentType are present only when there is a bean, and memberId only for a
         * logged-in user. Its string form is sent to getData, then the like list follows.
         */
        private void setUserData() {
            JsonObject data = new JsonObject();
            data.addProperty("nodeCode", ConfigKeep.getNode().getNodeCode());
            if (commentBean != null) {
                data.addProperty("contentId", commentBean.getContentId());
                data.addProperty("contentType", commentBean.getTypeContent().value());
            }

            if (User.isAlreadyLogined()) {
                data.addProperty("memberId", User.getInstance().getUserId());
            }
            LogUtil.d("==getData===" + data.toString());
            invokeJs("getData", data.toString());
            // Called after getData, so the like list always reaches the page second.
            initCommentTop();

        }


        /**
         * 点赞评论
         *
         * @param commentId 评论ID
         */
        @android.webkit.JavascriptInterface
        public void onClickTopComment(final String commentId) {

            // Unlike clickCommentZan, a successful like sends the id with the new count back
            // through setCommentTop, for example setCommentTop("42", 7) after the seventh like.
            if (TextUtils.isEmpty(commentId)) {
                return;
            }

            Comment comment = getCommentById(commentId);

            if (comment == null) return;

            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {

                @Override
                public void onComplete(boolean success, int topCount) {
                    if (success) {
                        Log.i("AAA","点赞！");
                        setCommentTop(commentId, topCount);
                    }
                }
            });
        }

        public void setCommentTop(String id, int topCount) {
            invokeJs("setCommentTop", id, topCount);
        }

        public void initCommentTop() {
            // Sends whatever TopCommentHandler.handleTopList returns as the single argument of
            // initCommentTop.
            invokeJs("initCommentTop", TopCommentHandler.handleTopList());
        }

    }

}
