package cn.solmelio.dmggpt.ui.o2o.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;
import cn.solmelio.dmggpt.wxapi.WXPayEntryActivity;

/**
 * Waits for the WeChat Pay result of a shop order: while open it is the activity
 * WXPayEntryActivity reports to. On success it records the result code ("9000" = paid) and shows
 * the success dialog, whose button closes the screen.
 */
public class OrderCommitActivity extends SimplePageActivity {
    private String payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXPayEntryActivity.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        WXPayEntryActivity.setActivity(null);
        super.onDestroy();
    }

    @Override
    protected String getPageTitle() {
        return "提交订单";
    }

    @Override
    protected String getPageText() {
        return "9000".equals(payResult) ? "支付成功" : "等待支付结果";
    }

    public void callReturnPayment(String resultCode) {
        payResult = resultCode;
    }

    public void showSuccessDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getPageText())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
