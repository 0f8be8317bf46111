/*
 * Binds a recommend list to a BannerViewPager carousel whose surrounding block takes a background
 * colour drawn from the images. setData shows the first item's title, tag and index, and samples
 * the first image's palette colour for the background. It then configures the banner, feeds it the
 * list and, after the next layout, registers a page callback. That callback keeps title, tag and
 * the index text in step with the selected page. While a page scrolls, it blends the background
 * between the colours that NetViewHolder.bindData saved on each bean. setImageViewBgOnPalette
 * paints fl_banner and also forwards the colour to the palette listener.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.animation.ArgbEvaluator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.OnPaletteListenerGet;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.widget.BannerTitleView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

public class RainbowViewHolder103 extends BaseRainbowViewHolder implements LifecycleObserver {
    public TextView tv_tag;
    public BannerTitleView tv_top_title;
    public BannerViewPager banner;
    public View item_view;
    public TextView tvIndex;
    public LinearLayout flBanner;

    /**
     * Last index shown in tvIndex; updateLineView compares against it to skip repeat selections.
     */
    private int selectPosition = 0;

    public RainbowViewHolder103(View itemView) {
        super(itemView);
        tv_top_title = itemView.findViewById(R.id.tv_top_title);
        tvIndex = itemView.findViewById(R.id.tv_index);
        banner = itemView.findViewById(R.id.banner_view);
        item_view = itemView.findViewById(R.id.item_view);
        tv_tag = itemView.findViewById(R.id.tv_tag);
        flBanner = itemView.findViewById(R.id.fl_banner);
    }


    public RainbowViewHolder103(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_0_3_layout, parent, false));
    }

    private void setData(List<RainbowBean> rainbowBeans) {
        if (rainbowBeans != null && rainbowBeans.size() > 0) {
            banner.registerOnPageChangeCallback(null);
            // 获取封面的主颜色
            GlideUtils.loaderBitmapImageGetPaletteColor(rainbowBeans.get(0).getImgList() != null && rainbowBeans.get(0).getImgList().size() > 0 ? rainbowBeans.get(0).getImgList().get(0) : "", item_view.getContext(), new OnPaletteListenerGet() {
                @Override
                public void callBackPalette(int color) {
                    // The first image's palette colour is applied with offset 0, as both the
                    // blended and the saved colour, giving the starting background before any
                    // scrolling.
                    setImageViewBgOnPalette(color, color, 0.0f);
                }
            });
            // Title and tag start on item 0; the page callback updates them only once it is
            // registered after layout.
            setTitleView(tv_top_title, rainbowBeans.get(0).getTitle());
            setTagView(rainbowBeans.get(0), 0);

            item_view.setVisibility(View.VISIBLE);
            initLineView(rainbowBeans.size());
            // A new HomeBannerAdapter is created on every bind. Pages auto-play every 5000 ms with
            // 300 ms transitions, and the library indicator is hidden because tvIndex shows the
            // position instead.
            banner.setAutoPlay(true)
                    .setInterval(5000)
                    .setScrollDuration(300)
                    .setIndicatorVisibility(View.GONE)
                    .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    .setAdapter(new HomeBannerAdapter()).create();
            banner.refreshData(rainbowBeans);
            // The page callback is registered only on the next global layout, and the layout
            // listener removes itself on that first call, so each setData call registers one
            // callback.
            banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // The position indexes banner.getData() directly and also drives the
                            // title, tag and index text.
                            int listPosition = position;
                            RainbowBean rainbowBean = (RainbowBean) banner.getData().get(listPosition);
                            //角标上面的文字
                            setTitleView(tv_top_title, rainbowBean.getTitle());
                            setTagView(rainbowBean, listPosition);
                            updateLineView(listPosition);
                        }


                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                            if (banner.getData() == null || banner.getData().size() <= 0) {
                                return;
                            }
                            // Blends from the current page's colour to the next page's as
                            // positionOffset goes from 0 to 1.
                            ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                            int skinColorThemeMain = SkinWrapper.getInstance().getSkinColor(R.color.color_theme);
                            RainbowBean currentRainBean = null;
                            RainbowBean nextRainBean = null;
                            RainbowBean paletteRainBean = null;
                            // Before the last page, the next bean is position+1 and the saved
                            // colour is the current bean's. On the last page, the next bean wraps
                            // to item 0 and the saved colour is item 0's. With three items,
                            // position 2 and offset 0.5, the background is halfway between item
                            // 2's and item 0's colours. Positions outside the list return early.
                            if (position >= 0 && position < banner.getData().size() - 1) {//获取当前要操作的背景色
                                currentRainBean = (RainbowBean) banner.getData().get(position);
                                nextRainBean = (RainbowBean) banner.getData().get(position + 1);
                                paletteRainBean = currentRainBean;
                            } else if (position == banner.getData().size() - 1) {
                                currentRainBean = (RainbowBean) banner.getData().get(position);
                                nextRainBean = (RainbowBean) banner.getData().get(0);
                                paletteRainBean = nextRainBean;
                            } else {
                                return;
                            }
                            int colorCurrent = currentRainBean.getColorBgImage();
                            int colorNext = nextRainBean.getColorBgImage();
                            int colorPalette = paletteRainBean.getColorBgImage();

                            // A stored colour of 0 is replaced by the skin theme colour for the
                            // current and next beans; colorPalette is passed on as stored.
                            if (colorNext == 0) {
                                colorNext = skinColorThemeMain;
                            }
                            if (colorCurrent == 0) {
                                colorCurrent = skinColorThemeMain;
                            }
                            //多个颜色 设置背景
                            int color = (int) argbEvaluator.evaluate(positionOffset, colorCurrent, colorNext);
                            setImageViewBgOnPalette(color, colorPalette, positionOffset);
                        }
                    });
                }
            });

        } else {
            banner.registerOnPageChangeCallback(null);
            item_view.setVisibility(View.GONE);
        }
    }

    private void setTagView(RainbowBean rainbowBean, int position) {
        // Starts from the content type's label and replaces it with fixed text for the
        // EXPLICIKLINK and NEWS types; getTypeContent must be non-null.
        String tagContent = rainbowBean.getTypeContent().label();
        if (TypeContent.EXPLICIKLINK == rainbowBean.getTypeContent()) {
            tagContent = "个推";
        }
        if (TypeContent.NEWS == rainbowBean.getTypeContent()) {
            tagContent = "资讯";
        }
        tv_tag.setText(tagContent);
    }

    private void setTitleView(TextView textView, String title) {
        textView.setText(title);

    }

    public void initLineView(int total) {
        // A missing index view or an empty list leaves the text and selectPosition unchanged.
        if (null == tvIndex || total <= 0) {
            return;
        }
        selectPosition = 0;
        // A literal 0 is put before the 1-based number, so position 0 shows as "01".
        tvIndex.setText(String.format("0%d", (selectPosition + 1)));
    }

    public void updateLineView(int newPosition) {
        // Selecting the same page again does nothing; moving to index 2 sets the text to "03".
        if (newPosition == selectPosition) {
            return;
        }
        tvIndex.setText(String.format("0%d", (newPosition + 1)));
        selectPosition = newPosition;
    }

    @Override
    public void setItemData(RainbowBean data) {
        // Assumes a RainbowRecommendBean; other bean types throw ClassCastException.
        RainbowRecommendBean recommendBean = (RainbowRecommendBean) data;
        setData(recommendBean.getRecommendList());
    }


    /**
     * Null-guarded wrapper around startLoop; stopBannerLoop below is its counterpart for pausing
     * auto-play.
     */
    public void startBannerLoop() {
        if (banner != null) {
            banner.startLoop();
        }
    }


    public void stopBannerLoop() {
        if (banner != null) {
            banner.stopLoop();
        }
    }

    public void registerOnPageChangeCallbackNull(){
        if (banner != null) {
            banner.registerOnPageChangeCallback(null);
        }
    }

    /**
     * Returns how much of the item is visible, from its height and Y offset, not counting a bottom
     * strip of holder_103_bottom_shelter_height. With height 600, strip 200 and top -380, the
     * result is 220/400 = 0.55. At top -350 the ratio 0.625 exceeds 0.6 and becomes 1. Returns 0
     * when the height is 0 or nothing above the strip remains visible.
     */
    public float getCurrentShowPercent() {
        int height = itemView.getHeight();//获取整个的高度
        int top = (int) itemView.getY();
        if (height > 0) {
            int topShowHeight = item_view.getContext().getResources().getDimensionPixelSize(R.dimen.holder_103_bottom_shelter_height);
            if (top + (height - topShowHeight) > 0) {
                float showPercent = (float) (height + top) / (float) (height - topShowHeight);
                if (showPercent > 0.6f) {
                    showPercent = 1f;
                }
                return showPercent;
            }
        }
        return 0f;
    }

    /**
     * 图片获取到颜色
     *
     * @param color 设置的背景颜色
     */
    private void setImageViewBgOnPalette(int color, int colorSave, float positionOffset) {
        // The listener, when set, receives the blended colour, the saved palette colour and the
        // scroll offset; the banner container is repainted either way.
        if (getOnPaletteListener() != null) {
            getOnPaletteListener().callBackPalette(color, colorSave, positionOffset);
        }
        flBanner.setBackgroundColor(color);
    }

    public class HomeBannerAdapter extends BaseBannerAdapter<RainbowBean, NetViewHolder> {

        @Override
        protected void onBind(NetViewHolder holder, RainbowBean data, int position, int pageSize) {
            if (holder != null) {
                holder.setIsRecyclable(false);
            }
            holder.bindData(data, position, pageSize);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data instanceof RainbowLiveBean) {
                        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) data;
                        if (rainbowLiveBean.getLiveParamType() == 4) {
                            if (TextUtils.isEmpty(rainbowLiveBean.getLivePlayUrl())) {
                                ToastUtils.showToast("暂未配置外部链接，请刷新列表后重试");
                            } else {
                                TJWebProviderImplWrap.getInstance().launchWebForResult(itemView.getContext(), rainbowLiveBean.getLivePlayUrl(), -1);
                            }
                        } else {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), data);
                        }
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(v.getContext(), data);
                    }
                }
            });
        }

        @Override
        public NetViewHolder createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType) {
            return new NetViewHolder(itemView);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_rainbow_1_0_3_img_layout;
        }

        public List<RainbowBean> getData() {
            return mList;
        }

    }

    public class NetViewHolder extends BaseViewHolder<RainbowBean> {
        /**
         * Background image view; its URL also feeds the palette lookup in bindData.
         */
        ImageView adIvBg;

        public NetViewHolder(@NonNull View itemView) {
            super(itemView);
            adIvBg = findView(R.id.ad_iv_t_bg);
        }

        @Override
        public void bindData(RainbowBean rainbowBean, int position, int pageSize) {
            String url = "";
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                url = rainbowBean.getImgList().get(0);
            }
            GlideUtils.loadImage(adIvBg, url, R.mipmap.tjbase_default_bg_4_3);
            // Saves the palette colour on the bean when the callback fires; onPageScrolled reads
            // it back through getColorBgImage.
            GlideUtils.loaderBitmapImageGetPaletteColor(url, item_view.getContext(), new OnPaletteListenerGet() {
                @Override
                public void callBackPalette(int color) {
                    rainbowBean.setColorBgImage(color);
                }
            });
        }
    }

}
