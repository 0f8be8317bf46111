package cn.solmelio.dmggpt.ui.flashsale;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * One flash-sale store, by the "id" extra (a String) OpenHandler.openFlashStoreDetail passes. No
 * store request exists in the code, so it shows the store number only.
 */
public class FlashSaleStoreDetailActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "商家详情";
    }

    @Override
    protected String getPageText() {
        return "商家编号：" + getIntent().getStringExtra("id");
    }
}
