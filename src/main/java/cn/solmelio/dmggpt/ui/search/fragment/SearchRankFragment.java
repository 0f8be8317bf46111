/*
 * Fragment made through newInstance, which stores the list type in its arguments. initEventAndData
 * reads the type back and sends the rankings or hot-words request. When the JSON reply arrives, it
 * parses it into a RankListResponse and hands the matching list to the adapter.
 */
package cn.solmelio.dmggpt.ui.search.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.search.adapter.SearchRankAdapter;
import cn.solmelio.dmggpt.ui.search.bean.DayRankBean;
import cn.solmelio.dmggpt.ui.search.bean.RankListResponse;

import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.utils.GsonTool;

import java.util.List;

/**
 * One ranked word list of the search page: TYPE_RANK (2) is the day ranking from BB
 * v2/rankings, TYPE_HOT (1) the hot words from BB v2/hotWords.
 */
public class SearchRankFragment extends JBaseFragment {

    public static final int TYPE_HOT = 1;
    public static final int TYPE_RANK = 2;

    private SearchRankAdapter adapter;

    /**
     * Putting the type in the arguments rather than in a field lets it survive when the system
     * recreates the fragment.
     */
    public static SearchRankFragment newInstance(int type) {
        SearchRankFragment fragment = new SearchRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_rank;
    }

    @Override
    protected void initEventAndData() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts the search with startActivityForResult, so it needs the activity.
        adapter = new SearchRankAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Any value other than TYPE_RANK takes the hot-words request and list. That includes
        // TYPE_HOT and a missing argument, which getInt reads as 0.
        final int type = getArguments().getInt("type");
        CallBack<String> callBack = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    BaseParseBean<RankListResponse> bean = GsonTool.getGson().fromJson(result,
                            new TypeToken<BaseParseBean<RankListResponse>>() {
                            }.getType());
                    // A reply that parses to nothing or has no data leaves the shown list as it
                    // was. Parse errors are caught and only printed.
                    if (bean == null || bean.getData() == null) {
                        return;
                    }
                    // Both responses give a list of DayRankBean, so the same adapter shows either
                    // one.
                    List<DayRankBean> list = type == TYPE_RANK ? bean.getData().getDayRanks() : bean.getData().getHotWords();
                    if (list != null) {
                        adapter.setData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (type == TYPE_RANK) {
            Api.getRankings(callBack);
        } else {
            Api.getHotWords(callBack);
        }
    }
}
