/*
 * Shows a two-column grid of videos related to one column, with a full-width column header and a
 * total-count row above the videos, and lets the host screen share the column. Startup first
 * fetches the column header and then fetches the first page of videos, whether or not the header
 * request succeeded. Pull-to-refresh and load-more re-run only the page fetch and reuse whatever
 * header was fetched at startup. The header and page results stay in fields that the share dialog
 * reads later, so sharing shows nothing until both requests have succeeded.
 */
package com.tj.tjvideo.tv;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoColumnPageData;
import com.tj.tjvideo.bean.VideoTotalStageBean;
import com.tj.tjvideo.binders.FineByColumnIdBean;
import com.tj.tjvideo.binders.FineByColumnIdBinder;
import com.tj.tjvideo.binders.RelatedVideoBean;
import com.tj.tjvideo.binders.RelatedVideoBinder;
import com.tj.tjvideo.binders.VideoTotalStageBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class RelatedVideoFragment extends JBaseFragment {

    /**
     * Set through setColumnId before the fragment starts, then read again from the arguments in
     * initEventAndData, so the arguments value wins when the fragment is recreated.
     */
    private int columnId;
    private SmartRefreshView mRefreshLayout;
    private List<Object> mData;
    private Page page;
    private BaseBinderAdapter baseBinderAdapter;
    private VideoColumnPageData videoColumnPageData;
    private FineByColumnIdBean columnByColumnId;
    private DialogShare dialogShare;
    private List<FineByColumnIdBean> mByColumnIdData;
    /**
     * Set when a page after the first fails to load, so the next load-more asks for the same page
     * again instead of moving on: if page 2 fails, the next pull requests page 2 again, not page
     * 3.
     */
    private boolean loadMoreFailed;
    private static final String ARG_COLUMN_ID = "column_id";

    public RelatedVideoFragment() {
    }

    /**
     * The column id goes into a field through setColumnId and is also kept in fragment arguments.
     */
    public static RelatedVideoFragment newInstance(int id) {
        RelatedVideoFragment relatedVideoFragment = new RelatedVideoFragment();
        relatedVideoFragment.setArguments(new Bundle());
        relatedVideoFragment.setColumnId(id);
        return relatedVideoFragment;
    }

    /**
     * Arguments are written only when they already exist, which is why newInstance attaches an
     * empty Bundle first. On a fragment with no arguments, the id lives only in the field and is
     * lost if the fragment is recreated.
     */
    public void setColumnId(int id) {
        this.columnId = id;
        if (getArguments() != null) {
            getArguments().putInt(ARG_COLUMN_ID, id);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment_related_video;
    }

    @Override
    protected void initEventAndData() {
        page = new Page();
        if (getArguments() != null) {
            // Falls back to the current field value when the key is absent.
            columnId = getArguments().getInt(ARG_COLUMN_ID, columnId);
        }
        mRefreshLayout = findViewById(R.id.srv_refresh);

        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(RelatedVideoBean.class, new RelatedVideoBinder())
                .addItemBinder(FineByColumnIdBean.class, new FineByColumnIdBinder())
                .addItemBinder(VideoTotalStageBean.class, new VideoTotalStageBinder());

        // Two spans per row; the span lookup below decides how many of them each item fills.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int i, int i1) {
                // The item is looked up by position in the adapter's data. Header and total-count
                // items fill both spans of a row, and each video takes one span, so videos sit two
                // per row.
                Object item = baseBinderAdapter.getData().get(i1);
                int spanSize;
                if (item instanceof FineByColumnIdBean) {
                    spanSize = 2;
                } else if (item instanceof VideoTotalStageBean) {
                    spanSize = 2;
                } else {
                    spanSize = 1;
                }
                return spanSize;
            }
        });
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        mRefreshLayout.setAdapter(baseBinderAdapter);
        // The loading indicator stays on until the first page request finishes, and that request
        // is chained after the header request.
        mRefreshLayout.showLoading();
        loadFineByColumnId();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at the first page and clears any pending retry, so the grid
                // is rebuilt from the top.
                page.setFirstPage();
                loadMoreFailed = false;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances only after a successful load. After a failure the same page
                // number is requested again.
                if (!loadMoreFailed) {
                    page.nextPage();
                }
                loadMoreFailed = false;
                loadData();
            }
        });
    }

    /**
     * Fetches the column header into a one-element list that loadData places at the top of the
     * first page. loadData is called from onFinished, so the page request starts after the header
     * request ends on any outcome. On error the list stays empty and the grid begins at the
     * total-count row.
     */
    private void loadFineByColumnId() {
        mByColumnIdData = new ArrayList<>();
        VideoApi.getColumnByColumnId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                columnByColumnId = VideoParse.getColumnByColumnId(s);
                mByColumnIdData.add(columnByColumnId);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                loadData();
            }
        });
    }


    private void loadData() {
        // Holds only this request's items. The first page replaces the whole grid through setList,
        // and later pages are appended through addData.
        mData = new ArrayList<>();
        VideoApi.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                videoColumnPageData = VideoParse.getRelatedVideoBean(s);
                // An unparsable response leaves the grid unchanged. onFinished still runs, hides
                // the loading indicator and ends the refresh or load-more.
                if (videoColumnPageData == null) {
                    return;
                }
                List<RelatedVideoBean> videoBeans = videoColumnPageData.getRelatedVideoBeans();
                // First-page order is the header (if loaded), then the total-count row built from
                // the response total, then the videos.
                if (page.isFirstPage()) {
                    if (mByColumnIdData != null && mByColumnIdData.size() > 0) {
                        mData.addAll(mByColumnIdData);
                    }
                    VideoTotalStageBean videoTotalStageBean = new VideoTotalStageBean(videoColumnPageData.getTotal());
                    mData.add(videoTotalStageBean);
                    mData.addAll(videoBeans);
                    baseBinderAdapter.setList(mData);
                } else {
                    mData.addAll(videoBeans);
                    baseBinderAdapter.addData(mData);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Only a failed later page marks a retry. A failed first page needs no flag,
                // because a refresh asks for the first page anyway.
                if (!page.isFirstPage()) {
                    loadMoreFailed = true;
                }
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the refresh and load-more spinners
                // always stop.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * Entry point for the host screen's share action.
     */
    public void shareRelatedVideo() {
        initShare();
    }

    private void initShare() {
        // The dialog is built once and reused, so later calls only show it again.
        if (dialogShare == null) {
            List<ShareEnum> enums = new ArrayList<>();
            enums.add(ShareEnum.QQ);
            enums.add(ShareEnum.WECHAT);
            enums.add(ShareEnum.WECHAT_CIRCLE);
            enums.add(ShareEnum.SINA);
            dialogShare = new DialogShare(getActivity(), enums, new ShareUtilCallBack() {
                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        // Needs both the page data, which supplies the share link, and the column header, which
        // supplies the title, intro and picture. Until both requests have succeeded, the call
        // shows nothing.
        if (videoColumnPageData != null && columnByColumnId != null) {
            dialogShare.showDialog(columnByColumnId.getColumnTitle(), columnByColumnId.getIntro(),
                    columnByColumnId.getColumnListPicUrl(), videoColumnPageData.getShareURL());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the share dialog so that sharing flows which return through
        // another activity can finish. It is skipped if sharing was never opened.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

}
