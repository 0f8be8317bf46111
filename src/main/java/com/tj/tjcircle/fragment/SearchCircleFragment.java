/*
 * Shows circle posts that match a search keyword in a paged, pull-to-refresh list, with the
 * keyword highlighted by the adapter. The keyword and a show-more flag arrive as fragment
 * arguments and are read in initview, after which initEventAndData loads the first page and
 * attaches the refresh, load-more and retry listeners. setSearch_word swaps the keyword at runtime
 * and reloads from page one. A failed page request steps the page number back, so the next
 * load-more asks for the same page.
 */
package com.tj.tjcircle.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjcircle.R;
import com.tj.tjcircle.adapter.CircleNewsListAdapter;
import com.tj.tjcircle.bean.CircleNewsListBean;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.CircleJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 搜索 列表
 */

public class SearchCircleFragment extends JBaseFragment {
    /**
     * Argument keys shared by newInstance, which writes them, and initview, which reads them.
     */
    private static final String ARG_PARAM1 = "isShow";
    private static final String ARG_PARAM2 = "word";

    private SmartRefreshView mRefreshLayout;
    private CircleNewsListAdapter adapter;
    private Page page;
    /**
     * Stays true when no argument supplies it.
     */
    private Boolean isShowMore = true;
    private String search_word;//搜索的关键字;
    private List<CircleNewsListBean> mList = new ArrayList<>();
    private int contentType;



    public SearchCircleFragment() {
        super();
    }

    /**
     * Leaves isShow unset, so initview falls back to true.
     */
    public static SearchCircleFragment newInstance(String word){
        SearchCircleFragment fragment = new SearchCircleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, word);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchCircleFragment newInstance(String word, boolean isShow){
        SearchCircleFragment fragment = new SearchCircleFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isShow);
        args.putString(ARG_PARAM2, word);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.tjcircle_fragment_search_news;
    }
    @Override
    protected void initEventAndData() {
        initview();
        // The first request starts before the listeners are attached in eventview.
        getSearchResultData();
        eventview();
    }

    private void initview() {
        // Without arguments, search_word stays null and isShowMore stays true.
        if(getArguments() != null){
            isShowMore = getArguments().getBoolean(ARG_PARAM1,true);
            search_word = getArguments().getString(ARG_PARAM2);
        }
        page = new Page();
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(manager);

        adapter = new CircleNewsListAdapter(CircleNewsListAdapter.VIEW_TOPIC,mList);
        // The highlight starts from the initial keyword; setSearch_word replaces it.
        adapter.setmHighlightText(search_word);
        adapter.setShowMore(isShowMore);
        mRefreshLayout.setAdapter(adapter);
    }

    /**
     * Uses adapter and page, so it works only after initview has created them.
     */
    public void setSearch_word(String search_word) {
        this.search_word = search_word;
        adapter.setmHighlightText(search_word);
        page.setFirstPage();
        getSearchResultData();
    }

    private void getSearchResultData(){
        try{
            CircleApi.searchCircleDynamic(search_word, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // result 直接是 json
                    if(CircleJsonParser.getResult(result).isSuccess()){
                        List<CircleNewsListBean> listData = CircleJsonParser.getlistAllCircleDynamic(result);
                        SmartRefreshHelp.showListData(mRefreshLayout,page,adapter,listData,mList);
                    }
                }
                // Belongs to this one callback and is checked in onFinished, so the error view
                // appears only when loading failed and the list is empty.
                private boolean failed;
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    failed = true;
                    // A failed load-more is asked again for the same page.
                    if (!page.isFirstPage()) {
                        // For example, if load-more on page 3 fails, pageNo goes back to 2, so the
                        // next nextPage requests page 3 again.
                        page.setPageNo(page.getPageNo() - 1);
                    }
                }
                @Override
                public void onCancelled(CancelledException cex) {
                }
                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so the indicators
                    // always stop here.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout,mList);
                    if(failed && mList.isEmpty()){
                        mRefreshLayout.showNetError();
                    }
                }
            });

        }catch (Throwable e){
            // An exception thrown while starting the request is only printed here. Paging and the
            // indicators are left unchanged.
            e.printStackTrace();
        }
    }
    private void eventview() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshView) {
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshView) {
                // Always advances the page. A failure is undone by onError stepping the page back.
                page.nextPage();
                getSearchResultData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry restarts from page one without showing the loading animation.
                page.setFirstPage();
                getSearchResultData();
            }
        });

    }

}
