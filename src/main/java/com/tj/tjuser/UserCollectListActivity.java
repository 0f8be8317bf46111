/*
 * Lists the user's locally cached collections, opens an entry on tap, and removes entries either
 * all at once or by multi-selection. initData reads the cache through CollectionHandler and
 * refills the adapter; refresh, load more, retry and a sticky EventBus message all re-run it. Row
 * callbacks collect beans in mListDataSelect. chooseClear removes those from the adapter, and
 * cacheDeleteData removes them from the stored JSON. deleteAllMemberCollect instead overwrites the
 * stored JSON. Views are looked up in initView before initEvent attaches listeners to them.
 */
package com.tj.tjuser;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.MyCollectionCache;
import com.tj.tjbase.bean.MyCollectionList;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.UserCollectBean;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjuser.adapter.UserCollectAdapter;
import com.tj.tjuser.listeners.MyCollectOnItemClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *  我的收藏列表
 */
public class UserCollectListActivity extends JBaseActivity implements MyCollectOnItemClick {


    private SmartRefreshView mRefreshLayout;
    /**
     * Handed to the adapter when it is built; later reads and writes go through adapter.getData().
     */
    private List<UserCollectBean> mListData = new ArrayList<>();
    private UserCollectAdapter adapter;
    private WrapToolbar wrapToolbar;
    private TextView tvAllDelete;
    private TextView tvDelete;
    private boolean isEditFlag = false;
    /**
     * Beans chosen for deletion. They are matched against rows and cache entries by title only.
     */
    private List<UserCollectBean> mListDataSelect = new ArrayList<>();
    private TableRow trBottomDelete;


    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_my_collect_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // Loading shows before the first read. initData hides it only when rows exist, and
        // otherwise switches to the no-data view.
        mRefreshLayout.showLoading();
        initData();
        // Registered last because the subscriber is sticky: a pending code-1000 event is delivered
        // at registration and can reload the list once more.
        EventBusUtil.register(this);
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        trBottomDelete = findViewById(R.id.tr_bottom_delete);
        tvAllDelete = findViewById(R.id.tv_all_delete);
        tvDelete = findViewById(R.id.tv_delete);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserCollectAdapter(mListData, this);
        mRefreshLayout.setAdapter(adapter);
        wrapToolbar.setRightText("清空");
        wrapToolbar.setRightTextVisibility(true);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
               openClearShowDialog();
            }
        });

        // Refresh and load more both re-read the whole cache. There is no paging, so load more
        // returns the same list.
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

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                initData();
            }
        });

        tvAllDelete.setOnClickListener(new onClickAllDelete());

        tvDelete.setOnClickListener(new onClickChooseDelete());

    }

    /**
     * Reads the full collection from CollectionHandler on every call. When the list object exists,
     * rows are cleared in place before new beans are added, so repeated calls don't duplicate
     * rows. When it is null, the rows are left as they are and only the no-data state shows.
     */
    private void initData() {
        MyCollectionList collectionList = CollectionHandler.getCollectionList();
        if (collectionList != null) {
            List<MyCollectionCache> listData = collectionList.getList();
            adapter.getData().clear();
            if (listData != null && !listData.isEmpty()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore();
                }

                List<UserCollectBean> userCollectBeanList =
                        CollectionHandler.getUserCollectBeanList(listData);
                adapter.addData(userCollectBeanList);

            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshAndLoadMore();
                    mRefreshLayout.showNoData();
                }
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.showNoData();
            }
        }
    }

    @Override
    public void onItemClick(UserCollectBean bean) {
        TJAppProviderImplWrap.getInstance().setHistory(true);
        // Explicit links and beans with id 0 open as a web page built from the bean's publish
        // time, picture, source and URL.
        if (bean.getContentType() == TypeContent.EXPLICIKLINK.value() || bean.getId()==0) {
            TJWebProviderImplWrap.getInstance().launchWeb(this, bean.getPublishTime()
                    , bean.getPicUrl(), bean.getSource(), bean.getWebUrl(), true);
        } else {
            int id = bean.getId();
            int contentId = bean.getContentId();
            // For live-room content the two ids are swapped before BaseContent is built. For
            // example, id 7 and contentId 42 become contentId 7 and id 42.
            if (bean.getContentType() == TypeContent.LIVEROOM.value()) {
                contentId = bean.getId();
                id = bean.getContentId();
            }
            BaseContent baseContent = new BaseContent(contentId, id, bean.getContentType(), bean.getIsSpecial());
            // Type 1 marks the content for the live module.
            baseContent.setLiveModule(bean.getType() == 1);
            TJAppProviderImplWrap.getInstance()
                    .handleOpenContent(mContext, baseContent);

        }
    }

    @Override
    public void onItemDeleteClick(UserCollectBean bean) {

        // Toggles a bean in the selection. If the bean reports itself selected, every selected
        // entry with the same title is removed; otherwise the bean is appended. When the selection
        // is empty, the bean is always appended, whatever its state.
        if (bean != null) {
            if (!mListDataSelect.isEmpty()) {
                if (bean.isSelectState()) {
                    Iterator<UserCollectBean> it = mListDataSelect.iterator();
                    while (it.hasNext()) {
                       UserCollectBean data = it.next();
                        if (TextUtils.equals(data.getTitle(), bean.getTitle())) {
                            it.remove();
                        }
                    }
                } else {
                    mListDataSelect.add(bean);
                }
            } else {
                if (mListDataSelect.size() == 0) {
                    mListDataSelect.add(bean);
                } else {
                    if (bean.isSelectState()) {
                        Iterator<UserCollectBean> it = mListDataSelect.iterator();
                        while (it.hasNext()) {
                           UserCollectBean data = it.next();
                            if (TextUtils.equals(data.getTitle(), bean.getTitle())) {
                                it.remove();
                            }
                        }
                    } else {
                        mListDataSelect.add(bean);
                    }
                }
            }
            // The delete label shows the count: three selected beans give 取消收藏(3), and the bare
            // label shows when none remain.
            String title = "";
            if (!mListDataSelect.isEmpty()) {
                title = "取消收藏(" + mListDataSelect.size() + ")";
            } else {
                title = "取消收藏";
            }
            tvDelete.setText(title);
        }
    }


    private void deleteAllMemberCollect(){
        // Replaces the stored JSON with a newly constructed MyCollectionList, rather than deleting
        // entries one by one. It then resets the rows, the selection and the label in the same
        // step.
        MyCollectionList myCollectionList = new MyCollectionList();
        Gson gson = new Gson();
        String json = gson.toJson(myCollectionList);
        DataCacheManager.getInstance().setCollectData(json);
        List<UserCollectBean> data = adapter.getData();
        data.clear();
        adapter.notifyDataSetChanged();
        mListDataSelect.clear();
        tvDelete.setText("取消收藏");
        if (mRefreshLayout != null) {
            mRefreshLayout.showNoData();
        }
    }


    /**
     * Sticky and delivered on the main thread. Only code 1000 with a Boolean true payload triggers
     * a reload; any other payload is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage message) {
        if (message.getCode() == 1000) {
            Object data = message.getData();
            if ((data instanceof Boolean)) {
                boolean change = (boolean) data;
                if (change) {
                    initData();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // The last sticky EventMessage is removed, so it is not delivered again when a subscriber
        // next registers.
        EventMessage stickyEvent = EventBusUtil.getStickyEvent(EventMessage.class);
        if (stickyEvent != null) {
            EventBusUtil.removeStickyEvent(stickyEvent);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }

    public void openClearShowDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否清除全部收藏内容？");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAllMemberCollect();
                        dialog.dismiss();
                    }
                });
        builder.setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    private void openChooseClearShowDialog(){

        // With an empty selection, this only shows a toast and opens no dialog.
        if (null == mListDataSelect || mListDataSelect.size() == 0){
            ToastUtils.showToast("请选择数据后操作");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确认要取消收藏吗？");
        builder.setPositiveButton("取消收藏",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chooseClear();
                        dialog.dismiss();
                    }
                });
        builder.setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void chooseClear(){
        // For each selected bean, the first row with the same title is removed, and all cache
        // entries with that title are deleted. The break stops after one row per bean. Example:
        // selecting A and B from rows A, B, C leaves C.
        if (!mListDataSelect.isEmpty() && mListDataSelect.size() > 0) {
            for (int i = 0; i < mListDataSelect.size(); i++) {
               UserCollectBean bean = mListDataSelect.get(i);
                List<UserCollectBean> data = adapter.getData();
                for (int j = 0; j < data.size(); j++) {
                   UserCollectBean listedBean = data.get(j);
                    if (TextUtils.equals(listedBean.getTitle(), bean.getTitle())) {
                        adapter.removeAt(j);
                        cacheDeleteData(bean);
                        break;
                    }
                }
            }
            mListDataSelect.clear();
            tvDelete.setText("取消收藏");
            List<UserCollectBean> remaining = adapter.getData();
            // When the last row is removed, the no-data view replaces the empty list.
            if (remaining.isEmpty()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.showNoData();
                }
            }
        }
    }


    /**
     * Reads the collection JSON back from DataCacheManager, removes every entry whose title
     * matches, and writes the result back. Nothing is written when the stored list is missing or
     * empty.
     */
    private void cacheDeleteData(UserCollectBean bean){
        Gson gson = new Gson();
        String collectData = DataCacheManager.getInstance().getCollectData();
        MyCollectionList myCollectionList = gson.fromJson(collectData, MyCollectionList.class);
        if (myCollectionList != null && myCollectionList.getList()!=null && !myCollectionList.getList().isEmpty()) {
            ArrayList<MyCollectionCache> list = myCollectionList.getList();
            for (int i = 0; i < list.size(); i++) {
                MyCollectionCache myCollectionCache = list.get(i);
                if (TextUtils.equals(bean.getTitle(), myCollectionCache.getTitle())) {
                    list.remove(i);
                    // Stepping i back re-checks the slot the removal shifted into, so consecutive
                    // matches all go. Example: titles A, B, B with title B removes index 1 twice
                    // and leaves A.
                    i--;
                }
            }
            myCollectionList.setList(list);
            DataCacheManager.getInstance().setCollectData(gson.toJson(myCollectionList));
        }
    }

    /**
     * The bottom all-delete button and the toolbar clear text open the same confirmation dialog.
     */
    private class onClickAllDelete implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            openClearShowDialog();

        }
    }

    /**
     * Opens the selection confirmation, which first checks that something is selected.
     */
    private class onClickChooseDelete implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            openChooseClearShowDialog();

        }
    }

}
