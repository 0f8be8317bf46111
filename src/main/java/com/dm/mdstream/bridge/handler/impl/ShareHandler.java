/*
 * Carries out a share requested by the page's "sharePage" call. It first asks the page, through
 * "getH5ContextInfo", for its share content. It then builds a ShareInfo tagged with the requested
 * channel and, on the main thread, hands it to the builder's ShareCallBack when that channel is
 * supported, replying status 1 to the page.
 */
package com.dm.mdstream.bridge.handler.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dm.logger.Logger;
import com.dm.mdstream.MdStream;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.bridge.model.JSBridge;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.internal.ShareCallBack;
import com.dm.mdstream.ui.ActivityContext;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;

public class ShareHandler extends BaseBridgeHandler {
    /**
     * Bound to the main looper, so the share callback and the reply to the page run on the UI
     * thread whatever thread the page's result arrives on.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public ShareHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String data, ResultCallBack callBack) {
        String jsonData = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), jsonData);

        final ActivityContext activityContext = MediumReporter.getInstance().getActivityContext();
        final JSBridge jsBridge = new Gson().fromJson(jsonData, JSBridge.class);
        final MdStream.Builder builder = MediumReporter.getInstance().getStreamBuilder();

        JsonArray params = new JsonArray();
        // params serializes to the JSON array ["share"], the argument sent with getH5ContextInfo.
        params.add("share");
        webView.callHandler("getH5ContextInfo", params.toString(), new ResultCallBack() {
            @Override
            public void onResult(Object o) {
                String jsonObj = URLDecoder.decode(o.toString());
                Logger.d("call handler [getH5ContextInfo], result from js: %s", jsonObj);
                // The reply must be a JSON object with a "share" member, e.g.
                // {"share":{"shareTitle":"T"}}, whose fields map onto ShareInfo by name.
                JsonObject shareJson = new JsonParser().parse(jsonObj).getAsJsonObject().getAsJsonObject("share");
                final ShareInfo shareInfo = new Gson().fromJson(shareJson, ShareInfo.class);
                // sChannel comes from the original request, not from the page's share object, so
                // the callback knows the target channel.
                shareInfo.sChannel = jsBridge.shareChannel;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ShareCallBack shareCallBack = builder.getShareCallBack();
                        ShareChannel[] shareChannels = builder.getSupportShareChannels();
                        if (shareChannels == null) {
                            return;
                        }
                        // A channel missing from the supported list, or an unset ShareCallBack,
                        // means nothing is shared and the page gets no reply.
                        for (ShareChannel item : shareChannels) {
                            // 该SNS平台支持分享，执行分享回调
                            if (TextUtils.equals(jsBridge.shareChannel, item.getChannel()) &&
                                    shareCallBack != null) {
                                shareCallBack.onShare(activityContext, shareInfo);
                                // Success is reported as soon as onShare returns and does not
                                // depend on what the callback did.
                                onShareSuccess(callBack, jsBridge.shareChannel);
                                break;
                            }
                        }
                    }
                });
            }
        });
    }

    private void onShareSuccess(ResultCallBack callBack, String channel) {
        JsonObject shareSuccessJson = new JsonObject();
        shareSuccessJson.addProperty("status", 1);
        callBack.onResult(shareSuccessJson);
        Logger.d("share to [%s] success", channel);
    }
}
