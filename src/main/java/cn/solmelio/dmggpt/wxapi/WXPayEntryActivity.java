/*
 * Receives WeChat Pay results and routes them to whichever payment screen registered itself
 * through the static setters. onCreate builds the IWXAPI and lets it parse the launching intent,
 * and onNewIntent reuses it for later intents; both end in onResp. Only responses of type 5 are
 * handled: error code 0 triggers the screen's success handling, -1 and -2 show failure and cancel
 * toasts, and the activity then finishes. Other response types leave the activity open.
 */
package cn.solmelio.dmggpt.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.solmelio.dmggpt.ui.flashsale.FlashSalePayActivity;
import cn.solmelio.dmggpt.ui.liveroom.LiveRoomTemplateActivity;
import cn.solmelio.dmggpt.ui.o2o.activity.OrderCommitActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static slots filled by the payment screens before a payment starts; this class never clears
     * them, so a reference stays set until a setter replaces it.
     */
    private static OrderCommitActivity activity;
    private static FlashSalePayActivity flashSalePayActivity;
    private static LiveRoomTemplateActivity liveroomPayActivity;
    private static IWXAPI api;
    private Context context;
    /**
     * Chooses the live room action on success; it must be non-null whenever the live room screen
     * is the one notified.
     */
    private static String payType;


    public static void setActivity(OrderCommitActivity orderCommitActivity) {
        activity = orderCommitActivity;
    }

    public static void setFlashSalePayActivity(FlashSalePayActivity payActivity) {
        flashSalePayActivity = payActivity;
    }

    public static void setLiveroomPayActivity(LiveRoomTemplateActivity payActivity) {
        liveroomPayActivity = payActivity;
    }

    public static void setPayType(String type) {
        payType = type;
    }



    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        context = this;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Uses the api assigned in onCreate, which has already run on this instance before any new
        // intent arrives.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5: 微信支付的回调
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) {
                // Only the first non-null screen in the order order commit, flash sale, live room
                // is notified, even if several are registered.
                if (activity != null) {
                    activity.callReturnPayment("9000");
                    activity.showSuccessDialog();
                } else if (flashSalePayActivity != null) {
                    flashSalePayActivity.returnpayment();
                } else if (liveroomPayActivity != null) {
                    // A payType other than "flower" or "reward" does nothing on success.
                    if (payType.equals("flower")) {
                        liveroomPayActivity.addFlowerShow();
                    } else if (payType.equals("reward")) {
                        liveroomPayActivity.addRewardShow();
                    }
                }
            } else if (baseResp.errCode == -1) {
                if (activity != null) {
                    Toast.makeText(activity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                } else if (flashSalePayActivity != null) {
                    Toast.makeText(flashSalePayActivity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                } else if (liveroomPayActivity != null) {
                    Toast.makeText(liveroomPayActivity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            } else if (baseResp.errCode == -2) {
                if (activity != null) {
                    Toast.makeText(activity.getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
                } else if (flashSalePayActivity != null) {
                    Toast.makeText(flashSalePayActivity.getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
                } else if (liveroomPayActivity != null) {
                    Toast.makeText(liveroomPayActivity.getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
                }
            }
            // Error codes other than 0, -1 and -2 show nothing but still finish the activity.
            finish();
        }
    }
}
