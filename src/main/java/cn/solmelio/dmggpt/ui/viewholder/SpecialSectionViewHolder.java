/*
 * Renders one section of a special-topic page: a header with the column name over a nested
 * vertical list of that column's items. setColumn builds a fresh NewsRainbowListAdapter on each
 * bind and picks the header and footer controls from the section's position. setCountId, setTotal
 * and setPageSize store values that the click handlers and the load callback read later, so they
 * need to be set before the user clicks. The bottom more button fetches the next page through Api
 * and appends the parsed items to that same adapter.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.special.SpecialMoreListActivity;

import com.tj.tjbase.bean.ColumnTemplateStyleData;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rainbow.adapter.NewsRainbowListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialSectionViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = "SpecialSectionViewHolder";
    @ViewInject(R.id.icon)
    private View icon;  //左边色条

    @ViewInject(R.id.home_section_column_name)
    private TextView columnName;//栏目名称

    @ViewInject(R.id.tv_more)
    private TextView tv_more; //查看更多

    @ViewInject(R.id.viewleftline)
    private View viewleftline;

    @ViewInject(R.id.special_bottom_more)
    private View btn_bottom_more; //更多
    @ViewInject(R.id.home_section_recycler_view)
    public RecyclerView recyclerView; //里面列表

    /**
     * Sent to SpecialMoreListActivity as countID and passed to the JSON parser when pages are
     * appended.
     */
    private int countId;

    /**
     * Total item count for the column; 0 keeps the bottom more button hidden at position 2.
     */
    private int total;

    /**
     * Page size for bottom more requests; 0 makes getCurrentPage return 1.
     */
    private int pageSize;

    public SpecialSectionViewHolder(View v) {
        super(v);
        x.view().inject(this, v);
    }

    public void setColumn(Context context, final Column column, int position , ColumnTemplateStyleData columnTemplateStyleData) {
        // A null column leaves the previous bind in place.
        if (column == null) return;
        columnName.setText(column.getName());
        // setPadding takes raw pixels, so these 12s are not scaled by screen density.
        recyclerView.setPadding(12, 0, 12, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the inner list moves with the outer page instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // A new adapter on every bind, so pages appended by earlier clicks are not carried over.
        final NewsRainbowListAdapter adapter = new NewsRainbowListAdapter(context);
        // Position 0 shows the header icon and the top more link, position 2 may show the bottom
        // more button, and any other position shows neither.
        if (position == 0) {
            icon.setVisibility(View.VISIBLE);
            viewleftline.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.VISIBLE);
            btn_bottom_more.setVisibility(View.GONE);
            // The column travels on the view's tag, and the listener reads it back at click time.
            tv_more.setTag(column);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Column column = (Column) v.getTag();
                    if (column != null) {
                        Intent intent = new Intent(context, SpecialMoreListActivity.class);
                        // countId is read when clicked, not when bound, so a later setCountId
                        // still takes effect.
                        intent.putExtra("countID", countId);
                        intent.putExtra("column", column);
                        context.startActivity(intent);
                    }
                }
            });
        } else if (position == 2) {
            icon.setVisibility(View.GONE);
            viewleftline.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);
            // With total 0 or no item list the button is hidden.
            if (total!=0&&column.getNewsContents() != null) {
                // 总数多于已加载条数时显示底部“更多”
                if (total >column.getNewsContents().size()){
                    btn_bottom_more.setVisibility(View.VISIBLE);
                }else {
                    btn_bottom_more.setVisibility(View.GONE);
                }
                // The click captures this bind's adapter and column, so new items land in the list
                // currently on screen.
                btn_bottom_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Page page = new Page();
                        // The page number is derived from how many items the adapter holds. For
                        // example, 25 items with pageSize 10 requests page 3.
                        int number = getCurrentPage(adapter.getItemCount(), pageSize);
                        page.setCurrentPage(number);
                        page.setPageSize(pageSize);
                        loadSpecialContentList(adapter, column.getId(), page);
                    }
                });
            } else {
                btn_bottom_more.setVisibility(View.GONE);
            }
        } else {
            icon.setVisibility(View.GONE);
            viewleftline.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);
            btn_bottom_more.setVisibility(View.GONE);
        }

        // Items are added before setAdapter so the list draws them on its first layout.
        adapter.addContents(column.getNewsContents());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the next 1-based page: itemCount / pageSize + 1. For example, 20 and 10 gives 3.
     * Zero in either argument gives 1, which also avoids division by zero.
     */
    private int getCurrentPage(int itemCount, int pageSize) {
        if (itemCount == 0 || pageSize == 0) return 1;
        return (itemCount / pageSize) + 1;
    }

    private void loadSpecialContentList(final NewsRainbowListAdapter adapter, int columnId, Page page) {
        // The request runs asynchronously; onSuccess appends to the adapter captured when the
        // button was clicked.
        Api.listSpecialContentsByContentClassifyId(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parser also receives countId; a null result appends nothing.
                List<RainbowBean> rainbowBeans = JsonParser.listSpecialContentsByContentClassifyId(result, countId);
                if (rainbowBeans != null) {
                    adapter.addContents(rainbowBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            // Errors, cancellation and completion are ignored, so a failed load leaves the list as
            // it was and the button can be clicked again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
