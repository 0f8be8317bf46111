/*
 * Paging list fragment that gives its base class the URL, the request body map and a parser that
 * turns each reply into a CommonResultBody. It renders voList through the item callbacks, using
 * rainbow view holders chosen by RainbowContentTypeFactory. The column and special ids come in as
 * newInstance arguments and are read in initView before the first load.
 */
package cn.solmelio.dmggpt.ui.special;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.JsonParser;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paged contents of one column (content classify) of a special topic. The server counts
 * "currentPage" from 1.
 */
public class SpecialListFragment extends PagingListRefreshListFragment {

    /**
     * Every row callback reads this list. Nothing in this class adds to it; it is exposed through
     * getViewListData.
     */
    private List<RainbowBean> voList = new ArrayList<>();
    private int columnId;
    private int specialId;

    public static SpecialListFragment newInstance(int columnId, int specialId) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        bundle.putInt("specialId", specialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    protected void initView() {
        // Both ids must be set before reloadData, because the body map uses columnId and the
        // parser uses specialId.
        columnId = getArguments().getInt("columnId");
        specialId = getArguments().getInt("specialId");
        reloadData();
    }

    @Override
    public int getFirstPageNo() {
        return 1;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on both the content type and the item type. onCreateViewHolder
        // passes it back to the same factory, so the two calls must stay in step.
        return RainbowContentTypeFactory.getViewItemType(voList.get(position).getTypeContent(), voList.get(position).getItemType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RainbowContentTypeFactory.getViewHolderByViewType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other kinds are left unbound; rainbow holders are also given the adapter.
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setAdapter(adapter);
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
        }
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("contentClassifyId", columnId + "");
        // Present key: the paging list puts the page here instead of pageNo.
        map.put("currentPage", "");
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "listSpecialContentsByContentClassifyId";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String data) {
        Result result = JsonParser.getResult(data);
        List<RainbowBean> list = JsonParser.listSpecialContentsByContentClassifyId(data, specialId);
        // If total is missing or unreadable it stays 0, and the parsed items are still returned.
        int total = 0;
        try {
            total = JsonParser.filterData(data).getInt("total");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonResultBody<CommomResultList> body = new CommonResultBody<>();
        // The success flag and total are handed over as strings. A null list becomes an empty one,
        // so the body always carries a list.
        body.setSuc(result.getSuc() + "");
        body.setMessage(result.getMsg());
        CommomResultList resultList = new CommomResultList();
        resultList.setList(list == null ? new ArrayList<RainbowBean>() : list);
        resultList.setTotal(total + "");
        body.setData(resultList);
        return body;
    }
}
