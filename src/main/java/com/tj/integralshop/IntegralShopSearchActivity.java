/*
 * Searches the points shop's commodities by name on top of the paging list base. The search button
 * stores the trimmed keyword and calls reloadData. The overrides supply the base with the
 * listCommodity url, the request body, a parser for Product pages and the voList rows. The
 * view-holder methods draw each Product with the shop home's cell and open its detail page on tap.
 */
package com.tj.integralshop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.basesharelibrary.ToastTools;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.viewholder.IntegralHomeShopViewHolder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索: the commodities whose name holds the keyword, two per row as on the shop home. Nothing
 * is loaded before the first search.
 */
public class IntegralShopSearchActivity extends PagingListRefreshListActiity {

    /**
     * getViewListData returns this list, and getItemCount and onBindViewHolder read the same list,
     * so the grid shows whatever is put into it.
     */
    private List<Product> voList = new ArrayList<Product>();
    private EditText etSearch;
    /**
     * Stays empty until the first valid search, and is sent as commodityName.
     */
    private String keyword = "";

    @Override
    protected int getContentViewId() {
        return R.layout.tjintegralshop_activity_integral_shop_search;
    }

    @Override
    protected void initView() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so whitespace-only input counts as empty, and the previous
                // keyword and its results are kept.
                String input = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastTools.showToast(mContext, "请输入商品名称");
                    return;
                }
                // The keyword is saved before reloadData, so the request body built next carries
                // the new name.
                keyword = input;
                reloadData();
            }
        });
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IntegralHomeShopViewHolder.onCreateViewHolder(mContext, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cell's click handler captures its own product, so a tap opens the commodity drawn
        // in that cell.
        final Product product = voList.get(position);
        ((IntegralHomeShopViewHolder) holder).setContext(mContext)
                .setImageUrl(product.getPicUrl())
                .setTitle(product.getName())
                .setNum("" + product.getRemain())
                .setPriceOrMoney("" + product.getExchangeMode(), "" + product.getPrice(), product.getMoneyStr())
                .setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        // The detail page gets the commodity id under "commodityId".
                        intent.putExtra("commodityId", product.getId());
                        startActivity(intent);
                    }
                });
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> params = new HashMap<>();
        // Results are limited to the current node as well as filtered by name.
        params.put("nodeCode", ConfigKeep.getNode().getNodeCode());
        params.put("commodityName", keyword);
        return params;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "listCommodity";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String jsonString) {
        // The TypeToken names Product as the element type, so Gson builds Product rows rather than
        // generic maps.
        return new Gson().fromJson(jsonString, new TypeToken<CommonResultBody<CommomResultList<Product>>>() {
        }.getType());
    }

    @Override
    public int getItemSpanCount() {
        // With a span count of 2 and each item taking one span, two commodities sit in each row.
        return 2;
    }

    @Override
    public int getItemSpanCountFormItemType(int itemType) {
        return 1;
    }
}
