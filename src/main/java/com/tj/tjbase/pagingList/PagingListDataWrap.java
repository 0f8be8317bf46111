/*
 * Drives paged loading of a list from a server URL that a PagingListDataInterface supplies.
 * reloadData resets page to the interface's first page number and loadMoreData advances it. Both
 * then run loadListData, which checks the Activity state, connectivity and URL, adds paging
 * parameters to the request map and posts through BaseApi.loadData. A JSON reply whose "suc" is
 * "1" is parsed by the interface and handed to onResponseSuccess. Each path that reports a failure
 * on a load-more request steps page back by one, so the next attempt asks for the same page again.
 */
package com.tj.tjbase.pagingList;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.http.BaseApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Description:数据加载分页封装
 */
public class PagingListDataWrap {

    private Context mContext;
    private PagingListDataInterface mPagingListDataInterface;
    /**
     * page is the page number of the current request and starts at getFirstPageNo. totalPage
     * defaults to 1, so isHasMore is false until setTotalPage raises it: with first page 0 it
     * checks 0 < 0, and with first page 1 it checks 1 < 1. pageSize is always sent as 20.
     */
    private int page = 0, totalPage = 1, pageSize = 20;

    /**
     * Passed to every interface callback so the listener knows which request finished; it also
     * limits the page rollback to load-more requests.
     */
    private boolean isLoadMore = false;//是否在加载更多

    public PagingListDataWrap(Context mContext, PagingListDataInterface mPagingListDataInterface) {
        this.mContext = mContext;
        this.mPagingListDataInterface = mPagingListDataInterface;
        // Calls into the interface at once, so a null interface fails here rather than at the null
        // check in loadListData.
        page = mPagingListDataInterface.getFirstPageNo();
    }

    /**
     * 重新加载界面数据
     */
    public void reloadData() {
        isLoadMore = false;
        // Going back to the first page also discards any load-more progress, so a refresh always
        // starts the list over.
        page = mPagingListDataInterface.getFirstPageNo();
        loadListData();
    }

    public void loadMoreData() {
        isLoadMore = true;
        // page is advanced before the request is sent; the failure paths undo this by decrementing
        // it.
        page++;
        loadListData();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    /**
     * Must be called with the server's page count, or isHasMore stays false after the first page.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isHasMore() {
        // Example with 3 pages: counting from 0 gives pages 0, 1 and 2, so there is more while
        // page < 2; counting from 1 gives pages 1 to 3, so there is more while page < 3.
        if (mPagingListDataInterface.getFirstPageNo() == 0) {//如果起始页页码为0
            return page < totalPage - 1;
        } else {
            return page < totalPage;
        }
    }

    /**
     * 加载列表数据
     */
    private void loadListData() {
        if (mPagingListDataInterface == null) {
            return;
        }
        // The Activity check returns without rolling page back or firing any callback. The offline
        // and empty-URL checks roll page back like the failure paths after the request.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (!isNetworkConnected(mContext)) {//网络无法使用时
            // Rolls back only an advanced load-more page. Example: first page 0, loadMoreData
            // makes page 1, and an offline check returns it to 0.
            if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {
                page--;
            }
            mPagingListDataInterface.onNetError(isLoadMore);
            return;
        }
        if (TextUtils.isEmpty(mPagingListDataInterface.getRequestServerUrl())) {//请求地址为空
            ToastTools.showToast(mContext, "请求地址为空");
            if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {
                page--;
            }
            mPagingListDataInterface.onServerResultFail("请求地址为空", isLoadMore);
            return;
        }
        Map<String, String> requestMap = mPagingListDataInterface.getRequestBodyMap();
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        if (mPagingListDataInterface.isNeedPageParams()) {//需要添加分页信息参数
            // If the caller's map already has a "currentPage" key, that key receives the page
            // number; otherwise "pageNo" is added. The pageSize entry replaces any value the
            // caller set.
            if (!requestMap.containsKey("currentPage")) {
                requestMap.put("pageNo", page + "");
            } else {
                requestMap.put("currentPage", page + "");
            }
            requestMap.put("pageSize", pageSize + "");
        }
        BaseApi.loadData(mPagingListDataInterface.getRequestServerUrl(), requestMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body goes to onServerResponseFail, which is separate from the other
                // failure callbacks.
                if (TextUtils.isEmpty(result)) {
                    reponseFail();
                    return;
                }
                try {
                    // getString("suc") throws JSONException when the key is absent, so a reply
                    // without "suc" ends in requestFail with the exception message.
                    JSONObject jsonObject = new JSONObject(result);
                    //判断服务器返回数据结果是否成功
                    if (!TextUtils.isEmpty(jsonObject.getString("suc")) && "1".equals(jsonObject.getString("suc"))) {
                        //获取返回的数据
                        CommonResultBody<CommomResultList> commonResultBody = mPagingListDataInterface.getCommonResultBody(result);
                        // A null body means the interface could not parse the result, and it is
                        // reported as a failure with an empty message.
                        if (commonResultBody != null) {
                            //回调返回数据
                            mPagingListDataInterface.onResponseSuccess(commonResultBody, isLoadMore);
                        } else {
                            if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {
                                page--;
                            }
                            mPagingListDataInterface.onServerResultFail("", isLoadMore);
                        }
                    } else {
                        if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {
                            page--;
                        }
                        // optString returns "" for a missing key, so the server's message is
                        // forwarded only when it is present and non-empty.
                        if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
                            mPagingListDataInterface.onServerResultFail(jsonObject.optString("message"), isLoadMore);
                        } else {
                            mPagingListDataInterface.onServerResultFail("", isLoadMore);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFail(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A null or empty exception message routes to onServerFail in requestFail; any
                // other message routes to onServerResultFail.
                requestFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * 服务器响应错误处理
     */
    private void reponseFail() {
        if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {
            page--;
        }
        mPagingListDataInterface.onServerResponseFail(isLoadMore);
    }

    /**
     * 请求失败处理
     */
    private void requestFail(String msg) {
        if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {
            page--;
        }
        // Chooses the callback by the message: no text means a generic server fault, and text is
        // passed on as the reason.
        if (TextUtils.isEmpty(msg)) {//无异常信息，返回服务器故障
            mPagingListDataInterface.onServerFail(isLoadMore);
        } else {//有异常信息，返回异常问题
            mPagingListDataInterface.onServerResultFail(msg, isLoadMore);
        }
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkConnected(Context context) {
        try {
            // Returns true only when an active network reports itself connected. A missing
            // service, no active network or any exception gives false.
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                    return mNetworkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 手动更新缓存中数据
     */
    public void updateCacheList(CommonResultBody<CommomResultList> commonResultBody) {
        // Feeds a body straight to onResponseSuccess without a request. It reuses isLoadMore from
        // the last load, so the listener handles it like that load's result.
        if (mPagingListDataInterface != null) {
            mPagingListDataInterface.onResponseSuccess(commonResultBody, isLoadMore);
        }
    }

}
