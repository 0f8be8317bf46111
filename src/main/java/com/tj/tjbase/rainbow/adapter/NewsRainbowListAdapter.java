/*
 * Builds a mixed-type news feed in which each RainbowBean's content type and item type choose a
 * view type and holder through RainbowContentTypeFactory. Binding first tries the fusion hot and
 * recommend holders from the fusion provider. Any other BaseRainbowViewHolder is given shared
 * adapter settings and then its bean. getItemViewType records row 0's type, which onBindViewHolder
 * uses to style row 1 as a card overlapping a type-103 row. The last bound type-103 holder is kept
 * so that the banner loop and show-percent methods can reach it.
 */
package com.tj.tjbase.rainbow.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder103;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.utils.OnPaletteListenerSetBg;
import com.tj.tjbase.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *@Description  显示列表adapter
 */
public class NewsRainbowListAdapter extends BaseRainbowAdapter {
    public static final String TAG = NewsRainbowListAdapter.class.getSimpleName();
    private Context context;
    private List<RainbowBean> list;
    private boolean isTvModule;//每页的所有条目是否是tv模式
    private OnPaletteListenerSetBg onPaletteListener;
    /**
     * This stays -1 until row 0's type is requested and is updated only then.
     */
    private int firstItemViewType = -1;
    private int firstVisibleItem = 0;
    private String rpKeybannerHelper;
    /**
     * Points at the last type-103 holder bound. It is replaced on each such bind and is never
     * cleared here.
     */
    private RainbowViewHolder103 mRainbowViewHolder103;
    /**
     * Own backgrounds of the row views that row 1's card look was put on, so that such a view
     * gets its background back when it is bound to another row.
     */
    private final Map<View, Drawable> cardRowBackgrounds = new HashMap<>();

    public NewsRainbowListAdapter(Context context) {
        this.context = context;
    }

    public boolean isTvModule() {
        return isTvModule;
    }

    public void setTvModule(boolean tvModule) {
        isTvModule = tvModule;
    }

    public void setOnPaletteListener(OnPaletteListenerSetBg onPaletteListener) {
        this.onPaletteListener = onPaletteListener;
    }

    public void setRpKeybannerHelper(String rpKeybannerHelper) {
        this.rpKeybannerHelper = rpKeybannerHelper;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * Appends to the current list, creating it if needed. A null argument adds nothing.
     */
    public void addContents(List<RainbowBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here. A null
     * argument keeps the current list, or an empty one if none existed.
     */
    public void setContents(List<RainbowBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null) {
            this.list = list;
        }
    }

    /**
     * Returns the adapter's own list, so callers who edit it change the rows directly.
     */
    public List getTotalList() {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        return list;
    }


    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    public void add(RainbowBean rainbowItem) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.add(rainbowItem);
    }

    @Override
    public int getItemViewType(int position) {
        // The list must be non-null here. getItemCount returns 0 when it is null, so RecyclerView
        // does not ask for types then.
        int vType = RainbowContentTypeFactory.getViewItemType(list.get(position).getTypeContent(), list.get(position).getItemType());
        if (position == 0) {
            firstItemViewType = vType;
        }
        return vType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // isTvModule is read only when a holder is created, so changing it affects new holders
        // only.
        return RainbowContentTypeFactory.getViewHolderByViewType(parent, viewType, isTvModule);
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses these ids only when stable ids are enabled.
        return list.get(position).getId();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //卡片数据
        RainbowBean rainbowBean = list.get(position);
        // Each provider call returns true when it handled the holder. The || operator means the
        // recommend call runs only when the hot call returned false and styleCardBean is set. The
        // empty body means nothing more is bound for those holders.
        if (//fusionhot bean
                TJFusionSubProviderImplWrap.getInstance().setFusionHotHolderData(holder, rainbowBean.getFusionListJson())
                        //Recommend bean
                        || (rainbowBean.styleCardBean != null && TJFusionSubProviderImplWrap.getInstance().setFusionRecommendHolderData(holder, rainbowBean.styleCardBean.reMpList))) {

        } else if (holder instanceof BaseRainbowViewHolder) {//一般bean
            // When row 0 is type 103, row 1 gets a rounded background and a -10dp top margin so it
            // overlaps the card above. A view that had that look and is bound to another row gets
            // its own background and no margin again.
            if (position == 1 && firstItemViewType == 103) {
                // Only the first background seen is stored, so binding row 1 again does not save
                // the card shape as the view's own background.
                if (!cardRowBackgrounds.containsKey(holder.itemView)) {
                    cardRowBackgrounds.put(holder.itemView, holder.itemView.getBackground());
                }
                holder.itemView.setBackgroundResource(R.drawable.shape_r12_ffffff);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // The top margin becomes negative, for example -30 px for 10 dp on a screen of
                // density 3, so the row slides under the card above.
                layoutParams.topMargin = -ScreenUtils.dp2px(context, 10.0F);//手动修改top边距，移到上一个位置
            } else if (cardRowBackgrounds.containsKey(holder.itemView)) {
                holder.itemView.setBackground(cardRowBackgrounds.remove(holder.itemView));
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = 0;
            }
            BaseRainbowViewHolder baseRainbowViewHolder = (BaseRainbowViewHolder) holder;
            // Shared settings are pushed on every bind, so a recycled holder picks up the
            // adapter's current values.
            baseRainbowViewHolder.setAdapter(this);
            baseRainbowViewHolder.setSmallVideoHelper(getSmallVideoHelper());
            baseRainbowViewHolder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            if (onPaletteListener != null) {
                baseRainbowViewHolder.setOnPaletteListener(onPaletteListener);
            }
            baseRainbowViewHolder.setBannerHelperCID(rpKeybannerHelper);
            baseRainbowViewHolder.setFirstVisibleItem(firstVisibleItem);
            // The bean is set last, after the settings above are in place.
            baseRainbowViewHolder.setItemData(list.get(position));
            if (holder instanceof RainbowViewHolder103) {
                mRainbowViewHolder103 = (RainbowViewHolder103) holder;
            }
        }
    }

    /**
     * Returns null when no list exists. A position out of range throws.
     */
    public Object getItem(int position) {
        if (list != null)
            return list.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    public void startBannerLoop() {
        if (mRainbowViewHolder103 != null) {
            mRainbowViewHolder103.startBannerLoop();
        }
    }

    public void stopBannerLoop() {
        if (mRainbowViewHolder103 != null) {
            mRainbowViewHolder103.stopBannerLoop();
        }
    }

    public void registerBannerPageListerNull() {
        if (mRainbowViewHolder103 != null) {
            mRainbowViewHolder103.registerOnPageChangeCallbackNull();
        }
    }

    /**
     * Returns 0 until a type-103 holder has been bound.
     */
    public float getBannerShowPercent() {
        if (mRainbowViewHolder103 != null) {
          return   mRainbowViewHolder103.getCurrentShowPercent();
        }
        return 0;
    }
}
