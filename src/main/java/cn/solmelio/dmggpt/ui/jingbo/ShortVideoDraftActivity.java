/*
 * Hosts the draft list fragment under a toolbar and drives its edit and delete flow. The toolbar's
 * right text toggles edit mode, which shows the bottom delete bar and tells the fragment to switch
 * its adapter into edit mode. Delete and delete-all each ask for confirmation, then
 * deleteShortVideoFromDb removes each draft's content file and database row on an io thread. Back
 * on the main thread it posts a delete event, flips edit mode through handleEditClick and asks the
 * fragment to reload. A progress dialog created in initEventAndData covers the background work and
 * is hidden on completion or error.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import cn.solmelio.dmggpt.R;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.ShortDraftBean;
import com.tj.tjbase.bean.ShortDraftMessage;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.db.ShortVideoDraftDao;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortVideoDraftActivity extends JBaseActivity {

    WrapToolbar mToolbar;
    View mViewBottomSplit;
    View mBtnDeleteAll;
    View mBtnDelete;
    View mViewBottomBtn;
    /**
     * Kept after being added in initEventAndData so the edit and delete handlers can read its list
     * and selection and tell it to change mode or reload.
     */
    ShortVideoDraftFragment mShortVideoDraftFragment;

    /**
     * Mirrors the toolbar label and bottom bar visibility; it is flipped only inside
     * handleEditClick, after the views and the fragment have been updated.
     */
    private boolean isInEditMode = false;

    /**
     * Created lazily on the first delete and reused for later deletes.
     */
    private ShortVideoDraftDao mShortVideoDraftDao;

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_draft_layout;
    }

    @Override
    protected void initEventAndData() {
        mToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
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

        // The transaction replaces whatever is in the container, so exactly this instance is shown
        // and reached through the field.
        mShortVideoDraftFragment = ShortVideoDraftFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mShortVideoDraftFragment)
                .commit();

        // The show and hide helpers check for null, so calls made before this line do nothing.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("正在处理中...");
        progressDialog.setCanceledOnTouchOutside(false);

    }


    /**
     * One listener serves both bottom buttons and dispatches on view id; clicks from any other id
     * fall through and are ignored.
     */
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


    private void handleEditClick() {

        // Leaving edit mode needs no check; the bar is hidden and the fragment told to exit before
        // the flag flips.
        if (isInEditMode) {
            mToolbar.setRightText("编辑");
            mViewBottomSplit.setVisibility(View.GONE);
            mViewBottomBtn.setVisibility(View.GONE);

            if (null != mShortVideoDraftFragment) {
                mShortVideoDraftFragment.exitEditMode();
            }
            isInEditMode = !isInEditMode;

        } else {

            if (null != mShortVideoDraftFragment) {

                // A null or empty draft list blocks entering edit mode: the method returns before
                // touching any view, so isInEditMode stays false.
                if (null == mShortVideoDraftFragment.getShortVideoList() || mShortVideoDraftFragment.getShortVideoList().size() == 0) {
                    ToastUtils.showToast("暂无数据，不可编辑哦~");
                    return;
                }
            }

            mToolbar.setRightText("完成");
            mViewBottomSplit.setVisibility(View.VISIBLE);
            mViewBottomBtn.setVisibility(View.VISIBLE);

            if (null != mShortVideoDraftFragment) {
                mShortVideoDraftFragment.enterEditMode();
            }
            isInEditMode = !isInEditMode;
        }
    }


    private void handleDeleteAllClick() {
        // Confirming passes no selection and deleteAll true, so the whole list is read from the
        // fragment at confirm time, not when the dialog opens.
        DialogUtils.showConfirmDialog(this, "您确认要全部清空吗？", null, "全部删除", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int btNum) {
                deleteShortVideo(null, true);
            }
        });

    }


    private void handleDeleteClick() {

        if (mShortVideoDraftFragment != null) {
            // The selection is read before the dialog opens and held as final for the confirm
            // callback; a null or empty map stops here with a toast.
            final Map<Integer, ShortDraftBean> selectData = mShortVideoDraftFragment.getSelectData();
            if (selectData == null || selectData.size() == 0) {
                ToastUtils.showToast("请选择后继续操作");
                return;
            }

            DialogUtils.showConfirmDialog(this, "您确认要删除吗？", null, "删除", "取消", new DialogSingleCallBack() {
                @Override
                public void confirm(int btNum) {
                    deleteShortVideo(selectData, false);
                }
            });
        }
    }


    /**
     * With deleteAll the fragment's full list is deleted, or a toast shown if it is empty;
     * otherwise the selected values are deleted, and an empty selection does nothing silently.
     */
    private void deleteShortVideo(Map<Integer, ShortDraftBean> selectData, boolean deleteAll) {
        if (deleteAll) {
            List<ShortDraftBean> listData = mShortVideoDraftFragment.getShortVideoList();
            if (listData != null && listData.size() > 0) {
                deleteShortVideoFromDb(listData);
            } else {
                ToastUtils.showToast("无草稿可删除");
            }
        } else {
            if (selectData != null && selectData.size() > 0) {
                List<ShortDraftBean> listData = new ArrayList<>();
                // The map values are copied into a new list because deleteShortVideoFromDb takes a
                // List it can index.
                listData.addAll(selectData.values());
                deleteShortVideoFromDb(listData);
            }
        }
    }


    /**
     * Runs the deletion on Schedulers.io() and delivers results on the main thread; the dialog is
     * shown before subscribing and hidden in onComplete or onError.
     */
    private void deleteShortVideoFromDb(final List<ShortDraftBean> listData) {
        if (null == mShortVideoDraftDao) {
            mShortVideoDraftDao = new ShortVideoDraftDao();
        }
        showProgressLoading();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // For each draft the content file goes first, then the row by _id; an
                    // exception leaves drafts already handled deleted and ends in onError.
                    for (int i = 0; i < listData.size(); i++) {
                        ShortDraftBean draft = listData.get(i);
                        deleteCacheFile(draft.getContent());
                        mShortVideoDraftDao.deleteShortDraft(draft.get_id());
                    }
                    // This marker is emitted only after every draft in the list was processed, and
                    // onNext reacts only to the same value.
                    emitter.onNext("0000");
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                if ("0000".equals(result)) {
                    ToastUtils.showToast("删除成功");
                    EventBusUtil.postEvent(new ShortDraftMessage(ShortDraftMessage.SHORT_DRAFT_EVENT_DELETE));
                    // Reused to hide the bottom bar, reset the toolbar label and tell the fragment
                    // to exit edit mode after a delete.
                    handleEditClick();
                    if (mShortVideoDraftFragment != null) {
                        mShortVideoDraftFragment.refreshShortDraftList();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava does not call onComplete after onError, so the dialog must be dismissed
                // here as well.
                hideProgressLoading();
                ToastUtils.showToast("删除失败");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Runs after onNext, so the dialog stays up while the toast, event and reload are
                // issued.
                hideProgressLoading();
            }
        });
    }

    /**
     * The draft's content is treated as a file path; an empty path is skipped and the result of
     * delete is not checked.
     */
    private void deleteCacheFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Both helpers check the current state, so repeated show or hide calls do not stack or fail.
     */
    private void showProgressLoading() {
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgressLoading() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
