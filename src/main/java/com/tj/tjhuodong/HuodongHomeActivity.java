/*
 * Shows a paged, pull-to-refresh list of activity entries. The base paging activity drives the
 * requests, and this subclass supplies the endpoint, the request body, the parser and the row
 * views. Each request posts the configured node code to the host's listActivity path, and
 * HuodongJsonParser turns the response text into rows. The rows live in voList, which is handed to
 * the base class through getViewListData and read back by the count, view-type and binding
 * methods.
 */
package com.tj.tjhuodong;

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
import com.tj.tjhuodong.http.HuodongJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuodongHomeActivity extends PagingListRefreshListActiity {

    private WrapToolbar wrapToolbar;
    private List<RainbowBean> voList = new ArrayList<>();

    @Override
    protected void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        reloadData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjhuodong_activity_huodong_home;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Recycling is turned off for every holder, and each position also has its own view
            // type, so a holder built for one entry is never reused for another.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the row position (see getItemViewType), so it indexes voList directly; for
        // example, view type 3 builds its holder from the content type and item style of the
        // fourth entry.
        return RainbowContentTypeFactory.getViewHolder(parent, voList.get(viewType).getTypeContent(), voList.get(viewType).getItemType());
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> typeParamMap = new HashMap<>();
        // The node code is the only request parameter, so every page is filtered by the node
        // stored in ConfigKeep.
        typeParamMap.put("nodeCode", ConfigKeep.getNodeCode());
        return typeParamMap;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "listActivity";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        return HuodongJsonParser.getActivityListData(result);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct type, which onCreateViewHolder relies
        // on to look up its entry.
        return position;
    }
}
