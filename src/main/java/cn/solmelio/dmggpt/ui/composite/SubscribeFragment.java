/*
 * Lets the user manage which columns they subscribe to, using two grids: a draggable grid of
 * subscribed columns and a plain grid of the remaining ones. setColumns splits the supplied list
 * into two shared lists, subColumns and unsubColumns. Both adapters and both click listeners read
 * and change those same list objects, so every move removes a column from one list, adds it to the
 * other, and refreshes both grids. Closing through the finish icon or the back key pops the
 * fragment, shows the main bottom menu, renumbers every column, and hands the combined list to the
 * DAO and to the listener.
 */
package cn.solmelio.dmggpt.ui.composite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.db.ColumnDao;
import cn.solmelio.dmggpt.ui.adapter.MyBaseAdapter;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.base.OnClickBackKeyListener;
import cn.solmelio.dmggpt.ui.basic.MainActivity;
import cn.solmelio.dmggpt.view.DragGridView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能：分类频道选择
 * 描述：包括【我的频道】和【频道推荐】两个模块，【我的频道】可以改变排序和删除频道，【频道推荐】可以添加频道
 **/
@ContentView(R.layout.fragment_subscribe)
public class SubscribeFragment extends BaseFragment implements OnClickBackKeyListener {

    @ViewInject(R.id.sub_grid)
    private DragGridView subGrid;
    @ViewInject(R.id.unsub_grid)
    private GridView unsubGrid;
    private SubColumnAdapter subColumnAdapter;
    private UnSubColumnAdapter unsubColumnAdapter;

    /**
     * Receives the renumbered list when the screen closes; it may stay null, in which case only
     * the DAO save happens.
     */
    private OnSubFinishListener onSubFinishListener;
    /**
     * These two lists are created once and only cleared and refilled, never replaced, because the
     * adapters and listeners hold references to them.
     */
    private List<Column> subColumns = new ArrayList<>();
    private List<Column> unsubColumns = new ArrayList<>();
    /**
     * The caller's list; its Column objects are the same ones that are moved between the two lists
     * and later renumbered.
     */
    private List<Column> allColumns;
    private ColumnDao columnDao;
    // 我的栏目至少保留1个
    public static final int minimum_sub_column_count = 1;

    public void setOnSubFinishListener(OnSubFinishListener l) {
        this.onSubFinishListener = l;
    }

    /**
     * Can be called before onViewCreated, because the split lists already exist and the adapters
     * created later are bound to them.
     */
    public void setColumns(List<Column> datas) {
        this.allColumns = datas;
        separateColumns();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO is created only here, so savePreference skips persisting if the screen closes
        // before the view exists.
        columnDao = new ColumnDao();
        subColumnAdapter = new SubColumnAdapter(getContext());
        subColumnAdapter.setColumns(subColumns);
        subGrid.setAdapter(subColumnAdapter);
        // The adapter also acts as the drag listener, so hiding, swapping and dropping items
        // during a drag edit subColumns directly.
        subGrid.setOnDragItemListener(subColumnAdapter);
        subGrid.setOnItemClickListener(new OnSubItemClickListener());
        subColumnAdapter.notifyDataSetChanged();
        unsubColumnAdapter = new UnSubColumnAdapter(getContext());
        unsubColumnAdapter.setColumns(unsubColumns);
        unsubGrid.setAdapter(unsubColumnAdapter);
        unsubGrid.setOnItemClickListener(new OnUnsubItemClickListener());
        unsubColumnAdapter.notifyDataSetChanged();
    }

    private boolean isEmptyList(List list) {
        if (list == null || list.isEmpty())
            return true;
        return false;
    }

    /**
     * A column goes to the subscribed list if either its user flag or its default flag is set, and
     * list order is kept. For example, flags (user, default) of (true, false), (false, true) and
     * (false, false) put the first two in subColumns and the third in unsubColumns. A null or
     * empty input returns before clearing, so earlier contents stay.
     */
    private void separateColumns() {
        if (isEmptyList(allColumns))
            return;
        subColumns.clear();
        unsubColumns.clear();
        for (int i = 0; i < allColumns.size(); i++) {
            Column column = allColumns.get(i);
            if (column.isUserSubscribe()) {
                subColumns.add(column);
            } else if (column.isDefaultSubscribe()) {
                subColumns.add(column);
            } else {
                unsubColumns.add(column);
            }
        }
    }

    @Event(R.id.finish_iv)
    private void onClickSubFinish(View v) {
        hideSubLayout();
    }

    // 隐藏全部的分类选择
    private void hideSubLayout() {
        // All three steps run on every close, whether it comes from the finish icon or from the
        // back key.
        getFragmentManager().popBackStack();
        showMainBottomLayout();
        savePreference();
    }

    /**
     * 显示主页底部菜单视图
     */
    private void showMainBottomLayout() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showBottomLayout();
        }
    }

    @Override
    public boolean onClickBackKey() {
        // Returning true consumes the back key only while the fragment is attached; otherwise
        // false lets the host handle it.
        if (isAdded()) {
            hideSubLayout();
            return true;
        }
        return false;
    }

    // 保存栏目偏好数据
    private void savePreference() {
        // Subscribed columns are numbered first and the rest after them, counting from 1. With two
        // subscribed and three other columns, the sort values become 1, 2, 3, 4, 5 in that list
        // order.
        List<Column> totalCols = new ArrayList<>();
        int position = 0;
        if (!isEmptyList(subColumns)) {
            for (int i = 0; i < subColumns.size(); i++) {
                Column column = subColumns.get(i);
                column.setSort(++position);
                totalCols.add(column);
            }
        }

        if (!isEmptyList(unsubColumns)) {
            for (int i = 0; i < unsubColumns.size(); i++) {
                Column column = unsubColumns.get(i);
                column.setSort(++position);
                totalCols.add(column);
            }
        }

        // When both lists are empty, nothing is saved and the listener is not called.
        if (!isEmptyList(totalCols)) {
            if (columnDao != null)
                columnDao.saveOrUpdate(totalCols);
            if (onSubFinishListener != null)
                onSubFinishListener.onSubFinish(totalCols);
        }
    }

    /**
     * Works on the same list object as subColumns, so drag edits change the fragment's data
     * directly.
     */
    class SubColumnAdapter extends MyBaseAdapter implements DragGridView.onDragItemListener {

        private List<Column> columns;
        /**
         * Index of the item being dragged, which is hidden while the floating copy stands in for
         * it; -1 means no item is hidden.
         */
        private int hidePosition = -1;

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        public SubColumnAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return columns != null ? columns.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every position and convertView is ignored, so the
            // visibility set below never carries over to another item.
            View view = inflater.inflate(R.layout.base_label_item, null);
            TextView label = (TextView) view.findViewById(R.id.label);
            Column item = (Column) getItem(position);
            label.setText(item.getName());
            if (position == hidePosition) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public void hideView(int pos) {
            hidePosition = pos;
            notifyDataSetChanged();
        }

        @Override
        public void showHideView() {
            hidePosition = -1;
            notifyDataSetChanged();
        }

        @Override
        public void removeView(int pos) {
            // The column moves from subColumns to the recommended list, unless only the minimum is left.
            if (columns.size() <= minimum_sub_column_count) {
                notifyDataSetChanged();
                return;
            }
            // The removed column loses both subscribe flags, so separateColumns would also class
            // it as unsubscribed; it is added at the end of the recommended list.
            Column column = columns.remove(pos);
            column.setIsUserSubscribe(false);
            column.setIsDefaultSubscribe(false);
            unsubColumns.add(column);
            notifyDataSetChanged();
            unsubColumnAdapter.notifyDataSetChanged();
        }

        @Override
        public void swapView(int draggedPos, int destPos) {
            // The item is inserted first and then removed, with indices adjusted for the shift.
            // Dragging from 1 to 3 inserts the item at 4, and removing index 1 then leaves it at
            // 3. Dragging from 3 to 1 inserts it at 1, which pushes the original to 4, and index 4
            // is then removed. Equal positions change nothing.
            if (draggedPos < destPos) {
                columns.add(destPos + 1, (Column) getItem(draggedPos));
                columns.remove(draggedPos);
            } else if (draggedPos > destPos) {
                columns.add(destPos, (Column) getItem(draggedPos));
                columns.remove(draggedPos + 1);
            }
            // The item now at destPos stays hidden because the drag is still in progress.
            hidePosition = destPos;
            notifyDataSetChanged();
        }
    }

    /**
     * Read-only view of unsubColumns; the fragment's click listener does the moving.
     */
    class UnSubColumnAdapter extends MyBaseAdapter {

        private List<Column> columns;

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        public UnSubColumnAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return columns != null ? columns.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.base_label_item, null);
            TextView label = (TextView) view.findViewById(R.id.label);
            Column item = (Column) getItem(position);
            label.setText(item.getName());
            return view;
        }

    }

    class OnSubItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The size is checked before removal, so with exactly one subscribed column a tap only
            // shows the message.
            if (subColumns.size() <= minimum_sub_column_count) {
                Snackbar.make(view, "至少订阅" + minimum_sub_column_count + "个栏目", Snackbar.LENGTH_SHORT).show();
                return;
            }
            Column item = (Column) parent.getItemAtPosition(position);
            item.setIsUserSubscribe(false);
            item.setIsDefaultSubscribe(false);
            // Removes the first element equal to the tapped item, looked up by object rather than
            // by position.
            subColumns.remove(item);
            unsubColumns.add(item);
            subColumnAdapter.notifyDataSetChanged();
            unsubColumnAdapter.notifyDataSetChanged();
        }
    }

    class OnUnsubItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Column item = (Column) parent.getItemAtPosition(position);
            // Only the user flag is set and the default flag keeps its value; the column is added
            // at the end of the subscribed grid.
            item.setIsUserSubscribe(true);
            unsubColumns.remove(item);
            subColumns.add(item);
            subColumnAdapter.notifyDataSetChanged();
            unsubColumnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives every column, subscribed ones first, after the sort numbers have been reassigned.
     */
    public interface OnSubFinishListener {

        void onSubFinish(List<Column> subColumns);

    }

}
