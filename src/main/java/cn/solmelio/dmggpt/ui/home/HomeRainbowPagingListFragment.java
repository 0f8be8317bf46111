/*
 * Loads the current node's home page cards and shows them in a refreshable list, reusing the base
 * paging fragment's request cycle. The request is built from getRequestServerUrl and
 * getRequestBodyMap, and getCommonResultBody turns the raw reply into the CommonResultBody shape
 * the base fragment works with. voList is the one list that getViewListData hands out and that
 * every adapter method reads. RainbowContentTypeFactory maps each card to a view type and then to
 * a holder.
 */
package cn.solmelio.dmggpt.ui.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.JsonParser;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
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
 * The home page of the current node as rainbow cards, in one request (getHomePageData has no
 * pages); pull to refresh reloads it.
 */
public class HomeRainbowPagingListFragment extends PagingListRefreshListFragment {

    /**
     * This reference is never reassigned here, so getViewListData and the adapter methods all see
     * the same list instance.
     */
    private List<RainbowBean> voList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    protected void initView() {
        // Loading starts as soon as the view is set up, with no extra user action.
        reloadData();
    }

    @Override
    public boolean isNeedPageParams() {
        // No page parameters are sent, because getHomePageData returns the whole page in one
        // reply.
        return false;
    }

    @Override
    public boolean isCanLoadMore() {
        // Load-more stays off for the same reason: there is never a next page to ask for.
        return false;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from a pair of values, the content type and the item type, and
        // onCreateViewHolder passes it back to the same factory. Both calls must therefore agree
        // on the mapping.
        return RainbowContentTypeFactory.getViewItemType(voList.get(position).getTypeContent(), voList.get(position).getItemType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RainbowContentTypeFactory.getViewHolderByViewType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rainbow holders are bound; any other holder the factory returns is left as created.
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setAdapter(adapter);
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
        }
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        // nodeCode picks which node's home page comes back, and publishFlag is always sent as "1".
        map.put("nodeCode", ConfigKeep.getNodeCode());
        map.put("publishFlag", "1");
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "getHomePageData";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String data) {
        // The same raw string is parsed twice, once for the status and message and once for the
        // cards.
        Result result = JsonParser.getResult(data);
        List<RainbowBean> list = JsonParser.getHomeRainbowPageData(data);
        CommonResultBody<CommomResultList> body = new CommonResultBody<>();
        body.setSuc(result.getSuc() + "");
        body.setMessage(result.getMsg());
        CommomResultList resultList = new CommomResultList();
        resultList.setList(list);
        // Because there is a single page, the total is just the count of cards parsed, so 12 cards
        // give "12".
        resultList.setTotal(list.size() + "");
        body.setData(resultList);
        return body;
    }
}
