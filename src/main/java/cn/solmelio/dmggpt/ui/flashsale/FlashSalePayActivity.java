package cn.solmelio.dmggpt.ui.flashsale;

import android.os.Bundle;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;
import cn.solmelio.dmggpt.wxapi.WXPayEntryActivity;

/**
 * Waits for the WeChat Pay result of a flash-sale order: while open it is the activity
 * WXPayEntryActivity reports to, and a successful payment (returnpayment) closes it.
 */
public class FlashSalePayActivity extends SimplePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXPayEntryActivity.setFlashSalePayActivity(this);
    }

    @Override
    protected void onDestroy() {
        WXPayEntryActivity.setFlashSalePayActivity(null);
        super.onDestroy();
    }

    @Override
    protected String getPageTitle() {
        return "支付";
    }

    @Override
    protected String getPageText() {
        return "等待支付结果";
    }

    public void returnpayment() {
        showToast("支付成功");
        finish();
    }
}
