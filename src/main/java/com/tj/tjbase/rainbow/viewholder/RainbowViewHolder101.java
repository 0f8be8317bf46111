/*
 * Binds a recommend-list item to a ConvenientBanner carousel with a title line above it.
 * setItemData hides the block when the list is empty. Otherwise it sets looping and the page
 * indicator from the list size, hands the list to the banner with TopItemHolder as the page
 * factory, and installs TopPageChangeListener so the title follows the selected page. Each page's
 * click opens the bean stored in the image's tag, so a tap opens whatever UpdateUI last bound to
 * that page.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

public class RainbowViewHolder101 extends BaseRainbowViewHolder {

    /**
     * Factory the banner calls to create one TopItemHolder per page; kept in a field so every
     * rebind passes the same creator to setPages.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };
    public ConvenientBanner convenientBanner;
    public TextView title;
    public View item_view;

    public RainbowViewHolder101(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_0_1_layout, parent, false));
    }

    public RainbowViewHolder101(View v) {
        super(v);
        title = (TextView) v.findViewById(R.id.recommend_title);
        convenientBanner = (ConvenientBanner) v.findViewById(R.id.convenientBanner);
        item_view = (View) v.findViewById(R.id.item_view);
    }

    @Override
    public void setItemData(RainbowBean data) {
        // The cast assumes only RainbowRecommendBean reaches this holder; any other RainbowBean
        // subtype throws ClassCastException here.
        RainbowRecommendBean recommendBean = (RainbowRecommendBean) data;
        if (recommendBean.getRecommendList() == null || recommendBean.getRecommendList().size() <= 0) {
            item_view.setVisibility(View.GONE);
        } else {
            // Stops an auto-scroll left running by a previous bind, so a recycled holder now
            // showing a one-item list does not keep turning.
            if (convenientBanner.isTurning()) {
                convenientBanner.stopTurning();
            }
            item_view.setVisibility(View.VISIBLE);
            // 将banner设置为16：9
            ViewUtils.setViewRate(item_view, 16, 9);
            // 设置轮播
            if (recommendBean.getRecommendList().size() > 1) {
                // With two or more items the banner loops, shows the two indicator drawables and
                // flips pages every 3000 ms.
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(3000);
            } else {
                // A single item gets transparent indicator colours and no looping, and
                // startTurning is not called, so the page stays still.
                convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent, R.color.tjbase_transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, recommendBean.getRecommendList());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(title, recommendBean.getRecommendList()));
            itemView.setVisibility(View.VISIBLE);
            // The title starts at the first item because the page-change listener only updates it
            // when a page is selected.
            String showTitle = recommendBean.getRecommendList().get(0).getTitle();
            title.setText(showTitle);
        }
    }

    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<RainbowBean>, ImageLoaderInterface {

        private JImageView image;

        @Override
        public View createView(Context context) {
            // Inflated once per page; the click listener is attached before any data exists, so it
            // reads the bean back from the R.id.indexTag tag at click time.
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_1_img_layout, null);
            image = (JImageView) view.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), (RainbowBean) image.getTag(R.id.indexTag));
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, RainbowBean data) {
            // Storing the bean in the tag lets the click listener from createView open whichever
            // item was most recently bound to this view.
            image.setTag(R.id.indexTag, data);
            // With a null or empty image list, the empty URL is passed to GlideUtils.loadImage.
            String url = "";
            if (data.getImgList() != null && data.getImgList().size() > 0) {
                url = data.getImgList().get(0);
            }
            GlideUtils.loadImage(image, url);
        }
    }

    public class TopPageChangeListener implements ViewPager.OnPageChangeListener {
        private List<RainbowBean> rainbowBeans;
        private TextView title;

        public TopPageChangeListener(TextView title, List<RainbowBean> rainbowBeans) {
            super();
            this.title = title;
            this.rainbowBeans = rainbowBeans;
        }

        @Override
        public void onPageSelected(int index) {
            if (rainbowBeans != null) {
                // Uses index directly as the list position; for a list of three beans, index 2
                // shows the third bean's title.
                RainbowBean rainbowBean = rainbowBeans.get(index);
                title.setText(rainbowBean.getTitle());
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
