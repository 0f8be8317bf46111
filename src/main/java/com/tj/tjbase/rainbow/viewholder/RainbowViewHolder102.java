/*
 * Binds a recommend list to a custom Banner that auto-plays with neighbouring pages showing at
 * both sides, plus a title line and a row of line indicators. setItemData passes the list to
 * setData. setData either hides the block, or builds one indicator line per item, configures and
 * starts the banner, and shows the first title. The page-change listener maps each pager position
 * to a list index, then updates the title and moves the selected state between indicator lines
 * through updateLineView, which relies on the selectPosition that initLineView set.
 * GlideImageLoader renders each page and routes taps by bean type.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.transformer.PageScaleYTransformer;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class RainbowViewHolder102 extends BaseRainbowViewHolder {
    public TextView tv_top_title;
    public LinearLayout banner_line;
    public Banner banner;
    public View item_view;
    /**
     * Index of the indicator line currently selected; initLineView resets it to 0 and
     * updateLineView keeps it in step with the banner.
     */
    private int selectPosition = 0;

    public RainbowViewHolder102(View itemView) {
        super(itemView);
        tv_top_title = itemView.findViewById(R.id.tv_top_title);
        banner_line = itemView.findViewById(R.id.banner_line);
        banner = itemView.findViewById(R.id.banner);
        item_view = itemView.findViewById(R.id.item_view);
    }

    public RainbowViewHolder102(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_0_2_layout, parent, false));
    }

    private void setData(List<RainbowBean> rainbowBeans) {
        if (rainbowBeans != null && rainbowBeans.size() > 0) {
            item_view.setVisibility(View.VISIBLE);
            // 将banner设置为16：9
            ViewUtils.setViewRate(item_view, 16, 9);
            // Indicators are rebuilt before the banner starts, so the first onPageSelected finds
            // one child per item.
            initLineView(rainbowBeans.size());
            //设置图片加载器
            banner.setImages(rainbowBeans).setImageLoader(new GlideImageLoader())
                    .setPageTransformer(true,new PageScaleYTransformer())
                    .setDelayTime(3000)//设置轮播时间
                    .setPageMargin(30) //设置两边的间距
                    .setRightPageWidth(60).setLeftPageWidth(60)//设置左右露出界面宽度
                    .isAutoPlay(true)
                    .init();
            // The first title is set directly; later titles come from the listener below.
            tv_top_title.setText(rainbowBeans.get(0).getTitle());
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager position is converted with getRealPosition before it indexes both
                    // rainbowBeans and the indicator row.
                    int listPosition = banner.getRealPosition(position);
                    if(rainbowBeans!=null){
                        RainbowBean rainbowBean = rainbowBeans.get(listPosition);
                        tv_top_title.setText(rainbowBean.getTitle());
                    }
                    updateLineView(listPosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            item_view.setVisibility(View.GONE);
        }
    }


    public void initLineView(int total) {
        // An absent container or a non-positive total leaves the existing indicators and
        // selectPosition untouched.
        if (null == banner_line || total <= 0) {
            return;
        }
        // One item hides the row, but the loop below still adds its single line, so updateLineView
        // has a child at index 0.
        if (total <= 1) {
            banner_line.setVisibility(View.GONE);
        } else {
            banner_line.setVisibility(View.VISIBLE);
        }
        // Clearing first lets a recycled holder rebind without keeping lines from the previous
        // list; selectPosition is reset to match the fresh line at index 0, the one the loop marks
        // selected.
        banner_line.removeAllViews();
        selectPosition = 0;
        for (int i = 0; i < total; i++) {
            View line = LayoutInflater.from(banner.getContext()).inflate(R.layout.item_rainbow_holder_1_0_2_line_layout, banner_line, false);
            line.findViewById(R.id.progress_bar_line).setSelected(i == 0);
            banner_line.addView(line);
        }
    }

    public void updateLineView(int newPosition) {
        // Selecting the same page again skips the work. Otherwise, moving from 0 to 2 deselects
        // child 0 and selects child 2; newPosition must be below the child count.
        if (newPosition == selectPosition) {
            return;
        }
        banner_line.getChildAt(selectPosition).findViewById(R.id.progress_bar_line).setSelected(false);
        banner_line.getChildAt(newPosition).findViewById(R.id.progress_bar_line).setSelected(true);
        selectPosition = newPosition;
    }

    @Override
    public void setItemData(RainbowBean data) {
        // Assumes only RainbowRecommendBean reaches this holder; other types throw
        // ClassCastException.
        RainbowRecommendBean recommendBean = (RainbowRecommendBean) data;
        setData(recommendBean.getRecommendList());
    }


    /**
     * Banner hands each element of the images list to displayImage as path, so path is a
     * RainbowBean; createImageView supplies the page layout that displayImage fills.
     */
    private class GlideImageLoader implements ImageLoaderInterface {
        @Override
        public void displayImage(Context context, Object path, View view) {
            final RainbowBean rainbowBean = (RainbowBean) path;
            RelativeLayout rl_click_item = view.findViewById(R.id.rl_click_item);
            ImageView imageView = view.findViewById(R.id.ad_iv);
            String imgUrl = "";
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                imgUrl = rainbowBean.getImgList().get(0);
            }
            // The first image URL, or an empty one when the list is null or empty, is loaded with
            // corner radius 5.
            GlideUtils.loaderRoundImage(imgUrl, imageView, 5);
            rl_click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A live bean with liveParamType 4 opens its play URL in a web page, or shows
                    // a toast when the URL is empty; every other bean goes to handleOpenContent.
                    if (rainbowBean instanceof RainbowLiveBean) {
                        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
                        if (rainbowLiveBean.getLiveParamType() == 4) {
                            if (TextUtils.isEmpty(rainbowLiveBean.getLivePlayUrl())) {
                                ToastUtils.showToast("暂未配置外部链接，请刷新列表后重试");
                            } else {
                                TJWebProviderImplWrap.getInstance().launchWebForResult(itemView.getContext(), rainbowLiveBean.getLivePlayUrl(), -1);
                            }
                        } else {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                        }
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(v.getContext(), rainbowBean);
                    }
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            // Inflated without a parent; displayImage later looks up rl_click_item and ad_iv
            // inside this view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_2_img_layout, null);
            return view;
        }
    }
}
