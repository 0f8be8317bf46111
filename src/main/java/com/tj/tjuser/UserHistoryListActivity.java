/*
 * Lists browsing history read from HistoryHandler, with an edit mode for deleting chosen entries
 * or all of them. Refresh, load-more and retry all call initData, which re-reads the whole
 * history; nothing is paged. The right toolbar text turns edit mode on and off through isEditFlag,
 * which controls the bottom delete row and the adapter's edit state. Item delete-clicks collect
 * entries in mListDataSelect for chooseClear, which deletes them and reloads. Item clicks open the
 * content through TJAppProviderImplWrap, or a web page through TJWebProviderImplWrap when there is
 * no content id.
 */
package com.tj.tjuser;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.adapter.UserHistoryAdapter;
import com.tj.tjuser.listeners.MyHistoryOnItemClick;

import java.util.ArrayList;
import java.util.List;

/**历史记录
 * */
public class UserHistoryListActivity extends JBaseActivity implements MyHistoryOnItemClick {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private List<UserHistory> mListData = new ArrayList<>();
    private UserHistoryAdapter adapter;

    private HistoryDao historyDao;

    /**
     * True while the bottom delete row is shown and the adapter is editable; the right toolbar
     * text toggles it and clearAll sets it back to false.
     */
    private boolean isEditFlag = false;
    /**
     * Entries picked for deletion, built by onItemDeleteClick and emptied after a delete or a
     * clear.
     */
    private List<UserHistory> mListDataSelect = new ArrayList<>();

    private TableRow trBottomDelete;
    private TextView tvAllDelete, tvDelete;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_my_history_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        initData();
    }

    private void initView(){
        wrapToolbar = findViewById(R.id.wrapToolbar);
        historyDao = new HistoryDao();
        mRefreshLayout = findViewById(R.id.srv_refresh);
        trBottomDelete = findViewById(R.id.tr_bottom_delete);
        tvAllDelete = findViewById(R.id.tv_all_delete);
        tvDelete = findViewById(R.id.tv_delete);

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserHistoryAdapter(mListData, this);
        mRefreshLayout.setAdapter(adapter);
        wrapToolbar.setRightText("清空");
        wrapToolbar.setRightTextVisibility(true);
    }

    private void initEvent(){
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Edit mode cannot be entered while the list is empty; only a toast is shown.
                if (mListData == null || mListData.size() == 0) {
                    ToastTools.showToast(mContext, "暂无数据，不可编辑哦~");
                } else {
                    // The label and the bottom row follow the old flag before it flips: entering
                    // edit mode shows the tjuser_collect_compete_str text and the delete row, and
                    // leaving it shows "清空" again and hides the row.
                    if (isEditFlag) {
                        wrapToolbar.setRightText("清空");
                    } else {
                        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_compete_str));
                    }
                    trBottomDelete.setVisibility(isEditFlag?View.GONE:View.VISIBLE);
                    isEditFlag = !isEditFlag;
                    if (adapter != null) {
                        adapter.setEditable(isEditFlag);
                    }
                }
            }

        });

        // Retry, refresh and load-more all reload the full history through initData.
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                initData();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });

        tvAllDelete.setOnClickListener(new onClickAllDelete());
        tvDelete.setOnClickListener(new onClickChooseDelete());

    }

    /**
     * Replaces mListData with what HistoryHandler.getHistory returns and passes it to
     * adapter.setNewData. For a null or empty result it shows no-data, sets the edit label and
     * hides the delete row, but leaves isEditFlag as it is.
     */
    private void initData() {
        mListData = HistoryHandler.getHistory();
        if (mListData != null && !mListData.isEmpty()) {
            if (mRefreshLayout!=null){
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
            adapter.setNewData(mListData);
            mRefreshLayout.hideLoading();
        } else {
            if (mRefreshLayout!=null){
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.showNoData();
            }
            wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
            trBottomDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))//状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onItemClick(UserHistory bean) {
        // Sets the history flag before either of the two open paths below runs.
        TJAppProviderImplWrap.getInstance().setHistory(true);
        int contentid;
        // Media entries take their id from getContentid; all other entries use getId.
        if (bean.getFromFlag() == TypeFlag.MEDIA.getmFromFlag()) {
            contentid = bean.getContentid();
        } else {
            contentid = bean.getId();
        }
        // An id of 0 opens a web page instead. imgcount is split on commas: "a,b" gives imgurl "a"
        // and imgurl1 "b", "a" gives imgurl "a" and imgurl1 "", and empty gives both "".
        if (contentid == 0){
            String imgcount = bean.getImgcount();
            String imgurl1= "";
            String imgurl = "";
            if (!TextUtils.isEmpty(imgcount)) {
                String[] split = imgcount.split(",");
                if (split.length>1){
                    imgurl1 = split[1];
                }
                if (split.length>=1){
                    imgurl = split[0];
                }
            }

            TJWebProviderImplWrap.getInstance().launchWeb(this,bean.getPublishTime(),bean.getImgurl(),imgurl1,imgurl,false);
        } else {
            // Passes the resolved id, the raw getContentid value, the content type and the
            // from-flag, so handleOpenContent sees both ids.
            BaseContent baseContent = new BaseContent(contentid, bean.getContentid(), bean.getContenttype(), bean.getFromFlag());
            TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, baseContent);
        }
    }

    @Override
    public void onItemDeleteClick(UserHistory historyBean) {
        if (historyBean!=null) {
            // The first pick is always added whatever its select state; after that, an entry whose
            // isSelectState is true is removed and any other is added.
            if (mListDataSelect.isEmpty() && mListDataSelect.size() == 0) {
                mListDataSelect.add(historyBean);
            } else {
                if (historyBean.isSelectState()) {
                    mListDataSelect.remove(historyBean);
                } else {
                    mListDataSelect.add(historyBean);
                }
            }
            // The button shows the count, so two picks read "删除(2)", and it goes back to "删除" when
            // nothing is picked.
            tvDelete.setText((!mListDataSelect.isEmpty() && mListDataSelect.size() > 0)?"删除("+mListDataSelect.size()+")":"删除");
        }
    }

    private class onClickAllDelete implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openClearShowDialog();
        }
    }

    /**
     * Nothing is cleared until the user confirms; only the positive button calls clearAll.
     */
    public void openClearShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否清除全部收藏内容？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                clearAll();
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Runs only when the adapter exists. It deletes every entry through HistoryHandler, leaves
     * edit mode, empties the selection, resets the delete label and shows no-data.
     */
    private void clearAll() {
        if (adapter != null) {
            adapter.removeEmptyView();
            HistoryHandler.deteleAll();
            mListData = new ArrayList<>();
            mListDataSelect.clear();
            tvDelete.setText("删除");
            isEditFlag = false;
            adapter.setEditable(false);
            mRefreshLayout.showNoData();
            wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
            trBottomDelete.setVisibility(View.GONE);
        }
    }
    private class onClickChooseDelete implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openChooseClearShowDialog();
        }
    }

    private void openChooseClearShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确认要删除吗？");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                chooseClear();
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Deletes each picked entry one at a time, then initData reloads from storage so the list
     * shows the removals. The selection is cleared after the reload, and an empty selection only
     * shows a toast.
     */
    private void chooseClear() {
        if (!mListDataSelect.isEmpty() && mListDataSelect.size() > 0) {
            for (int i = 0; i < mListDataSelect.size(); i++) {
                HistoryHandler.deleteChoose(mListDataSelect.get(i));
            }
            initData();
            mListDataSelect.clear();
            tvDelete.setText("删除");
        } else {
            ToastTools.showToast(mContext, "请选择哦~");
        }
    }
}
