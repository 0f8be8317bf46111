/*
 * Handles "openPage" by parsing the decoded payload as a JSBridge and opening the stream details
 * page for its url, using the Context of the ActivityContext held by MediumReporter.
 */
package com.dm.mdstream.bridge.handler.impl;

import android.content.Context;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.bridge.model.JSBridge;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.utils.StreamPageUtils;
import com.google.gson.Gson;

import java.net.URLDecoder;

public class OpenPageHandler extends BaseBridgeHandler {
    public OpenPageHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String data, ResultCallBack callBack) {
        String jsonData = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), jsonData);
        // Only the url field of the parsed JSBridge is used, and any other fields in the payload
        // are ignored.
        JSBridge jsBridge = new Gson().fromJson(jsonData, JSBridge.class);
        // The Context comes from MediumReporter's ActivityContext, not from the web view that
        // received the call.
        Context context = MediumReporter.getInstance().getActivityContext().getContext();
        StreamPageUtils.openStreamDetailsPage(context, jsBridge.url);
    }
}
