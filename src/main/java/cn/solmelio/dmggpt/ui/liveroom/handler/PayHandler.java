package cn.solmelio.dmggpt.ui.liveroom.handler;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONException;

import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.ui.liveroom.LiveRoomTemplateActivity;
import cn.solmelio.dmggpt.utils.JSONObject;
import cn.solmelio.dmggpt.wxapi.IWXAPIUtils;
import cn.solmelio.dmggpt.wxapi.WXPayEntryActivity;

/**
 * Pays a live-room flower or reward order. The order reply of addFlowersLog / addDonationLog
 * carries the WeChat prepay order (data: appid, partnerid, prepayid, package, noncestr,
 * timestamp, sign), which is handed to WeChat; its result comes back through WXPayEntryActivity
 * to the room registered with setActivity. Only WeChat Pay is built in: Alipay (type 2) is not
 * configured, as the rooms tell the user.
 */
public class PayHandler {
    public static final int PAY_WECHAT = 1;
    public static final int PAY_ALIPAY = 2;

    private LiveRoomTemplateActivity activity;

    public PayHandler(LiveRoomTemplateActivity activity) {
        this.activity = activity;
    }

    /**
     * The room that receives the payment result.
     */
    public void setActivity(LiveRoomTemplateActivity activity) {
        this.activity = activity;
        WXPayEntryActivity.setLiveroomPayActivity(activity);
    }

    public void parserData(String result, int payType) {
        if (payType != PAY_WECHAT) {
            ToastUtils.showToast("尚未配置打赏支付方式");
            return;
        }
        IWXAPI api = IWXAPIUtils.getInstance().getmIWXAPI();
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            return;
        }
        try {
            JSONObject data = JsonParser.filterData(result);
            PayReq req = new PayReq();
            req.appId = data.getString("appid");
            req.partnerId = data.getString("partnerid");
            req.prepayId = data.getString("prepayid");
            req.packageValue = data.getString("package");
            req.nonceStr = data.getString("noncestr");
            req.timeStamp = data.getString("timestamp");
            req.sign = data.getString("sign");
            if (!api.sendReq(req)) {
                ToastUtils.showToast("微信支付失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast("支付信息有误");
        }
    }
}
