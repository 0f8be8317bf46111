/*
 * Receives WeChat callbacks: both creation and new intents hand the incoming intent to the shared
 * IWXAPI, which dispatches to onReq or onResp. The IWXAPI must already be stored in IWXAPIUtils,
 * because getmIWXAPI returns null otherwise and handleIntent would then throw. Messages sent from
 * WeChat to open the app become an OpenAppBean passed to MainActivity or SplashActivity, and
 * responses other than mini-program launches go to the superclass handler.
 */
package cn.solmelio.dmggpt.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.solmelio.dmggpt.bean.OpenAppBean;
import cn.solmelio.dmggpt.ui.basic.MainActivity;
import cn.solmelio.dmggpt.ui.splash.SplashActivity;

import com.google.gson.Gson;
import com.torvevo.lib.swipeback.ActivityLifecycleHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tj.tjbase.TJBase;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.json.JSONObject;

/**
 * 微信分享
 * 接收端回调会回调到wxapi包下WXEntryActivity
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        IWXAPIUtils.getInstance().getmIWXAPI().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent below, and the extras copied in onReq, refer
        // to the newest callback.
        setIntent(intent);
        IWXAPIUtils.getInstance().getmIWXAPI().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        if (!(baseReq instanceof ShowMessageFromWX.Req)) {
            return;
        }
        String messageExt = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
        Log.d("wechat", "onReq: " + messageExt);


        try {
            // Expects messageExt to be JSON holding a "custom" object; a malformed string or a
            // missing key throws, and the catch below prints it, so no activity is started.
            JSONObject jsonObject = new JSONObject(messageExt).getJSONObject("custom");
            OpenAppBean openAppBean = new Gson().fromJson(jsonObject.toString(), OpenAppBean.class);

            TJBase.getInstance().getActivityLifecycleHelper();
            Class activityClass = null;
            // With more than one tracked activity MainActivity is targeted; with one or none,
            // SplashActivity is.
            if (ActivityLifecycleHelper.getActivityStack().size() > 1) {
                activityClass = MainActivity.class;
            } else {
                activityClass = SplashActivity.class;
            }
            Intent intent = new Intent(this, activityClass);
            intent.putExtra("data", openAppBean);
            intent.putExtras(getIntent());

            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 19: 拉起小程序的回调
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Mini-program launch responses stop here and are not forwarded to the superclass.
            WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = resp.extMsg;
        } else {
            super.onResp(baseResp);
        }
    }
}
