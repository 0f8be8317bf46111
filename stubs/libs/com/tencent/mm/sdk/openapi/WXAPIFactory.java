// Stand-in for the old WeChat SDK (not the library): WeChat is absent, so any payment comes back unpaid (failed).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static final int TYPE_PAY = 5;
    private static final int ERR_COMM = -1;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return TYPE_PAY;
                    }
                };
                resp.errCode = ERR_COMM;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
