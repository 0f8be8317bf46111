/*
 * Opens one column's full list in its own screen. The Serializable "column" extra supplies the
 * toolbar title and the id; that id and the "countID" extra (0 when absent) build the
 * SpecialListFragment placed in fl_content. The screen closes at once when no column is passed,
 * and the toolbar's back image closes it as well.
 */
package cn.solmelio.dmggpt.ui.special;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * "More" of a special topic's column: the column's full paged list under its name. Extras:
 * "column" and the special's "countID".
 */
public class SpecialMoreListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_rainbow_more;
    }

    @Override
    protected void initEventAndData() {
        Column column = (Column) getIntent().getSerializableExtra("column");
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
        // The fragment is added only while fl_content is empty, because a recreated activity gets
        // its earlier fragment back from the fragment manager and would otherwise stack a second
        // list over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,
                    SpecialListFragment.newInstance(column.getId(), getIntent().getIntExtra("countID", 0))).commit();
        }
    }
}
