/*
 * Shows a content item's comments in a WebView running the bundled newsDetail.html template.
 * Comments are fetched page by page from Api, and each raw response goes to the page's setBody.
 * The network reply and the template load can finish in either order. So the latest parsed
 * response is cached in jsonResult and replayed on the first onPageFinished, and a reply that
 * arrives later is sent directly. Pull-to-refresh resets the Page to its first page and the page's
 * onClickMoreComment advances it, both by calling initData again. The page calls back through the
 * "java" bridge to like comments or open the reply composer, and each successful load reports the
 * total to an optional OnCommentTotalListener.
 */
package cn.solmelio.dmggpt.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.base.ZanCallbackInterface;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.handler.TopCommentHandler;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.utils.JSTool;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_html_comment)
public class HtmlCommentFragment extends BaseFragment {
    public static final String news_template_uri = "file:///android_asset/newsDetail.html";
    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.refreshlayout)
    private SwipeRefreshLayout refreshlayout;
    private boolean isFinished = false;
    private JSBridgeInterface bridgeInterface;
    private CommentBean commentBean;
    /**
     * cid, typeContent and commentBean are set only through newInstance's setters and are not kept
     * in arguments.
     */
    private int cid;
    private TypeContent typeContent;
    private OnCommentTotalListener onCommentTotalListener;

    /**
     * Shared paging cursor: a refresh rewinds it with setFirstPage, and onClickMoreComment
     * advances it with nextPage, before each initData.
     */
    Page page = new Page();

    /**
     * Reads the content id and type from commentBean, so the bean must not be null.
     */
    public static HtmlCommentFragment newInstance(CommentBean commentBean) {
        HtmlCommentFragment fragment = new HtmlCommentFragment();
        fragment.setCid(commentBean.getContentId());
        fragment.setTypeContent(commentBean.getTypeContent());
        fragment.setCommentBean(commentBean);
        return fragment;
    }

    @ViewInject(R.id.comment_bottom)
    private RelativeLayout comment_bottom;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a bean or a type there is nothing to request, so the WebView, the refresh
        // listener and the first load are all skipped.
        if (commentBean == null || typeContent == null) {
            return;
        }

        initView();
        initData();
    }

    /**
     * Latest response, kept so onPageFinished can send data that arrived before the template was
     * ready. It stays null until a response passes the total read.
     */
    private String jsonResult;

    private void initData() {
        // Requests the current page for this content id and type. Each call, whether a refresh or
        // a next page, sends the whole response to setBody; nothing is merged on the Java side.
        Api.newListCommentByContentIdAndType(cid, typeContent.value(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JsonParser.filterData(result);
                        // setData runs before total is read. If getInt throws, the page has the
                        // data already, but the listener is not told and jsonResult keeps its
                        // older value.
                        bridgeInterface.setData(result);

                        int total = jsonObject.getInt("total");
                        if (onCommentTotalListener != null) {
                            onCommentTotalListener.onCommentTotal(total);
                        }
                        jsonResult = result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull-to-refresh spinner once the request finishes.
                refreshlayout.setRefreshing(false);
            }

        });
    }

    private void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());

        bridgeInterface = new JSBridgeInterface(getActivity(), webView);
        webView.addJavascriptInterface(bridgeInterface, "java");
        webView.loadUrl(news_template_uri);

        // The native comment bar is removed from the layout when the bean forbids comments.
        if (commentBean.isAllowComment()) {
            comment_bottom.setVisibility(View.VISIBLE);
        } else {
            comment_bottom.setVisibility(View.GONE);
        }
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rewinds to the first page so that a refresh reloads from the top.
                page.setFirstPage();
                initData();
            }
        });
    }

    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        public void setData(String json) {
            if (json == null) return;

            // json is spliced into the script as a literal argument, so it must be a valid JSON
            // value. Null, as when onPageFinished runs before any response, is ignored by the
            // check above.
            HtmlCommentFragment.this.webView.evaluateJavascript("setBody(" + json + ")", null);
        }

        @android.webkit.JavascriptInterface
        public void onClickMoreComment() {
            // Moves the shared Page forward and fetches. The response goes through the same
            // setBody path as the first page.
            page.nextPage();
            initData();
        }

        /**
         * 点赞评论
         *
         * @param commentId 评论ID
         */
        @android.webkit.JavascriptInterface
        public void onClickTopComment(final String commentId, final int position) {
            // position is not used. A null id is dropped, and a successful like returns the id
            // with the new count via setCommentTop.
            if (commentId == null) return;

            Comment comment = new Comment();
            comment.setId(commentId);
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean success, int topCount) {
                    if (success) {
                        setCommentTop(commentId, topCount);
                    }
                }
            });
        }

        public void setCommentTop(String id, int topCount) {
            invokeJs("setCommentTop", id, topCount);
        }

        @android.webkit.JavascriptInterface
        public void onClickComment(String commentId, int replyCount, int position) {
            // Opens the reply composer for commentId and passes replyCount and position along.
            // This happens only when a bean exists and allows comments.
            if (commentBean != null) {
                if (commentBean.isAllowComment()) {
                    OpenHandler.openCommentPublish(HtmlCommentFragment.this.getActivity(), commentBean, commentId, replyCount, position);
                }
            }
        }

        public void setContent(Content contentSingle) {
            this.content = contentSingle;
        }

        private Content content;
    }

    class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // isFinished turns true only in onPageFinished, so later loads skip this block and the
            // replay below.
            if (!isFinished) {
                AlphaAnimation alphaAnimationStart = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimationStart.setDuration(300);//设置透明度渐变动画从0.0变到1.0时间
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinished) {
                AlphaAnimation alphaAnimationEnd = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimationEnd.setDuration(500);//设置透明度渐变动画从1.0变到0.0时间
                String title = view.getTitle();
                // Replays a response that arrived before the template finished. If none has
                // arrived yet, jsonResult is null, setData ignores it, and initData's onSuccess
                // sends the data directly later.
                bridgeInterface.setData(jsonResult);
            }
            // Set after the first finished load, so a reload never replays jsonResult again.
            isFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    @Event(R.id.back)
    private void backClick(View v) {
        getActivity().finish();
    }

    @Event(R.id.back_comment_layout)
    private void backCommentClick(View v) {
        if (commentBean == null) {
            return;
        }

        // Turns on emoji support in the shared bean before opening the top-level composer. The
        // flag stays set on the bean for later uses.
        commentBean.setSupportEmo(true);
        OpenHandler.openCommentPublish(getActivity(), commentBean);
    }

    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }

    /**
     * Receives the total read from every successful response, including refreshes and later pages.
     */
    interface OnCommentTotalListener {
        void onCommentTotal(int total);
    }
}
