/*
 * Search entry screen. Typing in the search box switches between a submit button and a close
 * button. Submitting hides the keyboard, opens SearchTabResultActivity with the keyword and the
 * caller's "pos" value, and then stores the keyword in the local search history. The history is
 * loaded from SearchHistoryDao into a flexbox row list and reloaded on every resume; single
 * entries or the whole history can be deleted, and the history header is hidden when nothing is
 * stored. Below it, a ViewPager holds two ranking fragments whose tabs a MagicIndicator draws from
 * paired normal and selected icon arrays, and a RESULT_OK return from the result page closes this
 * screen too.
 */
package cn.solmelio.dmggpt.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.KeyWord;
import cn.solmelio.dmggpt.db.SearchHistoryDao;
import cn.solmelio.dmggpt.ui.search.adapter.SearchListAdapter;
import cn.solmelio.dmggpt.ui.search.adapter.SearchRankFragmentAdapter;
import cn.solmelio.dmggpt.ui.search.fragment.SearchRankFragment;
import cn.solmelio.dmggpt.utils.JSONObject;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.CustomLinePageIndicator;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class SearchActivity extends JBaseActivity {

    /**
     * Request code that ties onActivityResult to the result page opened by handlerSearch.
     */
    private static final int REQUEST_CODE_SEARCH = 1001;

    /**
     * Hot-word total from the last successful response; onChangeClick uses it to wrap the page
     * number back to 0.
     */
    private int total;
    /**
     * Latest text from the search box. The edit view callbacks keep it current, and the submit
     * button reads it.
     */
    private String keyWord = "";
    private SearchEditView et_search;
    private TextView search_commit;
    private TextView history_clear;
    private TextView search_close;
    private RecyclerView listView;
    /**
     * Paging state for hot-word requests, set in initEventAndData to page 0 with 8 items per page.
     */
    private Page page;
    private List<Content> keywords;
    /**
     * History entries as loaded from the database. ListClickListener removes entries from it by
     * row position, so its order must match the rows shown.
     */
    private List<KeyWord> his_keywords;
    private SearchHistoryDao dao;
    private SearchListAdapter listAdapter;
    private View mHistoryParent;
    
    MagicIndicator magicIndicator;
    
    /**
     * Index-aligned with tabIconsSelect and with the fragment list: entry i is the unselected icon
     * of tab i, and the array length sets the tab count.
     */
    private static final int [] tabIcons = new int[]{R.drawable.app_ic_party_search, R.drawable.app_ic_hot_search};
    private static final int [] tabIconsSelect = new int[]{R.drawable.app_ic_party_search_select ,R.drawable.app_ic_hot_search_select};
    ViewPager viewPager;
    
    
    /**
     *跳转搜索页传的类型
     */
    private int mPosNormal;
    
    /**
     * Builds one icon-only tab per entry in tabIcons. The navigator calls onSelected and
     * onDeselected with the tab index, which switches that tab's icon between the selected and
     * normal arrays.
     */
    CommonNavigatorAdapter mCommonNavAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return tabIcons.length;
        }
        
        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            
            CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(SearchActivity.this);
            pagerTitleView.setContentView(R.layout.layout_search_tab);
            final ImageView ivIcon = pagerTitleView.findViewById(R.id.iv_icon);
            pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int positon, int totalCount) {
                    ivIcon.setImageResource(tabIconsSelect[positon]);
                }
                
                @Override
                public void onDeselected(int positon, int totalCount) {
                    ivIcon.setImageResource(tabIcons[positon]);
                }
                
                @Override
                public void onLeave(int positon, int totalCount, float leavePercent, boolean leftToRight) {
    
                }
                
                @Override
                public void onEnter(int positon, int totalCount, float enterPercent, boolean leftToRight) {
    
                }
            });
            pagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false jumps straight to the page without the scroll animation.
                    viewPager.setCurrentItem(index, false);
                }
            });
            pagerTitleView.setPadding(Utils.dip2px(SearchActivity.this, 20), 0, Utils.dip2px(SearchActivity.this, 20), 0);
            return pagerTitleView;
        }
        
        @Override
        public IPagerIndicator getIndicator(Context context) {
            CustomLinePageIndicator indicator = new CustomLinePageIndicator(SearchActivity.this);
            return indicator;
        }
    };

    /**
     * Hides the soft keyboard through the focused view's window token; with no focused view or no
     * token it does nothing. HIDE_NOT_ALWAYS leaves open a keyboard that was shown with
     * SHOW_FORCED.
     */
    private void closeInputSort() {
        if (getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    @Override
    protected void initEventAndData() {
        // Defaults to 0 when the caller passes no "pos"; handlerSearch forwards it unchanged to
        // the result page.
        mPosNormal = getIntent().getIntExtra("pos", 0);
        et_search = (SearchEditView) findViewById(R.id.et_search);
        et_search.setFocusable();
        mHistoryParent = findViewById(R.id.history_clear_parent);
        search_close = findViewById(R.id.search_close);
        search_close.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_22));
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_commit = findViewById(R.id.search_commit);
        history_clear = findViewById(R.id.history_clear);
        
        history_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearClick();
            }
        });
        
        listView = (RecyclerView) findViewById(R.id.history_listview);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text that is blank after trimming is rejected; otherwise keyWord is passed
                // on untrimmed, so " bike " is searched with its spaces.
                if (TextUtils.isEmpty(keyWord.trim())) {
                    ToastTools.showToast(mContext,"搜索内容不能为空");
                } else {
                    closeInputSort();
                    handlerSearch(keyWord);
                }
            }
        });
        
        // The edit view reports a search action, a clear, and each text change. All three keep
        // keyWord current. Clearing and text changes show the submit button only while the text is
        // non-blank and swap it with the close button.
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String keyword) {
                keyWord = keyword;
                if (TextUtils.isEmpty(keyword.trim())) {
                    ToastTools.showToast(mContext,"搜索内容不能为空");
                } else {
                    closeInputSort();
                    handlerSearch(keyword);
                }
            }
            
            @Override
            public void cleanAction() {
                //清空搜索框内容
                keyWord = "";
                search_commit.setVisibility(View.GONE);
                search_close.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void afterHasTextChanged(String keyword) {
                keyWord = keyword;
                if (TextUtils.isEmpty(keyword.trim())) {
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                }
            }
        });
        
        // The dao and the adapter must exist before getHistoryList runs because it uses both;
        // onResume checks dao for the same reason.
        dao = new SearchHistoryDao();
        page = new Page();
        page.setPageSize(8);
        page.setCurrentPage(0);
        // ROW direction places history keywords side by side and wraps them onto a new line when
        // the width is filled.
        listView.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW));
        listAdapter = new SearchListAdapter(this);
        listView.setAdapter(listAdapter);
        listAdapter.setOnClickListener(new ListClickListener());
        getHistoryList();
        mHistoryParent.setVisibility(his_keywords == null || his_keywords.isEmpty() ? View.GONE : View.VISIBLE);
        history_clear.setVisibility(his_keywords == null || his_keywords.isEmpty() ? View.GONE : View.VISIBLE);
    
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        SearchRankFragmentAdapter adapter = new SearchRankFragmentAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        // Index 0 gets TYPE_RANK (2) and index 1 gets TYPE_HOT (1). This order pairs with the
        // tab icon arrays.
        fragments.add(SearchRankFragment.newInstance(SearchRankFragment.TYPE_RANK));
        fragments.add(SearchRankFragment.newInstance(SearchRankFragment.TYPE_HOT));
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
    
        CommonNavigator commonNavigatorNormal = new CommonNavigator(this);
        commonNavigatorNormal.setAdapter(mCommonNavAdapter);
        magicIndicator.setNavigator(commonNavigatorNormal);
        // Links the indicator to the pager's scroll and selection events, so the tab highlight
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    
    /**
     * Replaces the adapter's rows with the stored histories. The history header and clear button
     * are shown only when at least one entry exists. Any failure is caught and printed; if reading
     * the database throws, the rows already on screen stay as they were.
     */
    private void getHistoryList() {
        try {
            his_keywords = dao.getHistories();
            listAdapter.clearList();
            listAdapter.setKeyWordlist(his_keywords);
            listAdapter.notifyDataSetChanged();
    
            if (mHistoryParent != null) {
                mHistoryParent.setVisibility(his_keywords == null || his_keywords.isEmpty() ? View.GONE : View.VISIBLE);
            }
            if (history_clear != null) {
                history_clear.setVisibility(his_keywords == null || his_keywords.isEmpty() ? View.GONE : View.VISIBLE);
            }
            
        } catch (Throwable mE) {
            mE.printStackTrace();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (dao != null) {
            getHistoryList();
        }
    }
    
    /**
     * Requests hot words for the current page. On success it stores the response's total and the
     * parsed words, and a JSON error is printed. The error, cancel and finish callbacks do
     * nothing, so earlier values stay as they were.
     */
    private void getHotWordList() {
        try {
            Api.listHotSearchWord(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject json = JsonParser.filterData(s);
                        total = json.getInt("total");
                        keywords = JsonParser.listHotSearchWord(s);
                        if (keywords != null) {
                            keywords.size();
                        }
                    } catch (JSONException mE) {
                        mE.printStackTrace();
                    }
    
                }
    
                @Override
                public void onError(Throwable throwable, boolean b) {
    
                }
    
                @Override
                public void onCancelled(Callback.CancelledException e) {
    
                }
    
                @Override
                public void onFinished() {
    
                }
            });
        } catch (Throwable mE) {
            mE.printStackTrace();
        }
    }
    
    class GridViewOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Runs a search for the title of the tapped Content item.
            Content keyword = (Content) parent.getItemAtPosition(position);
            handlerSearch(keyword.getTitle());
        }
    }
    
    /**
     * Advances the page with nextPage, then wraps to page 0 once the page passes total / 6. For
     * example, with total 20, maxPage is 3: page 3 is kept, but page 4 resets to 0.
     */
    private void onChangeClick() {
        page.nextPage();
        int maxPage = total / 6;
        page.setCurrentPage(page.getCurrentPage() > maxPage ? 0 : page.getCurrentPage());
        getHotWordList();
    }
    
    /**
     * Deletes every stored keyword first. The rows are cleared and the header hidden only if that
     * succeeds, so a database error leaves the list on screen unchanged.
     */
    private void onClearClick() {
        try {
            dao.deteleAll();
            listAdapter.clearList();
            listAdapter.notifyDataSetChanged();
            mHistoryParent.setVisibility(View.GONE);
            history_clear.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only an empty string is rejected here; whitespace-only text passes. The result page starts
     * before the keyword is saved, so a failing save is printed but does not stop the search.
     */
    private void handlerSearch(String keywords) {
        try {
            closeInputSort();
            if (TextUtils.isEmpty(keywords)) {
                ToastTools.showToast(mContext, "输入关键词不能为空");
            } else {
                Intent intent = new Intent();
                intent.setClass(this, SearchTabResultActivity.class);
                intent.putExtra("key_word", keywords);
                intent.putExtra("pos", mPosNormal);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                //存储到数据库
                KeyWord his = new KeyWord();
                his.setWord(keywords);
                his.setTime(System.currentTimeMillis());
                dao.addKeyWord(his);
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other outcome, such as coming back with the back button, leaves this screen open for
        // another search.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH) {
            finish();//从结果页返回时，直接关掉这个页面。
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }
    
    /**
     * Handles taps inside a history row by view id: the delete icon removes that entry, and the
     * title runs a search for its word.
     */
    public class ListClickListener implements SearchListAdapter.OnItemViewClick {
        @Override
        public void onViewClick(View view, int position) {
            switch (view.getId()) {
                case R.id.iv_del:
                    try {
                        // The word is read before removal because the database delete works by
                        // word, not position. The in-memory list and the removal animation change
                        // first. If the delete then throws DbException, the row is already gone
                        // from the screen, but the entry stays stored and reappears on the next
                        // reload.
                        String key = his_keywords.get(position).getWord();
                        his_keywords.remove(position);
                        listAdapter.notifyItemRemoved(position);
                        dao.deteleKeyWord(key);
                    } catch (DbException e) {
                    
                    }
                    break;
                case R.id.title:
                    // Expects the title view's tag to hold the row's KeyWord.
                    KeyWord mTag = (KeyWord) view.getTag();
                    handlerSearch(mTag.getWord());
                    break;
            }
        }
    }
}
