/*
 * Shows a pull-to-refresh list of live rooms filtered by a horizontal tag bar, and tops it up with
 * entries from a second feed that the code calls the old system. onCreateView wires the list,
 * requests the first old-system page (kept aside in mFirstListBean), then loads tags, and the
 * first live-room page is requested once the tag request finishes. When a live-room page comes
 * back short or empty, the saved old-system page is appended and isLoadOldSystemData switches
 * load-more to the old-system next-page URL. Both feeds append to the shared mList, and pageList
 * remembers the last appended batch so updateListView can fetch media icons for just that tail.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.liveroom.adapter.LiveRainbowListAdapter;
import cn.solmelio.dmggpt.ui.liveroom.adapter.LiveTagsAdapter;
import cn.solmelio.dmggpt.ui.liveroom.bean.OldSystemLiveListBean;
import cn.solmelio.dmggpt.ui.liveroom.bean.OldSystemPage;
import cn.solmelio.dmggpt.view.HorizontalListView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjfusionsub.http.FusionApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class LiveFragment extends BaseFragment {

    /**
     * Passed unchanged to every live-room request; nothing here changes it.
     */
    private int publishFlag = 1;
    /**
     * Paging state for the live-room request: reset to the first page on refresh or tag change,
     * advanced on load-more.
     */
    private Page page = new Page();
    private LiveTagsAdapter adapter;
    private List<RainbowBean> mList = new ArrayList<>();
    /**
     * Filled by the tag request, with a "全部" entry inserted at index 0 when any tags come back.
     */
    private List<Content> tags;
    /**
     * An empty string means no tag filter, which is what the "全部" entry at position 0 selects.
     */
    private String selectedTags = "";
    private HorizontalListView tagsListView;
    /**
     * The tag last used for a load, so clicking the already selected tag does not reload.
     */
    private String LastTags = "";
    /**
     * The most recently appended batch. Its size decides which tail of mList gets media icons, so
     * it must always be the last items added to mList.
     */
    private List<RainbowBean> pageList;
    private LiveRainbowListAdapter liveRainbowListAdapter;

    private SmartRefreshView mRefreshLayout;
    /**
     * Once true, load-more asks the old-system feed for its next page instead of the next
     * live-room page.
     */
    private boolean isLoadOldSystemData = false;
    /**
     * Created lazily by loadOldSystemData; holds the first-page flag and the next-page URL of the
     * old-system feed.
     */
    private OldSystemPage mOldSystemPage;
    /**
     * The first old-system page, kept until the live-room list runs short. If it has not arrived
     * by the time a live-room result is handled, that result gets no old-system entries.
     */
    private OldSystemLiveListBean mFirstListBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public LiveFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; it always returns a new fragment with no arguments.
     */
    public static LiveFragment newInstance(String param1, String param2) {
        return new LiveFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * The adapter is built on mList itself, so every later change to mList shows after
     * notifyDataSetChanged. Must run after mRefreshLayout is assigned.
     */
    private void findview() {
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        liveRainbowListAdapter = new LiveRainbowListAdapter(mList);
        mRefreshLayout.setAdapter(liveRainbowListAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets both feeds and returns load-more to live-room mode.
                // mOldSystemPage is set by then, because onCreateView calls loadOldSystemData
                // before the user can pull.
                page.setFirstPage();
                mOldSystemPage.setFirstPage(true);
                isLoadOldSystemData = false;
                loadDate();
                loadOldSystemData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more stays on live-room pages until a short or empty result has switched to
                // old-system mode, after which it follows the stored old-system next URL.
                if (!isLoadOldSystemData) {
                    page.nextPage();
                    loadDate();
                } else {
                    mOldSystemPage.setFirstPage(false);
                    loadOldSystemData();
                }
            }
        });
    }


    /**
     * 加载标签列表
     */
    private void getTags() {

        // The loading state stays up until loadDate's callbacks replace it, because loadDate runs
        // when this tag request finishes.
        mRefreshLayout.showLoading();

        try {
            adapter=new LiveTagsAdapter();
            tagsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Content content = tags.get(position);
                    if (content != null) {
                        selectedTags = content.getTitle();
                        // Position 0 is the inserted "全部" entry, so its title is replaced by the
                        // empty no-filter value.
                        if (position == 0) {
                            selectedTags = "";
                        }
                        adapter.setSelectedPositon(position);
                        adapter.notifyDataSetChanged();
                        // Only a changed selection restarts from the first live-room page and
                        // leaves old-system mode. The click does not reset mOldSystemPage.
                        if (!LastTags.equals(selectedTags)) {
                            page.setFirstPage();
                            isLoadOldSystemData = false;
                            mRefreshLayout.showLoading();
                            loadDate();
                            LastTags = selectedTags;
                        }
                    }
                }
            });
            tagsListView.setAdapter(adapter);
            // When the request ends, onFinished starts the first live-room load whether it
            // succeeded or failed.
            Api.listLiveroomTags(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    tags = JsonParser.listLiveroomTags(result);
                    // With tags, the bar is shown with "全部" first and the list gets no top
                    // padding. Otherwise the bar stays hidden and the list gets a 12 pixel top
                    // padding.
                    if (tags != null && tags.size() > 0) {
                        Content content = new Content();
                        content.setTitle("全部");
                        tags.add(0, content);
                        tagsListView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setPadding(0, 0, 0, 0);
                    } else {
                        tagsListView.setVisibility(View.GONE);
                        mRefreshLayout.setPadding(0, 12, 0, 0);
                    }
                    adapter.setList(tags);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, so the live-room list loads even
                    // without tags.
                    loadDate();
                }


            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View rootView = inflater.inflate(R.layout.fragment_main_live_resh, null);
        tagsListView = (HorizontalListView) rootView.findViewById(R.id.tags_listview);
        // Hidden until the tag request shows it.
        tagsListView.setVisibility(View.GONE);
        mRefreshLayout = (SmartRefreshView) rootView.findViewById(R.id.smart_refresh_view);
        findview();

        // Requested before tags so the first old-system page has a head start on the first
        // live-room result.
        loadOldSystemData();

        getTags();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Lets the adapter release its resources before the view goes away.
        if (liveRainbowListAdapter != null) liveRainbowListAdapter.destroy();
        super.onDestroyView();
    }

    private void loadOldSystemData() {
        if (mOldSystemPage == null) {
            mOldSystemPage = new OldSystemPage();
        }

        String url = "";
        // The first page uses the fixed feed URL. Later pages use the stored next URL, and if none
        // is stored the method returns without a request. The current time in milliseconds is
        // appended so each request URL differs.
        if (mOldSystemPage.isFirstPage()) {
            url = "https://news.example/json/live/?randomId=" + System.currentTimeMillis();
        } else {
            if (StringUtil.isEmpty(mOldSystemPage.getAppNextPageUrl())) {
                return;
            }
            url = mOldSystemPage.getAppNextPageUrl() + "?randomId=" + System.currentTimeMillis();
        }
        Api.getPartyMediaSystemLive(url, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false declines the cached result for this request.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                OldSystemLiveListBean liveList = JsonParser.getPartyMediaLiveList(result, "1_4_0");
                if (liveList != null) {
                    // A first page is only stored. A later page is appended and shown at once, and
                    // the no-more state is set when it has no next URL.
                    if (mOldSystemPage.isFirstPage()) {//首页先只保存数据, 等直播间列表数据不足时再加入老版本的数据
                        mFirstListBean = liveList;
                    } else {
                        mList.addAll(liveList.getNewsList());
                        pageList = liveList.getNewsList();
                        if (StringUtil.isEmpty(liveList.getAppNextPageUrl())) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        updateListView();
                    }
                    // Stored for first and later pages alike, so the next load-more continues from
                    // here.
                    mOldSystemPage.setAppNextPageUrl(liveList.getAppNextPageUrl());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // First-page loads leave the refresh indicator to loadDate.
                if (!mOldSystemPage.isFirstPage() && mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            }

        });
    }

    private void loadDate() {
        try {
            // The result is appended or replaces the list depending on page.isFirstPage().
            Api.listLiveroomsByTags(publishFlag, page, selectedTags, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<RainbowBean> list = JsonParser.listRainbowLiveRoom(result, true);
                    // The first page clears any earlier no-more state and replaces mList. If the
                    // page is short, for example 7 rooms against a page size of 20, the stored
                    // old-system entries are appended and pageList becomes a copy of all of mList,
                    // so icons cover every row.
                    if (page.isFirstPage()) {
                        mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);//恢复没有更多数据的原始状态
                        if (list != null && list.size() != 0) {
                            mList.clear();
                            mList.addAll(list);
                            pageList = list;
                            if (list.size() < page.getPageSize()) {
                                //加载老系统的数据，如果有的话
                                if (mFirstListBean != null) {
                                    isLoadOldSystemData = true;
                                    mList.addAll(mFirstListBean.getNewsList());
                                    pageList = new ArrayList<>(mList);
                                    if (StringUtil.isEmpty(mFirstListBean.getAppNextPageUrl())) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        } else {
                            // An empty first page leaves only the stored old-system entries, if
                            // any.
                            mList.clear();
                            //加载老系统的数据，如果有的话
                            if (mFirstListBean != null) {
                                isLoadOldSystemData = true;
                                mList.addAll(mFirstListBean.getNewsList());
                                pageList = mFirstListBean.getNewsList();
                                if (StringUtil.isEmpty(mFirstListBean.getAppNextPageUrl())) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }

                    } else {
                        // A later empty page falls back to the stored old-system entries and
                        // switches load-more to the old feed.
                        if (list != null && list.size() != 0) {
                            mList.addAll(list);
                            pageList = list;
                        } else {
                            //加载老系统的数据，如果有的话
                            if (mFirstListBean != null) {
                                isLoadOldSystemData = true;
                                mList.addAll(mFirstListBean.getNewsList());
                                pageList = mFirstListBean.getNewsList();
                                if (StringUtil.isEmpty(mFirstListBean.getAppNextPageUrl())) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }
                    updateListView();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Only the live-room request shows the network error view; old-system failures
                    // just print.
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs after any outcome so the refresh and load-more indicators stop.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the list and the no-data view by mList's size, then requests media icons
     * for pageList only.
     */
    private void updateListView() {
        if (mRefreshLayout != null) {
            if (mList != null && mList.size() != 0) {
                mRefreshLayout.hideLoading();
            } else {
                mRefreshLayout.showNoData();
            }
            liveRainbowListAdapter.notifyDataSetChanged();

            FusionApi.getMediaIcons(pageList, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            // The generic TypeToken lets Gson build BResponseEntity with MediaBean
                            // items. Parse errors are caught and printed, leaving icons unchanged.
                            BResponseEntity<MediaBean> entity = GsonTool.getGson().fromJson(result, new TypeToken<BResponseEntity<MediaBean>>() {
                            }.getType());
                            if (entity != null) {
                                upDateMediaIcon(entity.getMpData());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    private void upDateMediaIcon(List<MediaBean> bean) {
        // Skips the work when no icons came back or the list is empty.
        if (bean != null && bean.size() > 0 && liveRainbowListAdapter.getItemCount() > 0) {
            // Starts at the first item of the last batch. For example, with 27 items in mList and
            // 7 in pageList it visits indices 20 to 26, giving each room the image of every
            // MediaBean that matches its source.
            for (int i = mList.size() - pageList.size(); i < mList.size(); i++) {
                RainbowBean rainbowBean = mList.get(i);
                for (MediaBean mediaBean : bean) {
                    if (mediaBean.isSameMedia(rainbowBean.getSource())) {
                        rainbowBean.setMpIcon(mediaBean.getImagePath());
                    }
                }
            }

            liveRainbowListAdapter.notifyDataSetChanged();
        }
    }


    public void scrollRecyclerToTop() {
        // Does nothing before the fragment is attached or while the list is empty.
        if (isAdded()) {
            if (mList != null && mList.size() > 0) {
                mRefreshLayout.getRecyclerView().scrollToPosition(0);
            }
        }
    }
}
