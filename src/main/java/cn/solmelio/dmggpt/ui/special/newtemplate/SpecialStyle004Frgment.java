/*
 * Shows a special's columns as a block of selectable tags above a vertical list, and tapping a tag
 * scrolls the list to that column. The base fragment calls initViewStub to wire the views and
 * inflate the list, then initData, which reads the special id and starts the request. When the
 * request succeeds, bindData builds both the tag adapter and the list adapter from the same column
 * list. A tag's index is used directly as the list position. The tag area is capped at
 * initMaxRowCount rows once a draw reports more rows, and the two more buttons switch the cap on
 * and off.
 */
package cn.solmelio.dmggpt.ui.special.newtemplate;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.news.adapter.SpecialAdapter;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjcircle.view.XFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialStyle004Frgment extends SpecialStyleFragment implements View.OnClickListener {
    RecyclerView mRecyclerView;
    private TextView tvUpMore,tvDownMore;
    private RelativeLayout relUpMoreTag;
    private XFlowLayout mFlowLayout;
    //默认3行
    private   int initMaxRowCount=3;
    LinearLayoutManager mLinearManager;
    /**
     * Stores the id in the fragment arguments instead of a field, so initData can read it back
     * when the fragment is created again from saved state.
     */
    public static SpecialStyle004Frgment newInstance(int specialId) {
        SpecialStyle004Frgment fragment = new SpecialStyle004Frgment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SPECIAL_ID, specialId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_special_004_style_layout;
    }

    /**
     * The base fragment calls this from initBarView only when the layout has a view_stub, and that
     * happens before initData. View.setOnScrollChangeListener exists only from API 23, which is
     * why the method carries the RequiresApi annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViewStub() {
        tvUpMore= findViewById(R.id.tv_up_more);
        relUpMoreTag=findViewById(R.id.rel_more);
        tvDownMore=findViewById(R.id.tv_down_more);

        mFlowLayout = findViewById(R.id.x_flow_layout);

        tvUpMore.setOnClickListener(this);
        tvDownMore.setOnClickListener(this);

        // The layout resource must be set before inflate(). A ViewStub can be inflated only once,
        // because it replaces itself in its parent.
        mViewStub.setLayoutResource(R.layout.viewstub_special_style_004_layout);
        View inflate = mViewStub.inflate();
        mRecyclerView =  inflate.findViewById(R.id.recycler_view);
        mLinearManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearManager);
        mRecyclerView .setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

            }
        });

    }

    /**
     * A missing argument and an id of 0 both leave mSpecialId at 0. Any id that is not positive
     * skips the request, so bindData never runs.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            mSpecialId = getArguments().getInt(KEY_SPECIAL_ID, 0);
        }

        if (mSpecialId > 0) {
            requestData();
        }
    }

    /**
     * Runs from the base request's success handler after mCurrentSpecial and
     * mColumnTemplateStyleData are set. With a null or empty column list nothing is bound and the
     * list keeps no adapter.
     */
    @Override
    protected void bindData() {
        if (mCurrentSpecial == null) {
            return;
        }

        // Replaces the theme value parsed in requestData, so the list adapter below always gets
        // style 0.
        mThemeStyle = 0;
        if (mCurrentSpecial.getColumns() != null && mCurrentSpecial.getColumns().size() > 0) {
            final TagAdapter tagAdapter = new TagAdapter(mCurrentSpecial.getColumns());
            // Highlights the first tag before any tap, matching the list, which starts at position
            // 0.
            tagAdapter.setCheckedPosition(0);
            mFlowLayout.setAdapter(tagAdapter);
            tagAdapter.setOnItemClickListener(new XFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if(tagAdapter!=null)
                    {
                        // For example, tapping the third tag gives pos 2. That tag is redrawn in
                        // the red style, and the list puts item 2 at its top edge, because the
                        // offset is 0.
                        tagAdapter.setCheckedPosition(pos);
                        tagAdapter.notifyDataChanged();
                        if (mRecyclerView != null) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(pos, 0);
                        }
                    }
                }
            });
            tagAdapter.notifyDataChanged();
            // Registered after the adapter is set, so the row count it reports comes from drawing
            // these tags.
            initTagFlowView();
            SpecialAdapter specialAdapter = new SpecialAdapter(getContext());
            //特别专题的详情slelctId 特殊处理   column的id没用到
            specialAdapter.setCountId(mSpecialId);
            specialAdapter.setTemplateStyle(mThemeStyle);
            specialAdapter.setColumnTemplateStyleData(mColumnTemplateStyleData);
            specialAdapter.setColumns(mCurrentSpecial.getColumns());
            mRecyclerView.setAdapter(specialAdapter);
        }
    }
    /**
     * The draw listener reports how many rows the tags took. With 5 rows, which is more than 3, it
     * hides the collapse button, shows the more bar and caps the layout at 3 rows. With 3 rows or
     * fewer nothing changes and the listener stays registered.
     */
    private void initTagFlowView(){
        if (mFlowLayout != null) {
            mFlowLayout.setOnDrawViewFinshListener(new XFlowLayout.OnDrawViewFinshListener() {
                @Override
                public void onDrawViewFinsh(int row) {
                    if(row>initMaxRowCount){
                        tvUpMore.setVisibility(View.GONE);
                        relUpMoreTag.setVisibility(row > initMaxRowCount ? View.VISIBLE : View.GONE);
                        // The listener is removed before the cap is applied, so this collapse runs
                        // only once after each bind.
                        mFlowLayout.setOnDrawViewFinshListener(null);
                        mFlowLayout.setMaxLine(initMaxRowCount);

                    }
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_up_more) {
            mFlowLayout.setMaxLine(initMaxRowCount);
            tvUpMore.setVisibility(View.GONE);
            relUpMoreTag.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_down_more) {
            // Passes -1 instead of a row count, and it is the only place the 3-row cap is
            // replaced.
            mFlowLayout.setMaxLine(-1);
            relUpMoreTag.setVisibility(View.GONE);
            tvUpMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one text view per column. The checked position is drawn in red and every other
     * position in grey.
     */
    class TagAdapter extends XFlowLayout.Adapter {
        private List<Column> dataList = new ArrayList<>();
        private XFlowLayout.OnItemClickListener onItemClickListener;

        public TagAdapter(List<Column> dataList) {
            this.dataList = dataList;
        }

        public void setOnItemClickListener(XFlowLayout.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * -1 matches no position, so no tag is highlighted until setCheckedPosition is called.
         */
        private int mCheckedPosition = -1;

        /**
         * Calls notifyDataChanged itself, so each call rebuilds the tag views with the new
         * highlight.
         */
        public void setCheckedPosition(int mCheckedPosition) {
            this.mCheckedPosition = mCheckedPosition;
            notifyDataChanged();
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public View getItemViewByPos(final int pos) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixel values, while the padding below comes from dimension
            // resources.
            params.setMargins(21, 30, 30, 24);
            JTextView txt = new  JTextView(mContext);
            txt.setText(dataList.get(pos).getName());
            txt.setTextSize(14);
            int padding=getResources().getDimensionPixelSize(R.dimen.dp_10);
            int paddingBottom=getResources().getDimensionPixelSize(R.dimen.dp_4);
            txt.setPadding(padding, paddingBottom,padding, paddingBottom);
            txt.setLayoutParams(params);
            if(pos==mCheckedPosition)
            {
                txt.setTextColor(mContext.getResources().getColor(R.color.color_column_red));
                txt.setBackgroundResource(R.drawable.tab_special_style_004_red_bg);

            }else {
                txt.setTextColor(mContext.getResources().getColor(R.color.color_828282));
                txt.setBackgroundResource(R.drawable.tab_special_style_004_gery_bg);
            }
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, pos);
                    }
                }
            });

            return txt;
        }

        /**
         * Returns null only when the list is empty. Any other index goes straight to dataList.get.
         */
        public Column getItem(int pos) {
            if (dataList.isEmpty()) {
                return null;
            }
            return dataList.get(pos);
        }
    }


}
