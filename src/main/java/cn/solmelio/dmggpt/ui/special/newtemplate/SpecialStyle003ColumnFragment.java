/*
 * Shows a special's columns as a grid for picking one, highlighting the column at the position
 * passed in. Choices go back through OnColumnClickListener: a grid tap reports its position and a
 * tap on the background view reports a cancel. The column list and selected position travel in the
 * fragment arguments. initEventAndData reads them before building the views, so the adapter has
 * the list when it is attached. The fragment never closes itself; the listener decides what either
 * event does.
 */
package cn.solmelio.dmggpt.ui.special.newtemplate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.adapter.MyBaseAdapter;

import com.tj.tjbase.base.JBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialStyle003ColumnFragment extends JBaseFragment {

    private ArrayList<Column> mCurrentColumns;
    private int mSelectPosition;
    private View mBgView;
    private GridView mGridView;
    Special003ColumnAdapter mSpecial003ColumnAdapter;
    private OnColumnClickListener mOnColumnClickListener;

    private static final String KEY_COLUMN_LIST = "KEY_COLUMN_LIST";
    private static final String KEY_COLUMN_POSITION = "KEY_COLUMN_POSITION";


    /**
     * The list is stored as a Serializable, so its Column entries must serialize whenever the
     * arguments are saved.
     */
    public static SpecialStyle003ColumnFragment newInstance(ArrayList<Column> mColumns, int mSelectPosition) {
        SpecialStyle003ColumnFragment mSpecialStyleFragment = new SpecialStyle003ColumnFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(KEY_COLUMN_LIST, mColumns);
        mBundle.putInt(KEY_COLUMN_POSITION, mSelectPosition);
        mSpecialStyleFragment.setArguments(mBundle);
        return mSpecialStyleFragment;
    }


    @Override
    protected void initEventAndData() {
        // Data must come first: initView hands mCurrentColumns to the adapter.
        initData();
        initView();
    }

    private void initView() {
        mGridView = findViewById(R.id.column_grid_view);
        mSpecial003ColumnAdapter = new Special003ColumnAdapter(getContext());
        mSpecial003ColumnAdapter.setColumns(mCurrentColumns);
        mGridView.setAdapter(mSpecial003ColumnAdapter);
        mBgView = findViewById(R.id.column_bg_view);
        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, background taps are ignored.
                if (SpecialStyle003ColumnFragment.this.mOnColumnClickListener != null) {
                    SpecialStyle003ColumnFragment.this.mOnColumnClickListener.onCancelClick();
                }
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnColumnClickListener != null) {
                    mOnColumnClickListener.onColumnClick(position);
                }
            }
        });
    }

    private void initData() {
        if (getArguments() != null) {
            // The default of -1 matches no grid position, so no cell is highlighted when the
            // position is absent.
            mCurrentColumns = (ArrayList<Column>) getArguments().getSerializable(KEY_COLUMN_LIST);
            mSelectPosition = getArguments().getInt(KEY_COLUMN_POSITION, -1);
        }
        if (mCurrentColumns == null) {
            // An empty list keeps the adapter's count at 0 instead of leaving it null.
            mCurrentColumns = new ArrayList<Column>();
        }
    }


    /**
     * Callback contract: onColumnClick receives the tapped grid index, which equals the index in
     * the column list passed to newInstance; onCancelClick fires on background taps.
     */
    public interface OnColumnClickListener {
        public void onColumnClick(int position);

        public void onCancelClick();
    }

    /**
     * Only taps made after this is set are reported.
     */
    public void setOnColumnClickListener(OnColumnClickListener mOnColumnClickListener) {
        this.mOnColumnClickListener = mOnColumnClickListener;
    }


    class Special003ColumnAdapter extends MyBaseAdapter {


        private List<Column> columns;

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        public Special003ColumnAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            if (columns != null) {
                return columns.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Not guarded against null; the grid only asks for positions below getCount.
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every call instead of reusing convertView.
            View view = inflater.inflate(R.layout.base_label_item, null);
            TextView textView = view.findViewById(R.id.label);
            // The colour state list and background selector react to the selected state, so
            // setSelected below alone switches the highlight.
            textView.setTextColor(SpecialStyle003ColumnFragment.this.mContext.getResources().getColorStateList(R.color.special_style_003_column_txt_color_selector));
            textView.setBackgroundResource(R.drawable.special_style_003_column_bg_selector);
            // mSelectPosition is fixed when the fragment is created, so tapping a cell does not
            // move the highlight.
            if (position == mSelectPosition) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            textView.setText(((Column) getItem(position)).getName());
            return view;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_special_style_003_column_layout;
    }
}
