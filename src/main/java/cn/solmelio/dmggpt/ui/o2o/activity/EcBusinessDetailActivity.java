package cn.solmelio.dmggpt.ui.o2o.activity;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * One seller, by the "id" extra OpenHandler.openSellerActivity passes. No seller request exists in
 * the code, so it shows the seller number only.
 */
public class EcBusinessDetailActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "商家详情";
    }

    @Override
    protected String getPageText() {
        return "商家编号：" + getIntent().getIntExtra("id", 0);
    }
}
