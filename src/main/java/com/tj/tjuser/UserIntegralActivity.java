/*
 * Shows the signed-in user's point total and a paged list of point records, with pull-to-refresh
 * and load-more. initEventAndData binds the views and listeners, shows a loading state and
 * requests the first page. Refresh resets the shared page and load-more advances it, and each then
 * calls initData again. Each response sets the total, passes it to UserScoreManager, and either
 * replaces or appends the adapter's rows depending on whether the page is the first. Two buttons
 * open the points shop or the rules screen.
 */
package com.tj.tjuser;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.adapter.UserIntegralListAdapter;
import com.tj.tjuser.bean.UserIntegralBean;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.manager.UserScoreManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserIntegralActivity extends JBaseActivity implements View.OnClickListener {

    private WrapToolbar wrapToolbar;
    private TextView integralScore;
    private SmartRefreshView mRefreshLayout;
    private UserIntegralListAdapter adapter;
    private User user;
    private List<UserIntegralBean> integralListData;

    /**
     * Shared by the refresh listener and the response callbacks: the listeners move it before each
     * request, and onSuccess and onError read it to choose between replacing and appending, so it
     * must be changed before initData runs.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_integral_susp;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();

        // Shown once before the first request; onSuccess or onError later swaps it for the list,
        // the no-data view or a hidden state.
        mRefreshLayout.showLoading();

        initData();
    }


    private void initView() {
        this.wrapToolbar = findViewById(R.id.wrapToolbar);
        this.integralScore = findViewById(R.id.integral_score);

        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserIntegralListAdapter(mContext);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        TextView howToGet = findViewById(R.id.integral_how_to_get);
        howToGet.setOnClickListener(this);
        findViewById(R.id.integral_mall).setOnClickListener(this);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        howToGet.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to the first page makes onSuccess clear the adapter, so a
                // pull-to-refresh replaces the list instead of adding to it.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                initData();
            }
        });
    }

    /**
     * Requests the records for the current page value; when User.getInstance() returns null
     * nothing is sent, so the loading state and any refresh animation are left as they are.
     */
    private void initData() {
        user = User.getInstance();
        if (user != null) {
            try {
                UserScoreManager.getInstance().refreshUserScoreDetail(page, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject resultJsonObj = UserJsonParser.filterData(s);

                            // A response without a totalScore key leaves this at 0, so the screen
                            // shows "0" and UserScoreManager is given 0.
                            int totalScore = 0;
                            if (resultJsonObj.has("totalScore")) {
                                totalScore = resultJsonObj.getInt("totalScore");
                            }

                            // The total goes to UserScoreManager before the list is parsed, so it
                            // is passed on even if list handling fails afterwards.
                            UserScoreManager.getInstance().refreshUserScoreListener(totalScore);
                            integralScore.setText(totalScore + "");

                            //积分列表数据
                            integralListData = UserJsonParser.getIntegralData(s);

                            // Only a first-page response clears the old rows; a null or empty
                            // first page shows the no-data view, while any later page just hides
                            // loading before its rows are added.
                            if (page.isFirstPage()) {
                                adapter.clear();
                                if (integralListData == null || integralListData.size() == 0) {
                                    mRefreshLayout.showNoData();
                                } else {
                                    mRefreshLayout.hideLoading();
                                }
                            } else {
                                mRefreshLayout.hideLoading();
                            }
                            adapter.addContents(integralListData);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRefreshLayout.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // A failed load-more is asked again for the same page.
                        if (!page.isFirstPage()) {
                            page.setPageNo(page.getPageNo() - 1);
                        }
                        mRefreshLayout.hideLoading();
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onFinished() {
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.integral_mall) {
            TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(this.mContext);
        } else if (view.getId() == R.id.integral_how_to_get) {
            TjUserIntegralRuleActivity.launchRuleActivity(this, "积分规则", ConfigManager.getInstance().getScoreDescription());
        }
    }

    @Override
    protected void initStatusBar() {
        // Tints the status bar with the same skin theme color that initEvent gives the toolbar.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme)).fitsSystemWindows(true).init();
    }
}
