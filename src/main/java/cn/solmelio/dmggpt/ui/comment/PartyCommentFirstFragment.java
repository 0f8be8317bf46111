/*
 * Shows a paged list of comments for the content described by a CommentBean, with pull-to-refresh
 * and load-more on a SmartRefreshView. Setup wires the views first and then loads data, because
 * loading writes into the refresh view and adapter that the wiring creates. Each page request goes
 * through Api with the shared Page object, and the JSON reply either replaces the adapter contents
 * (page number 0) or is appended to them. Top comments stored locally are read from TopCommentDao
 * into a map keyed by comment id, which the adapter consults to mark rows; the map is reloaded
 * after each successful top action. Reply actions hand the same CommentBean to the app provider to
 * open the publishing or reply screens.
 */
package cn.solmelio.dmggpt.ui.comment;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.TopComment;
import cn.solmelio.dmggpt.db.TopCommentDao;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.ZanCallbackInterface;
import cn.solmelio.dmggpt.ui.comment.adapter.PartyCommentListAdapter;
import cn.solmelio.dmggpt.ui.comment.bean.CommentDataBean;
import cn.solmelio.dmggpt.ui.comment.bean.CommentListBean;
import cn.solmelio.dmggpt.ui.handler.TopCommentHandler;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class PartyCommentFirstFragment extends JBaseFragment {
    RelativeLayout mParentView;
    SmartRefreshView mRefreshView;

    private PartyCommentListAdapter mPartyCommentListAdapter;
    /**
     * Describes the content whose comments are listed; it is also the object passed on to the
     * reply screens and is changed in place by the reply action. When null, loading shows the
     * no-data state instead of making a request.
     */
    private CommentBean mCommentBean;

    private TopCommentDao mTopDao = new TopCommentDao();
    /**
     * Shared paging cursor for every request, built with 20; refresh resets it and load-more
     * advances it before each call, and the callback reads it to tell a first page from a later
     * one.
     */
    private Page mPage = new Page(20);
    /**
     * Top comments from the local store keyed by comment id, where a repeated id keeps the last
     * row read; filled by initTopCommentData and read by the adapter through isItemTop.
     */
    private Map<String, TopComment> mCurrentTopComments = new HashMap<>();
    /**
     * Only read in initView, so setNeedBottomPadding must be called before the fragment's views
     * are set up for it to have any effect.
     */
    private boolean isNeedBottomPadding = false;

    /**
     * Stores the bean before the fragment is attached, so it is in place when initEventAndData
     * triggers the first load.
     */
    public static PartyCommentFirstFragment newInstance(CommentBean commentBean){
        PartyCommentFirstFragment partyCommentFirstFragment = new PartyCommentFirstFragment();
        partyCommentFirstFragment.setCommentBean(commentBean);
        return partyCommentFirstFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_party_comment_first_layout;
    }

    @Override
    protected void initEventAndData() {
        // Views and adapter must exist before initData runs, since the first load writes to
        // mRefreshView and the adapter.
        initView();
        initData();
    }

    private void initView(){
        mParentView = (RelativeLayout) findViewById(R.id.root_view);
        mRefreshView = (SmartRefreshView) findViewById(R.id.smart_refresh_view);
        mRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-down reloads from the first page and load-more requests the next one; neither shows
        // the full loading view.
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCommentList(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadCommentList(false, false);
            }
        });

        mPartyCommentListAdapter = new PartyCommentListAdapter();
        mPartyCommentListAdapter.setOnItemClickListener(new PartyCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemReplayClick(String parentId) {
                // Replying needs a bean that allows comments; the bean is then changed in place
                // with the parent id and two flags, and those values stay on it for any later use
                // of the same bean.
                if(mCommentBean != null && mCommentBean.isAllowComment()){
                    mCommentBean.setParentId(parentId);
                    mCommentBean.setAddComment(false);
                    mCommentBean.setSupportEmo(false);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext, mCommentBean);
                }
            }

            @Override
            public void onItemReplayCountClick(CommentListBean commentListBean) {
                // The tapped comment is serialised to JSON with Gson and passed as a string,
                // together with the shared bean.
                if(mCommentBean != null && mCommentBean.isAllowComment()){
                    String commentListBeanJsonStr = GsonTool.getGson().toJson(commentListBean);
                    TJAppProviderImplWrap.getInstance().launchCommentReplyActivity(mContext, commentListBeanJsonStr, mCommentBean);
                }
            }

            @Override
            public void onItemTopClick(final CommentListBean commentListBean) {
                // Builds a Comment carrying only the id; a blank id gives null and the tap is
                // ignored.
                Comment comment = getCommentById(commentListBean.getId());
                if(comment == null){
                    return;
                }
                TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                    @Override
                    public void onComplete(boolean isSuccess, int count) {
                        // On success the top set is reread from the store, the returned count is
                        // written onto the row, and a full redraw lets isItemTop update the icon.
                        if(isSuccess){
                            initTopCommentData();
                            commentListBean.setTopCount(count);
                            mPartyCommentListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public boolean isItemTop(CommentListBean commentListBean) {
                // Returns false for every comment until the map holds its id.
                if(mCurrentTopComments!=null){
                    return mCurrentTopComments.containsKey(commentListBean.getId());
                }
                return false;
            }

        });
        mRefreshView.setAdapter(mPartyCommentListAdapter);

        // Padding is applied once here; a later setNeedBottomPadding call does not change views
        // that already exist.
        if(isNeedBottomPadding){
            mParentView.setPadding(0,0,0,getContext().getResources().getDimensionPixelSize(R.dimen.party_comment_first_bottom_padding));
        }
    }

    private void initData(){
        // The top set is read before the first request, so rows bound from the first page can
        // already be marked.
        initTopCommentData();
        // The initial load shows the loading view and starts from the first page.
        loadCommentList(true, true);
    }

    private void initTopCommentData(){
        if(mTopDao != null){
            // If queryAll throws, the clear below is skipped and the map keeps its previous
            // entries.
            try {
                List<TopComment> topComments = mTopDao.queryAll();
                mCurrentTopComments.clear();
                if(topComments != null && topComments.size()>0){
                    for(int i=0;i<topComments.size();i++){
                        TopComment topComment = topComments.get(i);
                        mCurrentTopComments.put(topComment.getCommentId(), topComment);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCommentBean(CommentBean bean){
        mCommentBean = bean;
    }

    public void setNeedBottomPadding(boolean needBottomPadding){
        isNeedBottomPadding = needBottomPadding;
    }

    /**
     * needLoading shows the full loading view; firstPage decides whether the shared Page is reset
     * or advanced before the request.
     */
    private void loadCommentList(boolean needLoading, boolean firstPage) {
        if (mCommentBean == null) {
            mRefreshView.showNoData();
            return;
        }
        if (needLoading) {
            mRefreshView.showLoading();
        }

        if (firstPage) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }

        // Requests the current page for the bean's content id and the value of its content type.
        Api.newListCommentByContentIdAndType(
                mCommentBean.getContentId(),
                mCommentBean.getTypeContent().value(), mPage, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // An empty response string skips every view update.
                        if(!TextUtils.isEmpty(result)){
                            try {
                                // The reply is filtered by JsonParser before Gson maps it to
                                // CommentDataBean; any failure while parsing goes to the catch
                                // below.
                                CommentDataBean commentBean = GsonTool.fromJson(JsonParser.filterData(result).toString(), CommentDataBean.class);
                                if (commentBean != null) {
                                    List<CommentListBean> commentListBeans = commentBean.getList();
                                    // Page number 0 means a fresh list: contents are replaced, the
                                    // no-more-data flag is cleared and the refresh is finished; an
                                    // empty or missing list then shows the no-data view.
                                    if (mPage.getPageNo().intValue() == 0) {
                                        if(commentListBeans == null){
                                            commentListBeans = new ArrayList<CommentListBean>();
                                        }
                                        mPartyCommentListAdapter.setContents(commentListBeans);
                                        mRefreshView.getSmartRefreshLayout().setNoMoreData(false);
                                        mRefreshView.finishRefreshAndLoadMore();
                                        if (commentListBeans.size() == 0) {
                                            mRefreshView.showNoData();
                                        }else{
                                            mRefreshView.hideLoading();
                                        }
                                    } else {
                                        // Later pages are appended; an empty or null page marks
                                        // the end so further load-more stops, otherwise load-more
                                        // finishes normally.
                                        mPartyCommentListAdapter.addContents(commentListBeans);
                                        if(commentListBeans == null || commentListBeans.size() == 0){
                                            mRefreshView.finishLoadMoreWithNoMoreData();
                                        } else {
                                            mRefreshView.finishRefreshAndLoadMore();
                                        }
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                // A parse failure still ends the loading view and any refresh or
                                // load-more in progress.
                                mRefreshView.hideLoading();
                                mRefreshView.finishRefreshAndLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        // Request errors end loading and refresh in the same way, without changing
                        // the list contents.
                        mRefreshView.hideLoading();
                        mRefreshView.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * Builds a new Comment from the id alone, without looking the comment up; returns null for a
     * null or empty id.
     */
    private Comment getCommentById(String commentId){
        if(TextUtils.isEmpty(commentId)){
            return null;
        }
        Comment comment = new Comment();
        comment.setId(commentId);
        return comment;
    }
}
