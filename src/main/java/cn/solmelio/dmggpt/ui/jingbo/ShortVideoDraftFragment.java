/*
 * Shows the stored short video drafts in a two-column pull-to-refresh grid and gives the hosting
 * activity hooks for edit mode, selection and reloading. loadShortVideoList reads every draft
 * synchronously from the DAO into mShortVideoList, the same list the adapter was built on, so it
 * is cleared and refilled in place and the adapter notified. Reloads happen on first init, on
 * pull-to-refresh, on an EventBus message whose event code is 0, and from refreshShortDraftList.
 * The fragment registers with EventBus at init and unregisters in onDestroyView; tapping a draft
 * opens it through the video edit provider.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.jingbo.adapter.ShortDraftListAdapter;
import cn.solmelio.dmggpt.view.SpacesItemDecoration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.ShortDraftBean;
import com.tj.tjbase.bean.ShortDraftMessage;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.db.ShortVideoDraftDao;
import com.tj.tjbase.route.tjvideoedit.wrap.TJVideoEditProviderImplWrap;
import com.tj.tjbase.utils.even.EventBusUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoDraftFragment extends JBaseFragment {
    private ShortDraftListAdapter mShortDraftListAdapter;
    private SmartRefreshView mRefreshLayout;
    /**
     * Shared with the adapter and returned to the activity, so it must be changed in place, never
     * reassigned.
     */
    private List<ShortDraftBean> mShortVideoList = new ArrayList<>();
    private ShortVideoDraftDao mShortVideoDraftDao;

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_draft_layout;
    }

    public static ShortVideoDraftFragment newInstance() {
        return new ShortVideoDraftFragment();
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
        EventBusUtil.register(this);
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.getRecyclerView().addItemDecoration(new SpacesItemDecoration(3));
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        mShortDraftListAdapter = new ShortDraftListAdapter(mShortVideoList);
        mShortDraftListAdapter.setOnItemClickListener(new ShortDraftListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The bounds check ignores clicks whose position no longer fits the list after a
                // reload.
                if (mShortVideoList != null && position < mShortVideoList.size()) {
                    ShortDraftBean shortDraftBean = mShortVideoList.get(position);
                    TJVideoEditProviderImplWrap.getInstance().launchDeliverShortActivity(getContext(), shortDraftBean);
                }
            }
        });
        mRefreshLayout.setAdapter(mShortDraftListAdapter);
        // Only refresh is used; the onLoadMore callback below is left empty.
        mRefreshLayout.setLoadMoreEnabled(false);

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadShortVideoList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }


    private void initData() {
        // The DAO must exist before the first load; without it loadShortVideoList only shows the
        // no-data view and keeps the old list.
        mShortVideoDraftDao = new ShortVideoDraftDao();
        loadShortVideoList(true);
    }

    private void loadShortVideoList(boolean isShowRefresh) {

        // Only the first load passes true and shows the loading view; later reloads rely on the
        // refresh header or load silently.
        if (isShowRefresh) {
            mRefreshLayout.showLoading();
        }

        if (null != mShortVideoDraftDao) {

            List<ShortDraftBean> shortDraftList = mShortVideoDraftDao.getShortDraftList();

            if (null == shortDraftList || shortDraftList.size() == 0) {
                // drop drafts that are no longer stored
                mShortVideoList.clear();
                mShortDraftListAdapter.notifyDataSetChanged();
                mRefreshLayout.showNoData();
                mRefreshLayout.finishRefreshAndLoadMore();
                // The empty case finishes the refresh itself and returns, so the shared finish
                // call below runs only for the non-empty and missing-DAO cases.
                return;
            } else {
                mShortVideoList.clear();
                mShortVideoList.addAll(shortDraftList);
                mShortDraftListAdapter.notifyDataSetChanged();
                mRefreshLayout.hideStatusView();
            }

        } else {
            mRefreshLayout.showNoData();
        }
        mRefreshLayout.finishRefreshAndLoadMore();
    }

    public void enterEditMode() {

        // Both mode switches check the current state first, so repeated calls do not trigger extra
        // rebinds.
        if (null != mShortDraftListAdapter && !mShortDraftListAdapter.isInEditMode()) {
            mShortDraftListAdapter.setInEditMode(true);
            mShortDraftListAdapter.notifyDataSetChanged();
        }
    }

    public void exitEditMode() {

        if (null != mShortDraftListAdapter && mShortDraftListAdapter.isInEditMode()) {
            mShortDraftListAdapter.setInEditMode(false);
            mShortDraftListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's selection map as is, or null before the adapter exists.
     */
    public Map<Integer, ShortDraftBean> getSelectData() {
        if (mShortDraftListAdapter != null) {
            return mShortDraftListAdapter.getSelectData();
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShortDraftMessage event) {
        // Only event code 0 triggers a reload, and none happens once the host activity is
        // finishing.
        if (null != event && event.getEvent() == 0) {
            if (isActivityFinish()) {
                return;
            }
            loadShortVideoList(false);
        }
    }

    public List<ShortDraftBean> getShortVideoList() {
        return mShortVideoList;
    }

    public void refreshShortDraftList() {
        // Skips the reload when the fragment is detached or its activity is finishing, since the
        // views may be gone.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Edit mode is reset on the adapter directly before reloading, so the grid leaves
        // selection mode even if exitEditMode was not called.
        mShortDraftListAdapter.setInEditMode(false);
        mShortDraftListAdapter.notifyDataSetChanged();
        loadShortVideoList(false);
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in initEventAndData so a destroyed view stops receiving draft
        // events.
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }
}
