package cn.solmelio.dmggpt.ui.o2o.activity;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * One group buy, by the "group_id" extra OpenHandler.openGroupbyActivity passes. No group-buy
 * request exists in the code, so it shows the number only.
 */
public class TuanDetailActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "团购详情";
    }

    @Override
    protected String getPageText() {
        return "团购编号：" + getIntent().getIntExtra("group_id", 0);
    }
}
