/*
 * Binds a card of tabbed record lists taken from the style card bean's record card list. The tabs
 * are stored in mTabs, the one list that both the pager adapter and the tab-title navigator
 * adapter read for their count and per-index data, so it must be replaced before either is
 * rebuilt. Each bind loads the card cover into both images, installs a fresh pager adapter, then
 * builds a new navigator over the shared title adapter. It also points the "more" text at the
 * card's web URL.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.CustomLinePageIndicator;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.rainbow.adapter.RecordCardAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RecordCardList;
import com.tj.tjbase.rainbow.bean.RecordCardTab;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RainbowViewHolder303 extends BaseRainbowTextViewHolder{
    protected ImageView ivCover; //头部图片
    private TextView tvName;     //头部主标题
    private TextView tvDesc;     //头部副标题
    private ImageView ivAvatar;  //头部标签图片
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TextView tvMore;
    /**
     * Set after the indicator is first bound to the pager; on later binds of this recycled holder
     * it stops another page-change listener from being added.
     */
    private boolean mPagerBound;

    /**
     * Starts empty so both adapters report zero pages before the first bind; each bind replaces it
     * with the new card's tab list.
     */
    private List<RecordCardTab> mTabs = new ArrayList<>();

    /**
     * One navigator adapter per holder, reused by every navigator that initMagicIndicator builds;
     * it reads mTabs at call time, so it follows the latest bind.
     */
    private CommonNavigatorAdapter mCommonNavAdapter = new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                @Override
                public void onSelected(int index, int totalCount) {
                    super.onSelected(index, totalCount);
                    // Selected titles are drawn in fake bold on top of the selected color, and
                    // onDeselected below clears it.
                    getPaint().setFakeBoldText(true);
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    super.onDeselected(index, totalCount);
                    getPaint().setFakeBoldText(false);
                }
            };
            simplePagerTitleView.setTextSize(15);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(itemView.getContext(), R.color.color_22));
            simplePagerTitleView.setText(mTabs.get(index).getName());
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a title jumps straight to that tab's page; false turns off the
                    // scroll animation.
                    viewPager.setCurrentItem(index, false);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            CustomLinePageIndicator indicator = new CustomLinePageIndicator(itemView.getContext());
            return indicator;
        }
    };

    public RainbowViewHolder303(@NonNull View itemView) {
        super(itemView);
        ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        magicIndicator = (MagicIndicator) itemView.findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
    }


    public RainbowViewHolder303(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_3_0_3_layout, parent, false));
    }

    @Override
    public void setItemData(RainbowBean bean) {
        super.setItemData(bean);

        RecordCardList recordCardList = bean.styleCardBean.recordCardList;
        // Must be assigned before initViewPager and initMagicIndicator, because both adapters size
        // and index through mTabs.
        mTabs = recordCardList.getList();
        GlideUtils.loaderImage(itemView.getContext(), recordCardList.getCover(), ivCover);
        // The same cover URL is loaded into both the header image and the avatar image.
        GlideUtils.loaderImage(itemView.getContext(), recordCardList.getCover(), ivAvatar);

        // The pager is set up before the indicator because the indicator's binding and selection
        // sync read the pager, so the pager needs its new adapter first.
        initViewPager();

        initMagicIndicator();

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJWebProviderImplWrap.getInstance().launchWeb(view.getContext(),recordCardList.getUrl());
            }
        });
    }

    private void initViewPager() {
        // Setting a new adapter on each bind makes the pager drop the previous card's pages and
        // build pages for the current tabs.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is one tab: a vertical list of that tab's sub items with a divider
                // between rows, added to the pager at full width.
                View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_rainbow_3_0_3_list, null);
                RecyclerView rv = itemView.findViewById(R.id.recycler_view);
                rv.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));
                RecordCardAdapter adapter = new RecordCardAdapter(container.getContext(), mTabs.get(position).getSubList());
                rv.setAdapter(adapter);
                rv.addItemDecoration(new ItemDivider(container.getContext(), R.color.color_E9E9E9));

                ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                container.addView(itemView, lp);
                // The page view itself is the key object, which is why isViewFromObject compares
                // by identity and destroyItem removes that same view.
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        });
    }

    private void initMagicIndicator() {
        // Skipped entirely when the layout has no indicator view.
        if (magicIndicator != null) {
            // A new navigator is built on every bind so that its titles are created from the
            // current mTabs.
            CommonNavigator commonNavigator = new CommonNavigator(itemView.getContext());
            commonNavigator.setAdapter(mCommonNavAdapter);
            magicIndicator.setNavigator(commonNavigator);
            // Links pager scrolling and page changes to the indicator's selection.
            // The listener is added to the pager only once per holder.
            if (!mPagerBound) {
                ViewPagerHelper.bind(magicIndicator, viewPager);
                mPagerBound = true;
            } else {
                // On later binds the new navigator is told which page the pager now shows, so the
                // highlighted title matches the visible page; for example, if the pager is on its
                // second page, index 1 is selected.
                magicIndicator.onPageSelected(viewPager.getCurrentItem());
            }
        }
    }

}
