/*
 * Answers the page's "getNativeContextInfo" request by taking the tracker's context-info map from
 * MediumReporter, adding a "share" object built from the configured share channels, and returning
 * the map through the callback.
 */
package com.dm.mdstream.bridge.handler.impl;

import com.dm.logger.Logger;
import com.dm.mdstream.MdStream;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.internal.MediumReporter;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.Map;

public class GContextInfoHandler extends BaseBridgeHandler {

    public GContextInfoHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String data, ResultCallBack callBack) {
        String jsonData = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), jsonData);

        MdStream.Builder builder = MediumReporter.getInstance().getStreamBuilder();
        ShareChannel[] shareChannels = builder.getSupportShareChannels();

        // Each supported channel becomes a name-to-true property, so channels named A and B give
        // {"A":true,"B":true}; with no channels configured the object stays {}.
        JsonObject shareChannelObj = new JsonObject();
        if (shareChannels != null) {
            for (ShareChannel shareChannel : shareChannels) {
                shareChannelObj.addProperty(shareChannel.getName(), true);
            }
        }

        Map<String, Object> contextInfo = MediumReporter.getInstance().getTracker().getContextInfo();
        // The incoming payload is only logged, and the reply does not depend on it.
        contextInfo.put("share", shareChannelObj);

        callBack.onResult(contextInfo);
    }
}
