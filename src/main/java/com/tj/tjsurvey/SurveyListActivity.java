/*
 * A paged, refreshable questionnaire list built on PagingListRefreshListActiity. It supplies the
 * request URL and the body map, parses each answer with SurveyJsonParser.getQuestionList, and
 * renders voList through the rainbow view holders. voList is returned by getViewListData as the
 * list the paging base works with. The adapter overrides here only read voList by size and
 * position.
 */
package com.tj.tjsurvey;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjsurvey.http.SurveyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已发布的问卷列表（分页），点开条目进入问卷详情
 */
public class SurveyListActivity extends PagingListRefreshListActiity {

    /**
     * Backing list for the adapter methods below; getViewListData hands out this same object, so
     * their size and position lookups read whatever it holds.
     */
    private List<RainbowBean> voList = new ArrayList<>();

    @Override
    protected void initView() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The first page is requested as soon as the views are set up.
        reloadData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjsurvey_activity_survey_list;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder that is not a BaseRainbowViewHolder gets no data bound.
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // one view type per row (getItemViewType), so viewType is the row
        return RainbowContentTypeFactory.getViewHolder(parent, voList.get(viewType).getTypeContent(), voList.get(viewType).getItemType());
    }

    @Override
    public int getItemViewType(int position) {
        // With a distinct type for each position, a recycled holder can only come back for the
        // same position.
        return position;
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        // These fields go with every page request; nodeCode is read from ConfigKeep each time the
        // map is built.
        map.put("publishFlag", "1");
        map.put("nodeCode", ConfigKeep.getNodeCode());
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        // Request URL: the configured host followed by the endpoint name.
        return TJBase.getInstance().getHost() + "listQuestionnaireByCode";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        return SurveyJsonParser.getQuestionList(result);
    }
}
