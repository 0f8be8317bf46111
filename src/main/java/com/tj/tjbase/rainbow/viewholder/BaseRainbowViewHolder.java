/*
 * Abstract base for feed item holders. Subclasses implement setItemData to bind a RainbowBean
 * subtype. This class only stores per-holder settings that callers can fill before binding: the
 * owning adapter, a palette listener, a small-video helper and its builder, a first-visible
 * position and a banner helper id. It also holds the protected showFusion flag read by the text
 * holder. None of these are read inside this class.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.OnPaletteListenerSetBg;

public abstract class BaseRainbowViewHolder<T extends RainbowBean> extends RecyclerView.ViewHolder {



    private OnPaletteListenerSetBg onPaletteListener;
    /**
     * Defaults to false, which makes the text holder use the small fusion avatar instead of the
     * top header.
     */
    protected boolean showFusion;
    protected RecyclerView.Adapter adapter;
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Stays 0 and an empty string until the setters are called.
     */
    private int firstVisibleItem = 0;
    private String bannerHelperCID = "";

    public BaseRainbowViewHolder(@NonNull View itemView) {
        super(itemView);
        // Logs the concrete subclass name at error level each time a holder is created.
        Log.e("BaseRainbowViewHolder", "BaseRainbowViewHolder: ---->" + this.getClass().getSimpleName());
    }

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public void setSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }

    public void setGsySmallVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public OnPaletteListenerSetBg getOnPaletteListener() {
        return onPaletteListener;
    }

    public void setOnPaletteListener(OnPaletteListenerSetBg onPaletteListener) {
        this.onPaletteListener = onPaletteListener;
    }

    /**
     * T bounds the bean type; subclasses that extend the raw type receive a plain RainbowBean.
     */
    public abstract void setItemData(T rainbowBean);

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public String getBannerHelperCID() {
        return bannerHelperCID;
    }

    public void setBannerHelperCID(String bannerHelperCID) {
        this.bannerHelperCID = bannerHelperCID;
    }
}
