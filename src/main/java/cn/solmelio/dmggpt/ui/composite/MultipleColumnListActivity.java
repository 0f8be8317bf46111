/*
 * Shows the paged list of one column. It reads the Serializable Column from the "column" extra,
 * titles the toolbar with its name, and adds NewsRainbowPagingListFragment for its id. Without a
 * column the screen closes at once.
 */
package cn.solmelio.dmggpt.ui.composite;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.news.NewsRainbowPagingListFragment;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * The content list of the column passed as "column", under the column's name.
 */
public class MultipleColumnListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_rainbow_more;
    }

    @Override
    protected void initEventAndData() {
        Column column = (Column) getIntent().getSerializableExtra("column");
        // The check comes before any view is touched, so a missing extra never reaches getName.
        if (column == null) {
            finish();
            return;
        }
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(column.getName());
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // After the activity is recreated, the FragmentManager restores the fragment itself.
        // Adding only when the container is empty avoids stacking a second list over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, NewsRainbowPagingListFragment.newInstance(column.getId())).commit();
        }
    }
}
