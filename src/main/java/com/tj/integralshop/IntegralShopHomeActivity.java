/*
 * Shows the points-shop product list as a paged grid and lets the user filter it by category, show
 * recently viewed items, or go back to all products. The filter state is held in memberId, cateId
 * and isAllCommodity. Click handlers change these fields and call refreshData; the paging base
 * class then calls getRequestBodyMap for the parameters, getRequestServerUrl for the endpoint and
 * getCommonResultBody to parse the reply. Categories are fetched once in initView and are used to
 * build a two-level popup the first time it is opened. A score-change listener is registered in
 * initView and removed in onDestroy, and each score change reloads the list.
 */
package com.tj.integralshop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.ToastTools;
import com.tj.integralshop.adapter.MyAdapterLeft;
import com.tj.integralshop.adapter.MyAdapterSon;
import com.tj.integralshop.bean.Category;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.http.IntegralShopApi;
import com.tj.integralshop.http.IntegralShopParse;
import com.tj.integralshop.manager.ShopUserScoreManager;
import com.tj.integralshop.viewholder.IntegralHomeShopViewHolder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.MyPopupWindow;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

//商品列表起始页面
public class IntegralShopHomeActivity extends PagingListRefreshListActiity {

    /**
     * Product rows shown by the grid; getItemCount and onBindViewHolder read it, and the base
     * class gets it through getViewListData.
     */
    private List<Product> voList = new ArrayList<Product>();
    private WrapToolbar wrapToolbar;

    /**
     * Stays null until the category request succeeds; when the parsed list is non-empty, a
     * synthetic "全部分类" entry is inserted first.
     */
    private List<Category> fatlist;//一级目录
    /**
     * Built by initCategoryPopuWindow the first time it is needed, then reused.
     */
    private PopupWindow popupWindow;
    private TextView tvSort;//排序
    private TextView tvUserSort;//最近浏览
    private int memberId = 0;//会员id（不传：全部商品；传：最近浏览）
    /**
     * A value of 0 means no cateId parameter is sent.
     */
    private int cateId;
    /**
     * Set to 1 to ask for the whole chosen category and 0 for only an exact subcategory; it is
     * sent only when positive.
     */
    private int isAllCommodity;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();

    }

    @Override
    protected void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                // The order list needs an account, so a logged-out user gets a toast and is sent
                // to the login screen instead.
                if (User.getInstance().isLogined()) {
                    startActivity(new Intent(mContext, UserOrderListActivity.class));
                } else {
                    ToastTools.showToast(mContext, "请先登录");
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                }

            }
        });
        wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
            @Override
            public void subRightImageclick() {
                startActivity(new Intent(mContext, IntegralShopSearchActivity.class));
            }
        });
        tvSort = findViewById(R.id.tv_sort);
        tvUserSort = findViewById(R.id.tv_user_sort);
        tvSort.setSelected(true);
        tvUserSort.setSelected(false);
        tvUserSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (User.getInstance().isLogined()) {
                    // Ignoring a repeat click avoids reloading the same recently viewed list.
                    if (tvUserSort.isSelected()) {
                        return;
                    }
                    tvUserSort.setSelected(true);
                    tvSort.setSelected(false);
                    // A positive memberId makes getRequestBodyMap add memberId, which switches the
                    // query to this user's recently viewed products.
                    memberId = User.getInstance().getUserId();
                    refreshData();
                } else {
                    // Keeps the query on all products while logged out; no reload is done.
                    memberId = 0;
                    ToastTools.showToast(mContext, "您还没有登录");
                }
            }
        });
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always reloads, even when already selected, and clears every filter so the query
                // covers all products of the node.
                tvSort.setSelected(true);
                tvUserSort.setSelected(false);
                memberId = 0;
                cateId = 0;
                isAllCommodity = 0;
                refreshData();
            }
        });
        // Categories load alongside the first page; this reloadData shows no loading dialog,
        // unlike refreshData.
        getCategoryData();
        reloadData();
        ShopUserScoreManager.getInstance().addScoreListener(mOnUserScoreChangeListener);
    }

    private void refreshData() {
        // The dialog is closed in notifyLoadListEnd when loading ends.
        showDialog("正在加载");
        reloadData();
    }

    private void getCategoryData() {
        IntegralShopApi.getCommodityCate(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                fatlist = IntegralShopParse.getCommodityCate(result);
                // A null result or an empty list gets no "全部分类" entry, so opening the popup later
                // reports no categories.
                if (fatlist != null) {
                    if (fatlist.size() > 0) {
                        Category category = new Category();
                        category.setName("全部分类");
                        fatlist.add(0, category);
                    }
                }
            }

            // Failures are ignored; fatlist stays null and opening the popup shows "暂无分类".
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initCategoryPopuWindow() {
        // Without categories no popup is built and popupWindow stays null.
        if (fatlist != null && fatlist.size() > 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.integral_shop_category_popuwindow_layout, null, false);
            popupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // The window fills the screen, so a semi-transparent dark backdrop covers the content
            // behind the lists.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the root view while the popup is showing closes it; returning
                    // false lets the event continue.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return false;
                    }
                    return false;
                }
            });

            final ListView lv1 = (ListView) view.findViewById(R.id.lv1);
            final MyAdapterLeft adapterLeft = new MyAdapterLeft(mContext, fatlist);
            lv1.setAdapter(adapterLeft);

            final ListView lv2 = (ListView) view.findViewById(R.id.lv2);
            final MyAdapterSon adapterSon = new MyAdapterSon(mContext);
            lv2.setAdapter(adapterSon);

            lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    adapterLeft.setSelectItem(i);
                    final Category category = fatlist.get(i);
                    List<Category> childCg = category.getChildCg();
                    // A parent with children opens the second list instead of filtering right
                    // away.
                    if (childCg != null && childCg.size() > 0) {
                        lv2.setVisibility(View.VISIBLE);
                        // childCg is the category's own list, so earlier "全部" rows must be removed
                        // first; otherwise each click on the same parent would add another one.
                        List<Category> oldAllEntries = new ArrayList<>();
                        for (Category category1 : childCg) {
                            if (category1.getName().equals("全部")) {
                                oldAllEntries.add(category1);
                            }
                        }
                        childCg.removeAll(oldAllEntries);
                        Category category1 = new Category();
                        category1.setName("全部");
                        // The synthetic first row carries the parent's id and count, so choosing
                        // it filters by the whole parent.
                        category1.setCommodityCount(category.getCommodityCount());
                        category1.setId(category.getId());
                        childCg.add(0, category1);
                        adapterSon.updataAdapter(childCg);

                    } else {
                        // A category without children is applied directly: its id becomes cateId
                        // with isAllCommodity 1, and the popup closes.
                        lv2.setVisibility(View.GONE);
                        popupWindow.dismiss();
                        tvSort.setText(category.getName());
                        cateId = category.getId();
                        isAllCommodity = 1;
                        refreshData();
                    }
                }
            });
            lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    adapterSon.setSelectItem(i);
                    tvSort.setText(adapterSon.getItem(i).getName());
                    cateId = adapterSon.getItem(i).getId();
                    // Row 0 is always the synthetic "全部" entry added above. For example, choosing
                    // row 0 under a parent with id 12 sends cateId=12 and isAllCommodity=1, while
                    // any real child sends its own id with isAllCommodity 0.
                    if (i == 0) {
                        isAllCommodity = 1;
                    } else {
                        isAllCommodity = 0;
                    }

                    refreshData();
                    popupWindow.dismiss();
                }
            });
        } else {
            ToastTools.showToast(mContext, "暂无分类");
        }
    }

    private void showCategoryPopuWindow() {
        // Because the popup is created only once, it reflects fatlist as it was when first opened.
        if (popupWindow == null) {
            initCategoryPopuWindow();
        }
        // stays null when no categories are loaded yet
        if (popupWindow != null) {
            popupWindow.showAsDropDown(tvSort);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjintegralshop_activity_integral_shop_home;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only product holders are bound, and onCreateViewHolder creates only this type.
        if (holder instanceof IntegralHomeShopViewHolder) {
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
                            // The detail screen identifies the product by the commodityId extra.
                            intent.putExtra("commodityId", product.getId());
                            startActivity(intent);
                        }
                    });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        viewHolder = IntegralHomeShopViewHolder.onCreateViewHolder(mContext, parent);
        return viewHolder;
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        // Filters equal to zero are left out, so after a tvSort click only nodeCode is sent. With
        // memberId 35 and cateId 12, the map holds nodeCode, cateId and memberId, plus
        // isAllCommodity when it is 1.
        Map<String, String> params = new HashMap<>();
        if (cateId > 0) {
            params.put("cateId", "" + cateId);
        }
        if (isAllCommodity > 0) {
            params.put("isAllCommodity", "" + isAllCommodity);
        }
        params.put("nodeCode", ConfigKeep.getNode().getNodeCode());
        if (memberId > 0) {
            params.put("memberId", "" + memberId);
        }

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
        // The TypeToken names Product as the element type so Gson builds Product objects for the
        // list; the raw return type lets it match the base signature.
        CommonResultBody<CommomResultList> commonResultBody = new Gson().fromJson(jsonString, new TypeToken<CommonResultBody<CommomResultList<Product>>>() {
        }.getType());
        return commonResultBody;
    }

    @Override
    public void notifyLoadListEnd() {
        // Each load end closes the loading dialog, including loads that were started without one.
        super.notifyLoadListEnd();
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView so the manager stops calling back into a
        // destroyed activity.
        ShopUserScoreManager.getInstance().removeScoreListener(mOnUserScoreChangeListener);
        super.onDestroy();
    }

    // 用来指定分组的数量
    @Override
    public int getItemSpanCount() {
        return 2;
    }

    // 来返回itemType处于第几个分组
    @Override
    public int getItemSpanCountFormItemType(int itemType) {
        return 1;
    }

    private ShopUserScoreManager.OnUserScoreChangeListener mOnUserScoreChangeListener = new ShopUserScoreManager.OnUserScoreChangeListener() {
        @Override
        public void onUserScoreChanged(int score) {
            // A finishing activity skips the reload and its loading dialog.
            if (isFinishing()) return;

            refreshData();

        }
    };
}
