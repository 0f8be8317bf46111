/*
 * Shows the comment list for one piece of content inside a local HTML template in a WebView, with
 * swipe-to-refresh and a bottom comment bar. getNewData fetches a page of comments, marks each one
 * the user has already topped (from the local TopCommentDao table), caches the JSON and pushes it
 * into the page through JSBridgeInterface. The JS page calls back through the bridge to load the
 * next page, top a comment or reply to one. Setters or newInstance must supply cid, type and
 * commentBean before the view is created, because initView and getNewData read them straight away.
 */
package cn.solmelio.dmggpt.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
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
import cn.solmelio.dmggpt.bean.TopComment;
import cn.solmelio.dmggpt.db.TopCommentDao;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.base.ZanCallbackInterface;
import cn.solmelio.dmggpt.ui.comment.bean.CommentDataBean;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.handler.TopCommentHandler;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;
import cn.solmelio.dmggpt.listener.CallBack;
import com.tj.tjbase.utils.JSTool;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_html_comment)
public class HtmlCommentFragment2 extends BaseFragment{
    /**
     * Shared pager for every request here; refresh, resume and load-more move it, and each
     * response checks it to decide whether to replace or append. The 20 matches the constant in
     * the later-page completion check.
     */
    Page page = new Page(20);
    @ViewInject(R.id.refreshlayout)
    private SwipeRefreshLayout refreshlayout;
    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.comment_bottom)
    private RelativeLayout comment_bottom;
    private boolean colorfulIs = false;
    private JSBridgeInterface bridgeInterface;
    /**
     * Latest JSON pushed to the page, kept so onPageFinished can replay it if the data arrived
     * before the template finished loading.
     */
    private String newjsonResult;
    private String hotjsonResult;
    /**
     * Set after the first onPageFinished so the cached data is replayed into the page only once.
     */
    private boolean isFinished;
    private static final String TAG = HtmlCommentFragment.class.getSimpleName();
    private OnCommentTotalListener onCommentTotalListener;
    private TopCommentDao topDao = new TopCommentDao();
    /**
     * Snapshot of locally stored topped comments, re-read at the start of every getNewData call.
     */
    private List<TopComment> topComments;

    private int cid;

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setType(TypeContent type) {
        this.type = type;
    }

    private TypeContent type;

    public static final String news_template_uri="file:///android_asset/hb_comment.html";
    private CommentBean commentBean;

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    /**
     * Reads the content id and type out of the bean once, so later requests do not depend on the
     * bean's getters.
     */
    public static HtmlCommentFragment2 newInstance(CommentBean commentBean){
        HtmlCommentFragment2 fragment = new HtmlCommentFragment2();
        fragment.setCid(commentBean.getContentId());
        fragment.setType(commentBean.getTypeContent());
        fragment.setCommentBean(commentBean);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        // onResume also calls getNewData, so returning from the publish screen reloads from the
        // first page.
        getNewData();
    }

    /**
     * Older loader that takes a "1"/"2" selector: "1" stores and pushes the result as the new list
     * (replacing on the first page), "2" as the hot list (always replacing). It adds no "isToped"
     * marks and sets no load-more button state.
     */
    @Deprecated
    private void getNewOrHotData(String time) {
        Api.newListCommentByContentIdAndType(cid, type.value(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JsonParser.filterData(result);
                        int total = jsonObject.getInt("total");
                        if (onCommentTotalListener != null) {
                            onCommentTotalListener.onCommentTotal(total);
                        }
                        if ("1".equals(time)) {
                            newjsonResult = jsonObject.toString();
                            if (page.isFirstPage()) {
                                bridgeInterface.setNewData(newjsonResult, true);
                            }else {
                                bridgeInterface.setNewData(newjsonResult, false);
                            }
                            Log.e(TAG, "newjsonResult====" + newjsonResult);
                        }
                        if ("2".equals(time)) {
                            hotjsonResult = jsonObject.toString();
                            bridgeInterface.setHotData(hotjsonResult, true);
                            Log.e(TAG, "newjsonResult====" + newjsonResult);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                refreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Loads the current page, adds an "isToped" flag of 1 or 0 to each item, caches the result in
     * newjsonResult and sends it to the page. It then sets the load-more button: type 1 means more
     * can be loaded, type 2 means finished.
     */
    private void getNewData() {
        // A DbException is only logged, so topComments keeps the previous snapshot, or null on the
        // first call, and every item is then marked 0.
        if (topDao != null) {
            try {
                topComments = topDao.queryAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        Api.newListCommentByContentIdAndType(cid, type.value(), page, new CallBack<String>() {
            private CommentDataBean commentBeanData;

            @Override
            public void onSuccess(String result) {
                int total;
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JsonParser.filterData(result);
                        total = jsonObject.getInt("total");
                        int count = jsonObject.getInt("count");
                        if (onCommentTotalListener != null) {
                            onCommentTotalListener.onCommentTotal(total);
                        }
                        JSONArray jsonArray_item = jsonObject.getJSONArray("list");
                        JSONObject jsonObj = null;
                        try {
                            // The copy receives the edited list. The items are edited in place and
                            // written back by index, so the "list" array keeps its length and
                            // order.
                            jsonObj = new JSONObject(jsonObject.toString());
                            // mark every comment the user has already topped
                            for (int i = 0; i < jsonArray_item.length(); i++) {
                                JSONObject jsonObject_item = jsonArray_item.getJSONObject(i);
                                String commentId = jsonObject_item.getString("id");
                                if (topComments != null && topComments.size() > 0) {
                                    // Scans until a match. Each non-matching entry writes 0, so
                                    // the flag ends as 1 only if some stored commentId equals this
                                    // item's id, e.g. stored ids [7, 9] and item 9 yields 0 then
                                    // 1.
                                    for (int j = 0; j < topComments.size(); j++) {
                                        if (commentId.equals(topComments.get(j).getCommentId())) {
                                            jsonObject_item.put("isToped", 1);
                                            break;
                                        } else {
                                            jsonObject_item.put("isToped", 0);
                                        }
                                    }
                                } else {
                                    jsonObject_item.put("isToped", 0);
                                }
                                jsonArray_item.put(i, jsonObject_item);
                            }
                            jsonObj.put("list", jsonArray_item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        newjsonResult = jsonObj.toString();
                        // The first page replaces the page body and later pages append (flag true
                        // versus false in setBody).
                        if (page.isFirstPage()) {
                            bridgeInterface.setNewData(newjsonResult, true);
                            if (bridgeInterface != null) {
                                // On the first page, total equal to count means everything fits in
                                // one response. Example: total 8, count 8 gives type 2 with the
                                // finished label. With total 15 and count 15 the count is above
                                // 10, so type 2 is sent with an empty label.
                                if (total == count) {

                                    String s = "";
                                    if (count <= 10) {
                                        s = "已加载完成";
                                    }
                                    bridgeInterface.onclickAddMoreBtn(s, 2);
                                } else {
                                    bridgeInterface.onclickAddMoreBtn("点击加载更多", 1);
                                }
                            }
                        } else {
                            bridgeInterface.setNewData(newjsonResult, false);
                            if (bridgeInterface != null) {
                                // Later pages flip to finished only when this sum matches exactly.
                                // For example, pageNo 2 and count 5 need total 45.
                                if (total == 20 * page.getPageNo() + count) {
                                    bridgeInterface.onclickAddMoreBtn("已加载完成", 2);
                                }
                            }
                        }
                        Log.e(TAG, "newjsonResult====" + newjsonResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                refreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches with the same API and pager as the new list, but pushes the raw result, with no
     * "isToped" marks, as the hot list, always replacing it.
     */
    private void getHotData() {
        Api.newListCommentByContentIdAndType(cid, type.value(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JsonParser.filterData(result);
                        int total = jsonObject.getInt("total");
                        if (onCommentTotalListener != null) {
                            onCommentTotalListener.onCommentTotal(total);
                        }
                        hotjsonResult = jsonObject.toString();
                        bridgeInterface.setHotData(hotjsonResult, true);
                        Log.e(TAG, "newjsonResult====" + newjsonResult);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                refreshlayout.setRefreshing(false);
            }
        });
    }


    private void initView() {
        // The settings and bridge must be in place before loadUrl, so the template's scripts can
        // find the "java" object when they run.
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
        bridgeInterface = new JSBridgeInterface(getActivity(), webView);
        // The page reaches this bridge as the global "java"; only methods marked
        // @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(bridgeInterface,"java");
        webView.loadUrl(news_template_uri);

        // The comment bar is shown only when the content allows comments; replying from the page
        // checks the same flag in clickReComment.
        if (commentBean.isAllowComment()) {
            comment_bottom.setVisibility(View.VISIBLE);
        }else {
            comment_bottom.setVisibility(View.GONE);
        }

        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page, so the response replaces
                // the page body instead of appending.
                page.setFirstPage();
                getNewData();
            }
        });
    }

    @Event(R.id.iv_close)
    private void backClick(View view){
        getActivity().finish();
    }

    @Event(R.id.edit_text_bt)
    private void backCommentClick(View view) {
        if (commentBean == null) {
            return;
        }
        // Changes the shared bean before it is passed to the publish screen, so emoji support
        // stays off for later publishes from this fragment too.
        commentBean.setSupportEmo(false);
        OpenHandler.openCommentPublish(getActivity(), commentBean);
    }

    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting before loading means that coming back to this screen always shows page one
        // again, with fresh topped flags.
        page.setFirstPage();
        getNewData();
    }

    class JSBridgeInterface extends JSTool {
        public JSBridgeInterface(Activity activity, WebView mWebView) {
            super(activity, mWebView);
        }

        public void setNewData(String newData, boolean flag) {
            if (newData == null) {
                return;
            }
            Log.e(TAG, "设置最新数据==" + newData);
            // newData is a JSON object string inserted as a literal into the script. The second
            // argument marks hot (true) or new (false), and the third replaces (true) or appends
            // (false).
            webView.evaluateJavascript("setBody(" + newData + "," + false + "," + flag + ")", null);
        }

        public void setHotData(String newData, boolean flag) {
            if (newData == null) {
                return;
            }
            Log.e(TAG, "设置最热数据==" + newData);
            webView.evaluateJavascript("setBody(" + newData +"," + true + "," + flag + ")", null);
        }

        /**
         * type 1 shows the clickable load-more state and type 2 the finished state, as used by
         * getNewData.
         */
        public void onclickAddMoreBtn(String str, int type) {
            invokeJs("onclickAddMoreBtn",str, type);
        }

        @JavascriptInterface
        public void loadMoreComment() {
            // WebView calls bridge methods on a background thread, so paging and the request are
            // posted to the view's UI thread before they touch the pager or the views.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    page.nextPage();
                    getNewData();
                }
            });
        }

        /**
         * Same behaviour as loadMoreComment; both names can be called from the page.
         */
        @JavascriptInterface
        public void onclickAddMore() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    page.nextPage();
                    getNewData();
                }
            });
        }

        @JavascriptInterface
        public void clickCommentZan(String cmtId) {
            if (cmtId == null) {
                return;
            }

            Comment comment = new Comment();
            comment.setId(cmtId);
            // The Comment carries only the id. The page is told to show the clicked state only
            // when the top succeeds, so on failure the page stays as it was.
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
            if (commentBean != null && commentBean.isAllowComment()) {
                if (commentBean != null) {
                    // Opens the publish screen to reply to the comment with id cmtId; the reply is
                    // possible only when the content allows comments.
                    OpenHandler.openCommentPublish(context, commentBean, cmtId, 1,0);
                }
            }
        }
    }

    /**
     * Receives the server's "total" each time a list response is parsed; it is optional and stays
     * null unless set.
     */
    interface OnCommentTotalListener {
        void onCommentTotal(int total);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(300);
            }
            else {
                return;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(500);
                view.getTitle();
                bridgeInterface.setHotData(hotjsonResult, true);
                bridgeInterface.setNewData(newjsonResult, true);
            } else {
                return;
            }
            isFinished = true;
        }
    }
}
