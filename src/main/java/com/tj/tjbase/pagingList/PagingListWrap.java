/*
 * Drives a paged RecyclerView by pairing a loader (PagingListDataWrap) with a view wrapper
 * (PagingListViewWrap) and routing both through one host PagingListInterface. The two inner
 * classes are the callbacks handed to those wrappers. View events such as refresh and load-more
 * are passed to the data side. Each load result updates the host's own list from getViewListData
 * and the view state, and every result ends with notifyLoadListEnd on the host. The rows shown are
 * the host's list object itself, which the success path clears or appends to in place.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;
import java.util.Map;

/**
 *recyclerview分页加载的封装
 */
public class PagingListWrap {
    private PagingListDataWrap pagingListDataWrap;
    private PagingListViewWrap pagingListViewWarp;
    private Context mContext;
    private PagingListInterface pagingListInterface;


    /**
     * The host is stored before either wrapper is built because both callback objects forward to
     * pagingListInterface and reach the other wrapper through this outer instance.
     */
    public PagingListWrap(Context context, PagingListInterface pagingListInterface) {
        mContext = context;
        this.pagingListInterface = pagingListInterface;
        pagingListDataWrap = new PagingListDataWrap(mContext, new PagingListDataInterfaceImpl());
        pagingListViewWarp = new PagingListViewWrap(mContext, new PagingListViewInterfaceImpl());
    }

    public RecyclerView getRecyclerView() {
        return pagingListViewWarp.getRecyclerView();
    }

    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return pagingListViewWarp.getAdapter();
    }


    /**
     * The current page number is kept by the data wrapper, not here.
     */
    public int getPageNo() {
        return pagingListDataWrap.getPage();
    }

    /**
     * 重置数据请求
     */
    public void reloadListData() {
        pagingListDataWrap.reloadData();
    }

    /**
     * 更新列表显示
     */
    public void updateListView() {
        pagingListViewWarp.updatelistView();
    }

    /**
     * 回滚到首
     */
    public void scrollRecyclerToTop() {
        // The null check comes first so that a host with no list yet does not throw. An empty list
        // skips the scroll.
        if (pagingListInterface.getViewListData() != null && pagingListInterface.getViewListData().size() > 0) {
            pagingListViewWarp.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * 更新当前显示列表数据到缓存
     */
    public void updateCacheList(CommonResultBody<CommomResultList> commonResultBody) {
        // Forwards a response to the data wrapper so it can refresh its cached copy of the shown
        // list.
        if (pagingListDataWrap != null) {
            pagingListDataWrap.updateCacheList(commonResultBody);
        }
    }

    /**
     * 内部类，在此处实现回调方法，防止外部方法的暴露
     */
    public class PagingListDataInterfaceImpl implements PagingListDataInterface {

        @Override
        public String getRequestServerUrl() {
            return pagingListInterface.getRequestServerUrl();
        }

        @Override
        public Map<String, String> getRequestBodyMap() {
            return pagingListInterface.getRequestBodyMap();
        }

        @Override
        public List getViewListData() {
            return pagingListInterface.getViewListData();
        }

        /**
         * All four failure callbacks follow the same rule. When rows are already shown, only the
         * refresh header or load-more footer is reset and a toast is shown, so the rows stay. When
         * the list is empty, the whole list is replaced by an error view. getViewListData must not
         * return null here.
         */
        @Override
        public void onNetError(boolean isLoadMore) {
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, "网络异常");
            } else {
                pagingListViewWarp.updateErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onServerFail(boolean isLoadMore) {
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, "服务器异常");
            } else {
                pagingListViewWarp.updateErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        /**
         * Unlike the two callbacks above, this callback and onServerResultFail show the
         * server-error view rather than the generic error view on an empty list.
         */
        @Override
        public void onServerResponseFail(boolean isLoadMore) {
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, "服务器数据异常");
            } else {
                pagingListViewWarp.updateServerErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onServerResultFail(String message, boolean isLoadMore) {
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                // An empty or null server message falls back to a fixed text.
                ToastTools.showToast(mContext, TextUtils.isEmpty(message) ? "数据异常" : message);
            } else {
                pagingListViewWarp.updateServerErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }


        @Override
        public void onResponseSuccess(CommonResultBody<CommomResultList> commonResultBody, boolean isLoadMore) {
            // The header or footer is reset only when rows already exist. An empty list gets its
            // state from the branches below.
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
            }
            // getData() must be non-null. A null getList() is handled below as an empty page.
            List data = commonResultBody.getData().getList();
            // isNeedPageParams() is the host's paging mode. The isLoadMore argument tells
            // whether this response is a load-more page.
            if (isNeedPageParams()) {//是否分页
                // Ceiling division gives the page count. For example, a total of 45 with pageSize
                // 10 leaves remainder 5, which gives 4+1=5 pages. A total of 40 gives 4 pages and
                // a total of 0 gives 0. pageSize must not be 0, or the modulo throws.
                int total = StringUtil.string2int(commonResultBody.getData().getTotal());//data 中的列表总数
                int pageSize = pagingListDataWrap.getPageSize();
                int totalPageNo;//共计可分多少页
                if (total % pageSize == 0) {
                    totalPageNo = total / pageSize;
                } else {
                    totalPageNo = total / pageSize + 1;
                }
                // The page count is stored on the data wrapper, which can then judge whether more
                // pages exist.
                pagingListDataWrap.setTotalPage(totalPageNo);
                int currentPage = pagingListDataWrap.getPage();//当前页
                // A load-more response appends to the shown rows. An empty page, or reaching the
                // last page, shows the no-more footer. For example, currentPage 5 with totalPageNo
                // 5 shows that footer. Otherwise the list is redrawn and the footer is reset so
                // that another load can start.
                if (isLoadMore) {//是否更多
                    if (data != null && data.size() > 0) {
                        getViewListData().addAll(data);
                    }
                    if (data == null || data.size() == 0 || currentPage >= totalPageNo) {
                        pagingListViewWarp.updateListFootViewWithNoMoreData();
                    } else {
                        pagingListViewWarp.updatelistView();
                        pagingListViewWarp.updateListHeadOrFootView(true);
                    }
                } else {
                    // A first-page or refresh response replaces all rows. An empty result shows
                    // the empty view instead of an empty list.
                    pagingListViewWarp.updateListHeadOrFootView(false);
                    getViewListData().clear();
                    if (data != null && data.size() > 0) {
                        getViewListData().addAll(data);
                        pagingListViewWarp.updatelistView();
                    } else {
                        pagingListViewWarp.updateEmptyView();
                    }
                }
            } else {
                // Without paging, every response is treated as the full list and replaces the
                // rows, whatever the value of isLoadMore.
                pagingListViewWarp.updateListHeadOrFootView(false);
                getViewListData().clear();
                if (data != null && data.size() > 0) {
                    getViewListData().addAll(data);
                    pagingListViewWarp.updatelistView();
                } else {
                    pagingListViewWarp.updateEmptyView();
                }
            }
            // The host is told the load has ended only after the rows and view state are updated.
            pagingListInterface.notifyLoadListEnd();
        }

        /**
         * @return 是否需要分页需求参数
         */
        @Override
        public boolean isNeedPageParams() {
            return pagingListInterface.isNeedPageParams();
        }

        /**
         * @return 加载第一页的页码号
         */
        @Override
        public int getFirstPageNo() {
            return pagingListInterface.getFirstPageNo();
        }

        @Override
        public CommonResultBody<CommomResultList> getCommonResultBody(String responseJsonString) {
            return pagingListInterface.getCommonResultBody(responseJsonString);
        }
    }


    /**
     * 内部类，在此处实现回调方法，防止外部方法的暴露
     */
    public class PagingListViewInterfaceImpl implements PagingListViewInterface {

        /**
         * These methods pass the view wrapper's adapter and layout hooks straight to the host.
         */
        @Override
        public int getItemViewType(int position) {
            return pagingListInterface.getItemViewType(position);
        }

        @Override
        public ViewGroup getContainerView() {
            return pagingListInterface.getContainerView();
        }

        @Override
        public int getItemSpanCount() {
            return pagingListInterface.getItemSpanCount();
        }

        @Override
        public int getItemSpanCountFormItemType(int viewItemType) {
            return pagingListInterface.getItemSpanCountFormItemType(viewItemType);
        }

        @Override
        public int getItemCount() {
            return pagingListInterface.getItemCount();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return pagingListInterface.onCreateViewHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            pagingListInterface.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position, @androidx.annotation.NonNull List<Object> payloads) {
            pagingListInterface.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public boolean isCanRefresh() {
            return pagingListInterface.isCanRefresh();
        }

        @Override
        public boolean isCanLoadMore() {
            return pagingListInterface.isCanLoadMore();
        }

        @Override
        public void reloadData() {
            pagingListDataWrap.reloadData();
        }

        @Override
        public void loadMoreData() {
            // No request is made once the data wrapper reports no further page. The no-more footer
            // is shown instead.
            if (pagingListDataWrap.isHasMore()) {
                pagingListDataWrap.loadMoreData();
            } else {
                pagingListViewWarp.updateListFootViewWithNoMoreData();
            }
        }

        @Override
        public RecyclerView.Adapter getAdapter() {
            // Passes this callback object to the host so that the host's adapter can route its
            // hooks back through these methods.
            return pagingListInterface.getAdapter(this);
        }

        @Override
        public PagingRefreshHeader getPagingRefreshHeader() {
            return pagingListInterface.getPagingRefreshHeader();
        }
    }

}
