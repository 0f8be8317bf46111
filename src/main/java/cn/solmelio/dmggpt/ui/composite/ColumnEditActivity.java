/*
 * Lets the user arrange news columns in three grids and saves the order of the subscribed ones to
 * the server. The grids show subscribed columns (reordered by dragging), other columns, and
 * party-media columns. Loading runs as a chain: the subscribed-list request finishes into the
 * unsubscribed-list request, which finishes into the party channel id request. That last request
 * moves matching columns out of the first two lists into the party list. Taps move ColumnBean
 * objects between the three shared lists and tell their adapters. Each move into the subscribed
 * list is saved at once, and every successful save posts a ColumnEventMessageBean through
 * EventBusUtil.
 */
package cn.solmelio.dmggpt.ui.composite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.ColumnBean;
import cn.solmelio.dmggpt.bean.ColumnEventMessageBean;
import cn.solmelio.dmggpt.bean.NetColumnDataBean;
import cn.solmelio.dmggpt.ui.composite.adapter.MyColumnAdapter;
import cn.solmelio.dmggpt.ui.composite.adapter.OtherColumnAdapter;
import cn.solmelio.dmggpt.ui.composite.adapter.PartyMediaColumnAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjfusionsub.http.FusionApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ColumnEditActivity extends JBaseActivity {

    /**
     * Toggled only by setReshEdit, which also pushes the flag to all three adapters; when true,
     * the close button asks whether to save before leaving.
     */
    private boolean isEdit = false;//是否在排序
    /**
     * Subscribed columns in display order; commitData serializes exactly this list, so its order
     * is the order that gets saved.
     */
    private List<ColumnBean> myList = new ArrayList<>();
    private List<ColumnBean> otherList = new ArrayList<>();
    /**
     * Party-media columns, filled only in getPartyPlusChannel. It holds the same ColumnBean
     * objects that may also sit in myList, so a change to one bean's local subscribed flag shows
     * in both grids.
     */
    private List<ColumnBean> partyList = new ArrayList<>();

    /**
     * Filled only by getLocalColumnData.
     */
    private List<ColumnBean> localList = new ArrayList<>();
    private NetColumnDataBean netColumnDataBean;

    private ImageView iv_close;
    private JTextView otherTitle;
    private JTextView partyTitle;
    private TextView tv_edit;

    private RecyclerView rv_my;
    private RecyclerView rv_other;
    private RecyclerView rvPartyMedia;

    private MyColumnAdapter myColumnAdapter;
    private OtherColumnAdapter otherColumnAdapter;
    private PartyMediaColumnAdapter partyMediaColumnAdapter;
    private ItemTouchHelper helper;
    /**
     * Optional column passed in the launching intent under "selectColumn" and handed to
     * MyColumnAdapter; stays null when the extra is absent.
     */
    private ColumnBean selectColumn = null;
    @Override
    protected int getLayout() {
        return R.layout.activity_column_edit;
    }
    /**
     * Created as the activity is constructed, so it posts to the looper of that thread; used to
     * delay the finish after a save.
     */
    private Handler mHandler = new Handler();
    @Override
    protected void initEventAndData() {
        // The extra is read twice: once for the null check and again for the cast.
        if (getIntent().getSerializableExtra("selectColumn")!=null){
            selectColumn = (ColumnBean) getIntent().getSerializableExtra("selectColumn");
        }
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the order may have changed, so the user chooses: confirm saves and
                // closes only after the server reports success (commitData(true)), cancel discards
                // the changes and closes at once.
                if (isEdit) {
                    new AlertDialog.Builder(mContext)
                    .setTitle("是否保存?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            commitData(true);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
                } else {
                    finish();
                }
            }
        });

        otherTitle = (JTextView) findViewById(R.id.other_title);
        partyTitle = (JTextView) findViewById(R.id.party_title);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_edit.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        tv_edit.setText(isEdit ? "完成" : "编辑");
        rv_my = (RecyclerView) findViewById(R.id.rv_my);
        rv_other = (RecyclerView) findViewById(R.id.rv_other);
        rvPartyMedia = (RecyclerView) findViewById(R.id.rv_party_plus);
        // Each grid gets its own four-column GridLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        GridLayoutManager otherManager = new GridLayoutManager(mContext, 4);
        otherManager.setOrientation(RecyclerView.VERTICAL);
        rv_my.setLayoutManager(manager);
        rv_other.setLayoutManager(otherManager);
        rvPartyMedia.setLayoutManager(new GridLayoutManager(mContext, 4));
        myColumnAdapter = new MyColumnAdapter(mContext, myList, selectColumn,new MyColumnAdapter.EditItemClickListener() {
            @Override
            public void itemClick(int position, ColumnBean bean) {
                // Tapping a subscribed column closes the screen and hands the chosen bean to
                // whoever listens for COLUMN_EDIT_CODE_WITH_ID.
                EventBusUtil.postEvent(new ColumnEventMessageBean(ColumnEventMessageBean.COLUMN_EDIT_CODE_WITH_ID, bean));
                finish();
            }

            @Override
            public void itemDeleteClick(int position, ColumnBean bean) {
                // Guards against stale positions: the bean must still be the same object at that
                // index, otherwise nothing happens.
                if (position < myList.size() && position > -1 && bean != null && myList.get(position) == bean) {
                    myList.remove(position);
                    // Removing the last item uses a full refresh. Otherwise, e.g. deleting index 2
                    // of 5 leaves 4 items, so notifyItemRangeChanged(2, 2) rebinds the cells at
                    // indexes 2 and 3 whose positions shifted.
                    if (myList.size() <= 0) {
                        myColumnAdapter.notifyDataSetChanged();
                    } else {
                        myColumnAdapter.notifyItemRemoved(position);
                        myColumnAdapter.notifyItemRangeChanged(position, myList.size() - position);
                    }
                    // Clearing the local flag lets the party grid redraw the cell as unsubscribed.
                    // A party column goes back only to the party grid, while any other column is
                    // appended to the other grid.
                    bean.setLocalIsSubscribed(false);
                    if (partyList.contains(bean)) {
                        int index = partyList.indexOf(bean);
                        partyMediaColumnAdapter.notifyItemChanged(index);
                    }
                    if (!partyList.contains(bean)){
                        otherList.add(bean);
                        otherColumnAdapter.notifyItemInserted(otherList.size() - 1);
                    }
                    // The other section may have been hidden while empty, so its visibility is
                    // recomputed after each append.
                    setOtherChannelVisible(otherTitle, rv_other, otherList);
                }
            }
        });
        rv_my.setAdapter(myColumnAdapter);
        helper = new ItemTouchHelper(callback);
        // The callback drives dragging inside rv_my only; the other two grids are not attached.
        if (helper != null) {
            helper.attachToRecyclerView(rv_my);
        }
        otherColumnAdapter = new OtherColumnAdapter(mContext, otherList, new OtherColumnAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position, ColumnBean bean) {
                // Same identity guard as the delete path, so a click delivered for an outdated
                // position is ignored.
                if (position < otherList.size() && position > -1 && bean != null && otherList.get(position) == bean) {
                    // The bean may also appear in the party grid, so it is marked subscribed there
                    // and that cell is redrawn before the bean leaves otherList.
                    if (partyList.contains(bean)) {
                        int index = partyList.indexOf(bean);
                        bean.setLocalIsSubscribed(true);
                        partyMediaColumnAdapter.notifyItemChanged(index);
                    }
                    otherList.remove(position);
                    if (otherList.size() <= 0) {
                        otherColumnAdapter.notifyDataSetChanged();
                    } else {
                        otherColumnAdapter.notifyItemRemoved(position);
                        otherColumnAdapter.notifyItemRangeChanged(position, otherList.size() - position);
                    }

                    // Appended at the end of the subscribed grid and saved immediately without
                    // closing the screen (commitData(false)).
                    myList.add(bean);
                    myColumnAdapter.notifyItemInserted(myList.size() - 1);

                    commitData(false);
                    setOtherChannelVisible(otherTitle, rv_other, otherList);
                }
            }
        });
        rv_other.setAdapter(otherColumnAdapter);
        partyMediaColumnAdapter = new PartyMediaColumnAdapter(mContext,
                partyList,
                (position, bean) -> {
                    // Subscribes a party column: mark it, redraw its cell, take it out of
                    // otherList if present, append it to myList and save without closing.
                    if (position < partyList.size() && position >-1&& bean != null && partyList.get(position) ==bean) {
                        bean.setLocalIsSubscribed(true);
                        partyMediaColumnAdapter.notifyItemChanged(position);
                        if (otherList.contains(bean)) {
                            int index = otherList.indexOf(bean);
                            otherList.remove(index);
                            otherColumnAdapter.notifyItemRemoved(index);
                            otherColumnAdapter.notifyItemRangeChanged(index, otherList.size() - index);
                        }
                        myList.add(bean);
                        myColumnAdapter.notifyItemInserted(myList.size() - 1);
                        commitData(false);
                        setOtherChannelVisible(otherTitle, rv_other, otherList);
                    }
                });
        rvPartyMedia.setAdapter(partyMediaColumnAdapter);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "完成" saves and closes only after a successful save. Tapping "编辑" enters
                // edit mode and fully refreshes the grids so every cell redraws in edit style.
                if (isEdit) {
                    commitData(true);
                } else {
                    setReshEdit();
                    myColumnAdapter.notifyDataSetChanged();
                    partyMediaColumnAdapter.notifyDataSetChanged();
                }
            }
        });
        getSubscribeColumnData();
    }

    /**
     * Flips edit mode and keeps the button label and all three adapters in step with the flag.
     */
    private void setReshEdit() {
        isEdit = !isEdit;
        tv_edit.setText(isEdit ? "完成" : "编辑");
        myColumnAdapter.setEdit(isEdit);
        otherColumnAdapter.setEdit(isEdit);
        partyMediaColumnAdapter.setEdit(isEdit);
    }

    /**
     * Drag support for the subscribed grid: items move in all four directions, and the swipe flags
     * are 0, so swiping never starts.
     */
    private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Asking for movement flags, which ItemTouchHelper does when an item is about to be
            // dragged, switches the screen into edit mode first.
            if (!isEdit) {
                setReshEdit();
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Reordering is left to the adapter. Returning true tells ItemTouchHelper the item
            // moved, so it keeps tracking the drag from the new position.
            if (myColumnAdapter != null) {
                myColumnAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }
    };



    /**
     * Rebuilds localList from scratch with three fixed columns, using the ids and names defined as
     * constants on ColumnBean.
     */
    private void getLocalColumnData() {
        localList.clear();
        ColumnBean firstColumnBean = new ColumnBean();
        firstColumnBean.setColumnId(ColumnBean.LOCAL_COLUMN_MEDIA_ATTENTION_ID);
        firstColumnBean.setColumnName(ColumnBean.LOCAL_COLUMN_MEDIA_ATTENTION_NAME);
        firstColumnBean.setExistSubcolumn(false);
        firstColumnBean.setSubscribed(1);
        firstColumnBean.setColumnType(1);
        localList.add(firstColumnBean);
        ColumnBean homeColumnBean = new ColumnBean();
        homeColumnBean.setColumnId(ColumnBean.LOCAL_COLUMN_HOME_ID);
        homeColumnBean.setColumnName(ColumnBean.LOCAL_COLUMN_HOME_NAME);
        homeColumnBean.setExistSubcolumn(false);
        homeColumnBean.setSubscribed(2);
        homeColumnBean.setColumnType(1);
        localList.add(homeColumnBean);
        ColumnBean mediaColumnBean = new ColumnBean();
        mediaColumnBean.setColumnId(ColumnBean.LOCAL_COLUMN_MEDIA_ID);
        mediaColumnBean.setColumnName(ColumnBean.LOCAL_COLUMN_MEDIA_NAME);
        mediaColumnBean.setExistSubcolumn(false);
        mediaColumnBean.setSubscribed(2);
        mediaColumnBean.setColumnType(1);
        localList.add(mediaColumnBean);
    }

    private List<Integer> channelIds = new ArrayList<>();

    /**
     * Linear scan of the party channel ids; each Integer is unboxed for the int comparison.
     */
    private boolean isPartyContainer(int id) {
        for (Integer channelId : channelIds) {
            if (id == channelId)
                return true;
        }
        return false;
    }
    /**
     * 获取党媒频道
     */
    private void getPartyPlusChannel() {
        // Last step of the load chain, run from the unsubscribed request's onFinished, so both
        // myList and otherList are already filled when this succeeds.
        FusionApi.getPartyPlusChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    if (!TextUtils.isEmpty(json)) {
                        BResponseEntity<Integer> bResponse = GsonTool.getGson().fromJson(json, new TypeToken<BResponseEntity<Integer>>(){}.getType());
                        // The old channelIds list is kept when the response has no list.
                        if (bResponse.getList()!=null){
                            channelIds = bResponse.getList();
                        }
                        if (channelIds != null) {
                            if (channelIds.size() > 0) {
                                for (Integer channelId : channelIds) {
                                    int id = channelId;
                                    // An empty myList cannot match any id, so the whole first pass
                                    // is skipped.
                                    if (myList.size() > 0) {
                                        for (ColumnBean columnBean : myList) {
                                            // Every bean visited during the scan, up to and
                                            // including the match, is marked locally subscribed.
                                            columnBean.setLocalIsSubscribed(true);
                                            if (id == columnBean.getColumnId()) {
                                                columnBean.setpId(id);
                                                partyList.add(columnBean);
                                                // A party column the server reports as not
                                                // subscribed leaves the subscribed grid and stays
                                                // only in the party grid. For example, with ids [5,
                                                // 9] and column 9 unsubscribed, it moves from myList
                                                // to partyList.
                                                if (!columnBean.isSubscribed()) {
                                                    columnBean.setLocalIsSubscribed(false);
                                                    int index = myList.indexOf(columnBean);
                                                    myList.remove(columnBean);
                                                    myColumnAdapter.notifyItemRemoved(index);
                                                    myColumnAdapter.notifyItemRangeChanged(index, myList.size() - index);
                                                }
                                                // Breaking right after the match matters because
                                                // myList may have just been changed; continuing the
                                                // for-each would throw
                                                // ConcurrentModificationException.
                                                break;
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                //未选中的
                                for (Integer channelId : channelIds) {
                                    int id = channelId;
                                    if (otherList.size() > 0) {
                                        for (ColumnBean columnBean : otherList) {
                                            if (id == columnBean.getColumnId()) {
                                                columnBean.setpId(id);
                                                partyList.add(columnBean);
                                                int index = otherList.indexOf(columnBean);
                                                otherList.remove(columnBean);
                                                otherColumnAdapter.notifyItemRemoved(index);
                                                otherColumnAdapter.notifyItemRangeChanged(index, otherList.size() - index);
                                                // Same reason for breaking as above: otherList was
                                                // just changed inside its own for-each.
                                                break;
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // A non-empty other list gets a full refresh after the item
                                // notifications; an empty one hides its title and grid.
                                if (otherList.size() > 0) {
                                    otherColumnAdapter.notifyDataSetChanged();
                                } else {
                                    setOtherChannelVisible(otherTitle, rv_other, otherList);
                                }
                                if (partyList.size() > 0) {
                                    partyMediaColumnAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    // Runs even when the response is empty, so the party section is hidden
                    // whenever partyList is empty.
                    setOtherChannelVisible(partyTitle, rvPartyMedia, partyList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * First step of the load chain. The loading dialog shown here is dismissed on error or cancel,
     * or later by the unsubscribed request's onFinished.
     */
    private void getSubscribeColumnData() {
        showDialog("正在加载");
        Api.getListMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Result result = JsonParser.getResult(json);
                // On success the server list replaces myList, and the fixed "原创" column is
                // prepended. On failure the screen shows the server message, or a default text,
                // and closes.
                if (result.getSuc() == 1) {
                    netColumnDataBean = JsonParser.getSubscribeColumnData(json);
                    myList.clear();
                    myList.addAll(netColumnDataBean.getNetSubscribeColumnList());
                    //默认原创
                    insertYuanChuang();

                } else {
                    dismissDialog();
                    ToastUtils.showToast(!TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "获取栏目失败");
                    finish();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {
                dismissDialog();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel alike, so the second request is
                // always started, even when this one failed.
                getUnSubscribeColumnData();
            }
        });
    }

    /**
     * Builds the fixed "原创" column and inserts it at index 0, ahead of every server column.
     * Because it lives in myList, commitData includes it in every save.
     */
    private void insertYuanChuang(){
        ColumnBean yuanChuanBean = new ColumnBean();
        yuanChuanBean.setColumnName("原创");
        yuanChuanBean.setColumnType(2);
        yuanChuanBean.setColumnId(10000);
        yuanChuanBean.setSubscribed(1);
        yuanChuanBean.setLocalIsSubscribed(false);
        yuanChuanBean.setBStand(true);
        myList.add(0, yuanChuanBean);
    }

    /**
     * Second step of the load chain. Its onFinished starts the party request and closes the
     * loading dialog whatever the outcome.
     */
    private void getUnSubscribeColumnData() {
        Api.getListFreeMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Result result = JsonParser.getResult(json);
                if (result.getSuc() == 1) {
                    otherList.clear();
                    otherList.addAll(JsonParser.getUnSubscribeColumnData(json));
                    // getColumnData only refreshes the adapters on this success path; the failure
                    // path closes the screen instead.
                    getColumnData();
                } else {
                    ToastUtils.showToast(!TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "获取栏目失败");
                    finish();
                }
                // Runs after both branches, so the other section is hidden while otherList is
                // empty.
                setOtherChannelVisible(otherTitle, rv_other, otherList);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("获取栏目失败");
                finish();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                getPartyPlusChannel();
                dismissDialog();
            }
        });
    }

    /**
     * When the saved data is flagged as edited, columns already in the locally subscribed list are
     * dropped from otherList, so the same column never shows as both subscribed and unsubscribed.
     * It then fully redraws both grids.
     */
    private void getColumnData() {
        if (netColumnDataBean != null && netColumnDataBean.isEdit()) {
            List<ColumnBean> localSubscribeColumnData = netColumnDataBean.getLocalSubscirbeColumnList();
            if (localSubscribeColumnData != null) {
                if (localSubscribeColumnData.size() > 0) {
                    for (int i = 0; i < localSubscribeColumnData.size(); i++) {
                        // contains and remove rely on ColumnBean's equality, so matching objects
                        // parsed separately depend on how that class defines equals.
                        if (otherList.contains(localSubscribeColumnData.get(i))) {
                            otherList.remove(localSubscribeColumnData.get(i));
                        }
                    }
                }
            }
        }
        myColumnAdapter.notifyDataSetChanged();
        otherColumnAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the whole current myList, in order, as {"array":[...]}, one object per column with
     * subscribed, columnId, columnName, existSubcolumn and columnType. An empty myList sends an
     * empty array.
     */
    private void commitData(final boolean isFinishFlag) {
        showDialog("正在保存");
        JsonArray array = new JsonArray();
        for (int i = 0; i < myList.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("subscribed", myList.get(i).getSubscribed());
            item.addProperty("columnId", myList.get(i).getColumnId());
            item.addProperty("columnName", myList.get(i).getColumnName());
            item.addProperty("existSubcolumn", myList.get(i).isExistSubcolumn());
            item.addProperty("columnType", myList.get(i).getColumnType());
            array.add(item);
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("array", array);

        Api.addMemberSubscribe(jsonObject.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Result result = JsonParser.getResult(json);
                if (result.getSuc() == 1) {
                    // The edit event is posted on every successful save, whether or not the screen
                    // closes.
                    EventBusUtil.postEvent(new ColumnEventMessageBean(ColumnEventMessageBean.COLUMN_EDIT_CODE));
                    if (isFinishFlag) {
                        // When closing, the toast, dialog dismissal and finish wait 800 ms, so the
                        // saving dialog stays visible briefly before the screen goes.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("保存成功");
                                dismissDialog();
                                finish();
                            }
                        }, 800);
                    } else {
                        dismissDialog();
                        ToastUtils.showToast("保存成功");
                    }
                } else {
                    // A failed save keeps the screen open with the user's changes still in myList.
                    dismissDialog();
                    ToastUtils.showToast(!TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "获取栏目失败");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissDialog();
                ToastUtils.showToast("保存失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shows a section title and its grid only while the backing list has items; an empty list sets
     * both to GONE, so they take no layout space.
     */
    public void setOtherChannelVisible(JTextView jtvOtherTitle, RecyclerView
            recyclerView, List<ColumnBean> list) {
        jtvOtherTitle.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
