/*
 * Shows search results for one keyword as a row of tabs, each tab a fragment in a ViewPager.
 * initEventAndData runs initview, which reads the keyword, start tab and fusion response from the
 * Intent and attaches the pager adapter. It then runs initEvent, which wires the search box and
 * cancel button, and finally setDate, which builds the tab list and jumps to the requested tab.
 * SearchPagerAdapter creates pages on demand and keeps some of them in the activity's fragment
 * fields. A new search from the search box reuses those cached fragments: handlerSearch pushes the
 * new keyword into each one that exists and also posts a bus event.
 */
package cn.solmelio.dmggpt.ui.search.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.db.SearchHistoryDao;
import cn.solmelio.dmggpt.ui.jingbo.ShortVideoListFragment;
import cn.solmelio.dmggpt.ui.search.bean.SearchColunm;
import cn.solmelio.dmggpt.ui.search.bean.SearchConstant;
import cn.solmelio.dmggpt.ui.search.bean.SearchMessageEvent;
import cn.solmelio.dmggpt.ui.search.fragment.SearchNewsFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjcircle.square.fragment.SquareFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchTabResultActivity extends JBaseActivity {

    /**
     * Keyword read from the Intent in initview; every page built in getItem is created with it.
     */
    private String search_word;
    private SearchHistoryDao dao;
    public static final String KWYSWORD = "key_word";
    public static final String POSTION = "pos";
    public static final String FUSION_RESPONSE = "FUSION_RESPONSE";
    /**
     * Requested tab type from the Intent extra POSTION, defaulting to 0; setDate passes it to
     * switchSearchTab, which turns it into a pager position.
     */
    private int mPosNormal;
    private SlidingTabLayout tabLayout;
    private SearchEditView searchEditView;

    private ViewPager viewPager;
    /**
     * Fusion, circle, square and fusion-content fragments are created once and then reused, so
     * handlerSearch can reach them later; each stays null until the pager first asks for its tab.
     */
    private Fragment mFusionSearchFragment;

    private Fragment mCircleFragment;

    private SquareFragment mSquareFragment;

    private Fragment mFusionSearchContentFragment;
    private SearchPagerAdapter searchPagerAdapter;
    private List<SearchColunm> columns;

    /**
     * Fusion search payload from the Intent, possibly null; getItem creates an empty one if needed
     * and sets the search word on it before building the fusion page.
     */
    private FusionSearchResponse response;

    /**
     * Builds one page per SearchColunm, picking the fragment by column type; getCount is 0 until
     * setTabColumns has run.
     */
    public class SearchPagerAdapter extends FragmentStatePagerAdapter {

        private List<SearchColunm> tabColumns;
        private Context context;

        /**
         * A null list is replaced with an empty one, so the null check in getCount never triggers
         * after this call.
         */
        public void setTabColumns(List<SearchColunm> tabColumns) {
            if (tabColumns == null) {
                tabColumns = new ArrayList<>();
            }
            this.tabColumns = tabColumns;
        }


        public SearchPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            SearchColunm column = tabColumns.get(position);
            if (column.getColunmType() == SearchConstant.contentTypeFusion) {
                if (mFusionSearchFragment == null) {
                    if (response == null) {
                        response = new FusionSearchResponse();
                    }
                    response.setSearchKey(search_word);
                    mFusionSearchFragment = TJFusionSubProviderImplWrap.getInstance().getFusionSearchFragment(response);
                }
                fragment = mFusionSearchFragment;
            } else if (column.getColunmType() == SearchConstant.contentPushCircle) {
                if (mCircleFragment == null) {
                    mCircleFragment = TJCircleProviderImplWrap.getInstance().launchSearchCircleFragment(search_word, false);
                }
                fragment = mCircleFragment;

            } else if (column.getColunmType() == SearchConstant.contentTypeShortVideo) {
                fragment = ShortVideoListFragment.newSearchInstance(search_word);
            } else if (column.getColunmType() == SearchConstant.contentTypeTOPIC) {
                if (mSquareFragment == null) {
                    mSquareFragment = (SquareFragment) TJCircleProviderImplWrap.getInstance().launchFragmentSquare(search_word);
                }
                fragment = mSquareFragment;
            } else if (column.getColunmType() == SearchConstant.contentTypeLive) {//直播栏目
                fragment = SearchNewsFragment.newInstance(column.getColunmType(), search_word);
            } else {
                if (mFusionSearchContentFragment == null) {
                    mFusionSearchContentFragment = TJFusionSubProviderImplWrap.getInstance().getFusionContentSearchFragment(search_word);
                }

                fragment = mFusionSearchContentFragment;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return tabColumns != null ? tabColumns.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            SearchColunm column = tabColumns.get(position);
            return column.getColunmName();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
        setDate();
    }


    private void initview() {
        dao = new SearchHistoryDao();
        search_word = getIntent().getStringExtra(KWYSWORD);
        mPosNormal = getIntent().getIntExtra(POSTION, 0);
        response = getIntent().getParcelableExtra(FUSION_RESPONSE);
        searchEditView = (SearchEditView) findViewById(R.id.search_view);

        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        tabLayout.setIndicatorColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        searchEditView.setText(search_word);
        searchPagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), mContext);
        viewPager.setAdapter(searchPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The topic_bg view is shown only while pager position 2 is selected; with the
                // columns from setDate that is the third tab, 话题.
                findViewById(R.id.topic_bg).setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setDate() {
        // There are always three tabs, plus the live tab in fourth place when
        // Config.isSupportLiveModel() is true; for example, live enabled gives 4 tabs and
        // otherwise there are 3.
        columns = new ArrayList<>();
        SearchColunm column = new SearchColunm();
        column.setColunmName("资讯");
        column.setColunmType(SearchConstant.contentTypeNormal);
        SearchColunm column2 = new SearchColunm();
        column2.setColunmName("融合号");
        column2.setColunmType(SearchConstant.contentTypeFusion);
        SearchColunm column3 = new SearchColunm();
        column3.setColunmName("话题");
        column3.setColunmType(SearchConstant.contentTypeTOPIC);
        SearchColunm column4 = new SearchColunm();
        column4.setColunmName("直播");
        column4.setColunmType(SearchConstant.contentTypeLive);

        columns.add(column);
        columns.add(column2);
        columns.add(column3);
        if (Config.isSupportLiveModel()) {
            columns.add(column4);
        }


        // The offscreen limit equals the tab count, so each page stays alive once created. The
        // adapter gets its columns before tabLayout.setViewPager so the tab strip can read the
        // titles, and notifyDataSetChanged then refreshes the pager.
        viewPager.setOffscreenPageLimit(columns.size());
        searchPagerAdapter.setTabColumns(columns);
        tabLayout.setViewPager(viewPager);
        searchPagerAdapter.notifyDataSetChanged();

        switchSearchTab(mPosNormal);
    }

    /**
     * Maps a requested tab type to a pager position that shifts with the short-video and live
     * flags. For example, type 3 with live on and short video off gives 2, type 4 with both off
     * gives 2, and an unknown type stays at 0.
     */
    private void switchSearchTab(int searchType) {
        int switchPos = 0;
        switch (searchType) {
            case 0:
                switchPos = 0;
                break;
            case 1:
                switchPos = 1;
                break;
            case 2:
                switchPos = Config.isSupportShortVideo() ? 2 : 0;
                break;
            case 3:
                if (!Config.isSupportLiveModel()) {
                    switchPos = 0;
                } else if (!Config.isSupportShortVideo()) {
                    switchPos = 2;
                } else {
                    switchPos = 3;
                }
                break;
            case 4:
                if (Config.isSupportLiveModel()) {
                    if (Config.isSupportShortVideo()) {
                        switchPos = 4;
                    } else {
                        switchPos = 3;
                    }
                } else if (Config.isSupportShortVideo()) {
                    switchPos = 3;
                } else {
                    switchPos = 2;
                }
                break;
            default:
                break;
        }
        // Positions greater than the tab count are skipped, which leaves the current item where it
        // is.
        if (columns != null && columns.size() >= switchPos) {
            viewPager.setCurrentItem(switchPos);
        }
    }

    private void initEvent() {
        searchEditView.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void afterHasTextChanged(String s) {
            }

            @Override
            public void searchAction(String s) {
                // Input that is blank after trimming only shows a toast; otherwise the keyboard is
                // hidden first and the trimmed text goes to handlerSearch.
                if (TextUtils.isEmpty(s.trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();
                    handlerSearch(s.trim());
                }
            }

            @Override
            public void cleanAction() {
            }
        });

        findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the cancel button reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
            }
        });


    }

    /**
     * Sends a new keyword to the pages: the REFRESH_LIST event reaches whatever listens on the
     * bus, and each cached fragment that has been created is refreshed directly through its
     * provider, while fields still null are skipped.
     */
    private void handlerSearch(String keyValue) {
        LiveEventBus.get(SearchMessageEvent.REFRESH_LIST).post(new SearchMessageEvent(keyValue));

        if (mFusionSearchFragment != null) {
            TJFusionSubProviderImplWrap.getInstance().refreshFusionSearchFragment(mFusionSearchFragment, keyValue);
        }
        if (mFusionSearchContentFragment != null) {
            TJFusionSubProviderImplWrap.getInstance().refreshFusionContentSearchFragment(mFusionSearchContentFragment, keyValue);
        }
        if (mCircleFragment != null) {
            TJCircleProviderImplWrap.getInstance().refreshCircleSearchFragment(mCircleFragment, keyValue);
        }
        if (mSquareFragment != null) {
            TJCircleProviderImplWrap.getInstance().refreshSquareSearchFragment(mSquareFragment, keyValue);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 影藏键盘
     */
    private void closeInputSort() {
        // Runs only when a focused view with a window token exists, because
        // hideSoftInputFromWindow needs that token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) searchEditView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_tab_result;
    }

}
