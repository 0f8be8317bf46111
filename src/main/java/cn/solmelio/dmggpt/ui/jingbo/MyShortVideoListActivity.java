/*
 * Lists the user's own published short videos in an embedded ShortVideoListFragment, with a
 * toolbar button that switches between normal and edit mode. In edit mode a bottom bar can delete
 * the selected videos, sending their ids as a comma-separated string, or delete all of them. On
 * success the activity leaves edit mode and the fragment reloads. A draft button opens the draft
 * screen, and the draft count label is read from the local draft DAO at start-up and again
 * whenever an EventBus ShortDraftMessage reports a count change.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.ShortDraftMessage;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.db.ShortVideoDraftDao;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 我发布的短视频列表页
 */
public class MyShortVideoListActivity extends JBaseActivity {

    WrapToolbar mToolbar;
    View mViewBottomSplit;
    View mBtnDeleteAll;
    View mBtnDelete;
    View mBtnDraft;
    View mViewBottomBtn;
    TextView mTextDraftCount;

    ShortVideoListFragment mShortVideoListFragment;
    ShortVideoDraftDao mShortVideoDraftDao;
    /**
     * Tracks which state the toolbar text and the bottom delete bar show. handleEditClick flips it
     * only after the views have been switched.
     */
    private boolean isInEditMode = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_my_short_video_list_layout;
    }

    @Override
    protected void initEventAndData() {
        mToolbar = findViewById(R.id.wrapToolbar);
        mViewBottomSplit = findViewById(R.id.bottom_delete_split);
        mBtnDeleteAll = findViewById(R.id.tv_all_delete);
        mBtnDelete = findViewById(R.id.tv_delete);
        mViewBottomBtn = findViewById(R.id.tr_bottom_delete);
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                handleEditClick();
            }
        });
        mToolbar.setRightText("编辑");
        mToolbar.setRightTextVisibility(true);
        mBtnDelete.setOnClickListener(mViewClickListener);
        mBtnDeleteAll.setOnClickListener(mViewClickListener);
        mShortVideoListFragment = ShortVideoListFragment.newInstance(true);
        // Puts the list fragment into the container. The activity later calls it for edit mode,
        // selection and refresh.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mShortVideoListFragment).commit();
        mBtnDraft = findViewById(R.id.btn_draft);
        mTextDraftCount = findViewById(R.id.text_draft_count);
        mBtnDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyShortVideoListActivity.this, ShortVideoDraftActivity.class);
                startActivity(intent);
            }
        });

        // Shows the initial draft count before registering for events. Later changes arrive
        // through onMessageEvent.
        loadShortDraftCount();
        EventBus.getDefault().register(this);
    }

    private void handleEditClick() {
        if (isInEditMode) {
            mToolbar.setRightText("编辑");
            mViewBottomSplit.setVisibility(View.GONE);
            mViewBottomBtn.setVisibility(View.GONE);
            if (mShortVideoListFragment != null) {
                mShortVideoListFragment.exitEditMode();
            }
            isInEditMode = !isInEditMode;
        } else {
            // Refuses to enter edit mode while the fragment's list is null or empty, leaving the
            // flag and the views unchanged.
            if (mShortVideoListFragment != null
                    && (mShortVideoListFragment.getShortVideoList() == null
                    || mShortVideoListFragment.getShortVideoList().size() == 0)) {
                ToastUtils.showToast("暂无数据，不可编辑哦~");
                return;
            }
            mToolbar.setRightText("完成");
            mViewBottomSplit.setVisibility(View.VISIBLE);
            mViewBottomBtn.setVisibility(View.VISIBLE);
            if (mShortVideoListFragment != null) {
                mShortVideoListFragment.enterEditMode();
            }
            isInEditMode = !isInEditMode;
        }
    }

    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_all_delete:
                    handleDeleteAllClick();
                    break;
                case R.id.tv_delete:
                    handleDeleteClick();
                    break;

            }
        }
    };

    private void handleDeleteClick() {
        if (mShortVideoListFragment != null) {
            final List<Integer> selectData = mShortVideoListFragment.getSelectData();
            if (selectData != null && selectData.size() != 0) {
                DialogUtils.showConfirmDialog(this, "您确认要删除吗？", null, "删除", "取消", new DialogSingleCallBack() {
                    @Override
                    public void confirm(int btn) {
                        // Joins the selected ids with commas; for example, [12, 7, 30] becomes
                        // "12,7,30".
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < selectData.size(); i++) {
                            if (i > 0) {
                                sb.append(",");
                            }
                            sb.append(selectData.get(i));
                        }
                        deleteShortVideo(sb.toString(), false);
                    }
                });
            } else {
                ToastUtils.showToast("请选择后继续操作");
            }
        }

    }

    private void loadShortDraftCount() {
        // Creates the DAO lazily on the first call and reuses it for later count refreshes.
        if (mShortVideoDraftDao == null) {
            mShortVideoDraftDao = new ShortVideoDraftDao();
        }
        if (mTextDraftCount != null) {
            // Concatenates with an empty string so that setText receives text rather than an int,
            // which it would treat as a resource id.
            mTextDraftCount.setText("" + mShortVideoDraftDao.getShortDraftCount());
        }
    }

    private void handleDeleteAllClick() {
        DialogUtils.showConfirmDialog(this, "您确认要全部清空吗？", null, "全部删除", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int btn) {
                // Delete-all sends no ids; the flag alone selects the mode.
                deleteShortVideo(null, true);
            }
        });
    }

    private void deleteShortVideo(String ids, boolean isDeleteAll) {
        // The mode argument is 0 for delete-all and 1 for deleting the given ids.
        Api.deleteShortVideo(ids, isDeleteAll ? 0 : 1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // handleEditClick toggles the mode, so with edit mode on this restores "编辑" and
                // hides the delete bar before the list reloads.
                handleEditClick();
                if (mShortVideoListFragment != null) {
                    mShortVideoListFragment.refreshShortVideoData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("删除失败，请重新尝试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShortDraftMessage shortDraftMessage) {
        if (shortDraftMessage == null) {
            return;
        }
        if (shortDraftMessage.isCountChanged()) {
            //如果有草稿数量发生变化，则重新获取数量
            if (isFinishing()) {
                return;
            }
            loadShortDraftCount();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match the registration in initEventAndData, so no more events are
        // delivered to a destroyed activity.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
