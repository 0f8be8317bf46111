package cn.solmelio.dmggpt.ui.flashsale;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * One flash-sale item, by the "id" extra OpenHandler.openFlashSales passes. No flash-sale request
 * exists in the code, so it shows the item number only.
 */
public class FlashSaleDetailActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "抢购详情";
    }

    @Override
    protected String getPageText() {
        return "商品编号：" + getIntent().getIntExtra("id", 0);
    }
}
