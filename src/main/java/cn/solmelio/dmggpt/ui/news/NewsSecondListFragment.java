/*
 * Shows a column's child channels as a horizontal tag strip above a ViewPager, inside a single
 * container that holds either that detail view or one of four state views (loading, network error,
 * server error, empty). updateLoadingView shows the loading view and requests the channels. The
 * response either fills both adapters with the same tag list or switches to the empty or
 * server-error view. Clicking any state view calls updateLoadingView again to retry. Tapping a tag
 * moves the pager, and turning a page scrolls the strip and marks that tag as selected.
 */
package cn.solmelio.dmggpt.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.news.adapter.ColumnTagPagerAdapter;
import cn.solmelio.dmggpt.ui.news.adapter.NewsTagAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NewsSecondListFragment extends JBaseFragment implements NewsTagAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private NewsTagAdapter tagAdapter;
    /**
     * The tag adapter and the pager adapter are both given this one list, so the tags and pages
     * line up by index.
     */
    private List<Column> tagList = new ArrayList<>();
    private int columnId;
    private ColumnTagPagerAdapter tagPagerAdapter;
    private ViewGroup containerView;
    /**
     * 正在加载
     */
    private View loadingView;
    /**
     * 错误
     */
    private View errorView;
    /**
     * 服务器错误
     */
    private View serverErrorView;
    /**
     * 数据空
     */
    private View emptyView;

    private static final String ARG_COLUMN_ID = "column_id";

    /**
     * The id is saved in the arguments only when a bundle is already set, which is why newInstance
     * sets an empty bundle first.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt(ARG_COLUMN_ID, columnId);
        }
    }

    public static NewsSecondListFragment newInstance(int columnId) {
        NewsSecondListFragment fragment = new NewsSecondListFragment();
        fragment.setArguments(new Bundle());
        fragment.setColumnId(columnId);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_second_list;
    }

    @Override
    protected void initEventAndData() {
        // A re-created fragment takes its column from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            // If the key is missing, the id set earlier in the field is kept.
            columnId = args.getInt(ARG_COLUMN_ID, columnId);
        }
        containerView = (ViewGroup) findViewById(R.id.container_view);
        // containerView must be found before this call, because each update method does nothing
        // while it is null.
        updateLoadingView();
    }

    private void getTagData() {
        // With no network, the error view is shown and no request is sent.
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A null or empty result shows the empty view, and any exception thrown while
                    // handling the result shows the server-error view.
                    List<Column> resList = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    if (resList != null && resList.size() > 0) {
                        tagList.clear();
                        // The detail view is built on the first non-empty result and reused on
                        // later retries, so the adapters are created only once.
                        if (detailView == null) {
                            initDetailView();
                        }
                        containerView.removeAllViews();
                        containerView.addView(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        tagList.addAll(resList);
                        tagAdapter.setTagList(tagList);
                        tagAdapter.notifyDataSetChanged();
                        tagPagerAdapter.setTabColumns(tagList);
                        tagPagerAdapter.notifyDataSetChanged();
                    } else {
                        updateEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateServerErrorView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the server-error view; a cancelled request changes
                // nothing, so the loading view stays.
                updateServerErrorView();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private View detailView;

    private void initDetailView() {
        // Inflated without a parent; the full-size layout params are applied when it is added to
        // the container.
        detailView = LayoutInflater.from(mContext).inflate(R.layout.item_news_second_list, null);
        recyclerView = detailView.findViewById(R.id.recyclerview);
        viewPager = detailView.findViewById(R.id.viewpager);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        tagAdapter = new NewsTagAdapter(this);
        recyclerView.setAdapter(tagAdapter);

        // Uses the child fragment manager, so the pages are nested inside this fragment.
        tagPagerAdapter = new ColumnTagPagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(tagPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tag strip in step when pages are swiped, scrolling to the tag at the
                // same index and marking it as selected.
                recyclerView.smoothScrollToPosition(i);
                tagAdapter.setSelectPotition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView loadingIv = loadingView.findViewById(R.id.iv_loading);
        if (loadingIv != null) {
            // Plays the loading GIF only if the layout has iv_loading, with the decoded resource
            // cached on disk.
            Glide.with(mContext).asGif().load(R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(loadingIv);
        }
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        // Clicking retries: updateLoadingView shows the loading view again and sends a new
        // request.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * Each call sends a new channel request, both on first setup and on every retry click.
     */
    public void updateLoadingView() {
        if (containerView != null) {
            if (loadingView == null) {
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getTagData();
        }

    }

    public void updateErrorView() {
        if (containerView != null) {
            // Like the other state views, the error view is inflated once, then replaces whatever
            // the container holds and fills it.
            if (errorView == null) {
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void updateEmptyView() {
        if (containerView != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void itemClick(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }
}
