/*
 * Shows an advertising entry either as a looping, auto-turning banner or as one image. The entry's
 * ad list is checked first: two or more ads become banner pages, and exactly one ad becomes a
 * single image that opens that ad. With no ads, the entry's own image URLs are used the same way,
 * and with neither, both views are hidden. The container's aspect ratio is 7:2 when the first
 * image flag is "0" or missing, and 16:9 otherwise. Two inner holder classes render the banner
 * pages, one per ad bean and one per URL string.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

/**
 * 彩虹桥内容样式 1_8_4
 * 资讯类  广告轮播或单图
 */
public class RainbowViewHolder184 extends BaseRainbowViewHolder {

    private double proportion = 0;

    /**
     * Container whose aspect ratio is set with setScale on every bind that shows something.
     */
    private SquareView item_view;
    private ImageView ivPhoto;
    private ConvenientBanner convenientBanner;


    public RainbowViewHolder184(@NonNull View itemView) {
        super(itemView);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
    }

    public RainbowViewHolder184(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_4_layout, parent, false));
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The bean must be a RainbowAdBean; any other RainbowBean passed here fails the cast with
        // a ClassCastException.
        RainbowAdBean rainbowAdBean = (RainbowAdBean) rainbowBean;
        List<RainbowBean> topAdEntities = rainbowAdBean.getAdList();
        if (topAdEntities != null && rainbowAdBean.getAdList().size() > 0) {
            if (rainbowAdBean.getAdList().size() > 1) {
                // The flag defaults to "0" when the flag list is null or empty, and only the exact
                // string "0" gives 7:2; for example flags ["1"] give 16:9, while an empty list
                // gives 7:2.
                String imgType = rainbowBean.getImgFlagList() != null && rainbowBean.getImgFlagList().size() > 0 ? rainbowBean.getImgFlagList().get(0) : "0";
                if ("0".equals(imgType)) {
                    item_view.setScale(7, 2);
                } else {
                    item_view.setScale(16, 9);
                }
                // A reused holder may already be turning from an earlier bind, so turning is
                // stopped before the banner is set up again and restarted with a 3000 ms interval.
                if (convenientBanner.isTurning()) {
                    convenientBanner.stopTurning();
                }
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(3000);
                convenientBanner.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                // Each ad page is built by a TopItemHolder, which handles its own taps with its
                // own bean, so no banner item click listener is set in this branch.
                convenientBanner.setPages(cbViewHolderCreator, rainbowAdBean.getAdList());
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                // With exactly one ad, the tap opens that ad's bean, not the outer entry; its
                // image URL stays "" when the ad has no images.
                RainbowBean banBean = rainbowAdBean.getAdList().get(0);

                String imgUrl="";
                if (banBean.getImgList() != null && banBean.getImgList().size() > 0) {
                    imgUrl=  banBean.getImgList().get(0);
                }
                String imgType = rainbowBean.getImgFlagList() != null && rainbowBean.getImgFlagList().size() > 0 ? rainbowBean.getImgFlagList().get(0) : "0";
                if ("0".equals(imgType)) {
                    item_view.setScale(7, 2);
                    // The 7:2 case passes a 7:2 placeholder resource, while the 16:9 case passes
                    // none.
                    GlideUtils.loaderRoundImage(imgUrl,
                            ivPhoto, 2, R.mipmap.tjbase_default_bg_7_2);
                } else {
                    item_view.setScale(16, 9);
                    GlideUtils.loaderRoundImage(imgUrl,
                            ivPhoto, 2);
                }
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),banBean);
                    }
                });
            }
        } else {
            // With neither ads nor images, both views are hidden and the photo's click listener is
            // cleared.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                if (rainbowBean.getImgList().size() > 1) {
                    String imgType = rainbowBean.getImgFlagList() != null && rainbowBean.getImgFlagList().size() > 0 ? rainbowBean.getImgFlagList().get(0) : "0";
                    if ("0".equals(imgType)) {
                        item_view.setScale(7, 2);
                    } else {
                        item_view.setScale(16, 9);
                    }
                    convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                    convenientBanner.setCanLoop(true);
                    // Pages here are plain URL strings shown by TopStringItemHolder, which sets no
                    // click listener, so taps arrive through the banner's item listener below.
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new TopStringItemHolder();
                        }
                    }, rainbowBean.getImgList());
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    convenientBanner.setVisibility(View.VISIBLE);
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Every page opens the outer entry whatever position was tapped; for
                            // example, tapping page 2 of 3 opens the same bean as page 0.
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),rainbowBean);
                        }
                    });
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    convenientBanner.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    String imgUrl="";
                    if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                        imgUrl=  rainbowBean.getImgList().get(0);
                    }
                    String imgType = rainbowBean.getImgFlagList() != null && rainbowBean.getImgFlagList().size() > 0 ? rainbowBean.getImgFlagList().get(0) : "0";
                    if ("0".equals(imgType)) {
                        item_view.setScale(7, 2);
                        GlideUtils.loaderRoundImage(imgUrl,
                                ivPhoto, 2, R.mipmap.tjbase_default_bg_7_2);
                    } else {
                        item_view.setScale(16, 9);
                        GlideUtils.loaderRoundImage(imgUrl,
                                ivPhoto, 2);
                    }
                    // The single image opens the outer entry, since this branch has no ad bean.
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),rainbowBean);
                        }
                    });
                }
            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.GONE);
                ivPhoto.setOnClickListener(null);
            }
        }
    }

    /**
     * The field initializer runs before the constructor body, so the creator already exists by the
     * first bind.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    /**
     * 初始化viewholder
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {

        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is read from the tag when the tap happens, so a page view that the
                    // banner reuses opens whichever ad was last bound to it.
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), (RainbowBean) image.getTag(R.id.indexTag));
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RainbowBean nineBean) {
            // The bean is stored on the view under R.id.indexTag so the click listener made in
            // createView can find it later.
            image.setTag(R.id.indexTag, nineBean);
            String imgUrl="";
            if (nineBean.getImgList() != null && nineBean.getImgList().size() > 0) {
                // An ad with no images keeps an empty URL, so only the 7:2 placeholder is passed
                // for it.
                imgUrl=  nineBean.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(imgUrl, image, 2,R.mipmap.tjbase_default_bg_7_2);
        }
    }


    /**
     * Renders one image URL as a banner page; it sets no click listener, so taps are left to the
     * banner's item click listener.
     */
    class TopStringItemHolder implements Holder<String>, ImageLoaderInterface {

        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String url) {
            image.setTag(R.id.indexTag, url);
            GlideUtils.loaderRoundImage(url, image, 2,R.mipmap.tjbase_default_bg_7_2);
        }
    }

}
