/*
 * Binds a list row that shows either one picture or a looping banner of pictures, choosing among
 * five paths by the bound bean, which must be a RainbowAdBean. A local-or-rpkey value of 1 shows a
 * placeholder and asks the app provider for a feed ad, using the key and position given through
 * setDmAdKey. Otherwise, an ad list of two or more feeds a banner built by TopItemHolder, and an
 * ad list of one shows that ad alone. With no ads, the bean's own image list drives either a url
 * banner or a single picture. Every path leaves exactly one of banner and picture visible.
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
import com.tj.tjbase.callback.DMFeedAdCallBack;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

/**
 * 无标题 轮播图 列表 展现180
 */
public class RainbowViewHolder180 extends BaseRainbowViewHolder {

    private ImageView ivPhoto;
    private ConvenientBanner convenientBanner;
    /**
     * One creator is shared across binds; each createHolder call makes a new TopItemHolder for a
     * banner page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {

        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };
    private SquareView item_view;


    /**
     * Key and position for the feed ad load; unless setDmAdKey is called before a bind that takes
     * the local path, the load is sent with null and 0.
     */
    private String fragmentKey;
    private int fragmentPosition;

    public void setDmAdKey(String dmAdKey, int dmAdPosition) {
        this.fragmentKey = dmAdKey;
        this.fragmentPosition = dmAdPosition;
    }


    public RainbowViewHolder180(LayoutInflater inflater, ViewGroup vg) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_0_layout, vg, false));
    }

    public RainbowViewHolder180(@NonNull View itemView) {
        super(itemView);

        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The cast throws ClassCastException for a plain RainbowBean, so only RainbowAdBean
        // instances may be bound here.
        RainbowAdBean mRainbowAdBean = (RainbowAdBean) rainbowBean;
        if (mRainbowAdBean.getLocalOrRpkey() == 1) {
            //调用本地 adsdk 加载
            item_view.setScale(16, 9);
            convenientBanner.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
            // Clearing the listener drops any click left from an earlier bind; a new one is set
            // only if the feed ad load succeeds.
            ivPhoto.setOnClickListener(null);
            ivPhoto.setImageResource(R.mipmap.tjbase_default_bg_16_9);
            loadDMAdData();
            // Returning here skips all ad-list and image-list handling, even when the bean carries
            // them.
            return;
        }

        if (mRainbowAdBean.getAdList() != null && mRainbowAdBean.getAdList().size() > 0) {
            item_view.setScale(16, 9);
            if (mRainbowAdBean.getAdList().size() > 1) {
                // Any running auto-turn is stopped before the banner gets a new page set for this
                // bean.
                if (convenientBanner.isTurning()) {
                    convenientBanner.stopTurning();
                }

                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);

                convenientBanner.setPages(cbViewHolderCreator, mRainbowAdBean.getAdList());
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                // With a single ad, the picture shows that ad's first image, or an empty url when
                // it has none, and a click opens the ad bean, not the row bean.
                final RainbowBean rainAdBean = mRainbowAdBean.getAdList().get(0);
                String imgUrl = "";
                if (rainAdBean.getImgList() != null && rainAdBean.getImgList().size() > 0) {
                    imgUrl = rainAdBean.getImgList().get(0);
                }
                GlideUtils.loaderRoundImage(imgUrl, ivPhoto, 2);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainAdBean);
                    }

                });
            }
        } else {
            // Without ads, two or more images form a banner, while one or none fall back to the
            // single picture; a click on any banner page opens the row bean.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                // A new anonymous creator is made on each bind; its TopStringItemHolder pages have
                // no click handler of their own, so clicks come through the banner's item listener
                // below.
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
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                    }
                });
                ivPhoto.setVisibility(View.GONE);

            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                String imgUrl = "";
                if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                    imgUrl = rainbowBean.getImgList().get(0);
                }

                // A first image flag of "0" selects a 7:2 frame with its matching default image;
                // any other flag, or a missing flag list that keeps the default "1", selects 16:9.
                String imgType = "1"; //0 - 7:2  其余 - 16:9
                if (rainbowBean.getImgFlagList() != null && rainbowBean.getImgFlagList().size() > 0) {
                    imgType = rainbowBean.getImgFlagList().get(0);
                }

                if ("0".equals(imgType)) {
                    item_view.setScale(7, 2);
                    GlideUtils.loaderRoundImage(imgUrl, ivPhoto, 2, R.mipmap.tjbase_default_bg_7_2);
                } else {
                    item_view.setScale(16, 9);
                    GlideUtils.loaderRoundImage(imgUrl, ivPhoto, 2);
                }

                ivPhoto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);

                    }
                });
            }
        }

    }

    /**
     * Banner page for one ad bean: createView inflates the page and sets its click listener, and
     * UpdateUI stores the bean in the image tag, so a click opens whichever bean was last bound to
     * that page.
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);

            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // itemView here is the outer holder's row view, reached through the inner
                    // class's implicit outer reference.
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), (RainbowBean) image.getTag(R.id.indexTag));
                }

            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RainbowBean data) {
            image.setTag(R.id.indexTag, data);
            String imgUrl = "";
            if (data.getImgList() != null && data.getImgList().size() > 0) {
                imgUrl = data.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(imgUrl, image, 2);
        }
    }

    /**
     * Banner page for a bare url; it stores the url as the image tag and loads it, leaving clicks
     * to the banner's item listener.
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
        public void UpdateUI(Context context, int position, String data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderRoundImage(data, image, 2);
        }
    }


    /**
     * Asks the app provider for a feed ad. On success, the placeholder is replaced by a load of
     * the ad image, with the 7:2 default image passed to the loader, and a click opens the ad's
     * link in the web screen. On error nothing changes, so the placeholder stays and the picture
     * keeps no click listener.
     */
    private void loadDMAdData() {
        TJAppProviderImplWrap.getInstance().loadDmFeedAdData(itemView.getContext(), fragmentKey, fragmentPosition, new DMFeedAdCallBack() {
            @Override
            public void onFeedAdLoadSuccess(String imageUrl, final String linkUrl) {
                GlideUtils.loaderRoundImage(imageUrl, ivPhoto, 2, R.mipmap.tjbase_default_bg_7_2);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TJWebProviderImplWrap.getInstance().launchWeb(itemView.getContext(), linkUrl);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }
}
