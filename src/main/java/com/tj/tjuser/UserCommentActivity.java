/*
 * Shows a paged list of the user's comments, fetched with UserApi.listMyComment, in a
 * SmartRefreshView backed by UserCommentAdapter. initEventAndData wires the views and listeners,
 * shows the loading state and asks for the first page. Pull-to-refresh sets the shared Page back
 * to page 1 and load-more advances it, and both then call initData again. The request callback
 * reads the current page number to choose between replacing and appending the adapter data. On a
 * load-more failure it steps the page number back by one.
 */
package com.tj.tjuser;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.adapter.UserCommentAdapter;
import com.tj.tjuser.bean.UserCommentNew;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserCommentActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    /**
     * Given to the adapter when it is built; later updates go through adapter.setList and
     * adapter.addData, not through this field.
     */
    private List<UserCommentNew> mListData = new ArrayList<>();
    private UserCommentAdapter adapter;
    /**
     * Shared by every request: the listeners change its page number before calling initData, and
     * the callbacks read it to decide between replace and append.
     */
    private Page page = new Page();
    /**
     * Shown only after a first-page request fails; any successful response hides it again.
     */
    private EmptyLayout emptyLayout;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_comment;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
        // The loading state set here is cleared by hideLoading or showNoData in the request
        // callbacks.
        mRefreshLayout.showLoading();
        initData();
    }

    private void initview(){
        // Page state must be set before initData runs, because the request and the callback both
        // read it.
        page.setFirstPage();
        page.setPageNo(1);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        emptyLayout = findViewById(R.id.empty_layout_comment);
        wrapToolbar.setMainTitle("我的评论");

        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserCommentAdapter(mListData, mContext);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent(){
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setPageNo(1);
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                initData();
            }
        });
    }

    /**
     * Requests the page Page now points at; page number 1 means the list is replaced, any higher
     * number means the results are appended.
     */
    private void initData() {
        UserApi.listMyComment(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<UserCommentNew> listMyComment = UserJsonParser.getListMyComment(result);
                emptyLayout.setVisibility(View.GONE);
                // Replacing the list also resets the no-more-data flag, so load-more works again
                // after an earlier page reached the end.
                if (page.getPageNo() == 1){
                    adapter.setList(listMyComment);
                    mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
                    // Checks the adapter after setList, so a null or empty parsed result leads to
                    // the no-data view.
                    if (adapter.getData() == null
                            || adapter.getData().size() == 0) {
                        mRefreshLayout.showNoData();
                    } else {
                        mRefreshLayout.hideLoading();
                    }
                } else {
                    // An empty later page marks the end of the data and leaves the items already
                    // shown in place.
                    if (listMyComment==null||listMyComment.isEmpty()){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(listMyComment);
                    }
                    mRefreshLayout.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the page advance made by load-more, so a failure while on page 3 leaves
                // the page number at 2.
                boolean loadMore = page.getPageNo() > 1;
                if (loadMore) {
                    page.setPageNo(page.getPageNo() - 1);
                }
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
                // Only a first-page failure shows the failed status; a failed load-more keeps the
                // list as it was.
                if (!loadMore) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();

            }

            @Override
            public void onFinished() {
                // Ends both the refresh and load-more animations, whichever of success, error or
                // cancel came first.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))//状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
