/*
 * Handles "setNativeContextInfo" by parsing the decoded payload as a JSBridge, setting the web
 * view's title and pull-down refresh switch, and, when given, replacing the tracker's session id.
 */
package com.dm.mdstream.bridge.handler.impl;

import android.text.TextUtils;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.bridge.model.JSBridge;
import com.dm.mdstream.internal.MediumReporter;
import com.google.gson.Gson;

import java.net.URLDecoder;

public class SContextInfoHandler extends BaseBridgeHandler {

    public SContextInfoHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String data, ResultCallBack callBack) {
        String jsonData = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js: %s", getHandlerName(), jsonData);
        JSBridge jsBridge = new Gson().fromJson(jsonData, JSBridge.class);
        webView.setWebTitle(jsBridge.title);
        // A payload without enablePullDownRefresh leaves Gson's boolean default, so false is
        // passed.
        webView.setEnablePullDownRefresh(jsBridge.enablePullDownRefresh);

        //update session id
        if(!TextUtils.isEmpty(jsBridge.sessionId)) {
            // An empty or missing sessionId leaves the tracker's current session unchanged.
            MediumReporter.getInstance().getTracker().updateSessionId(jsBridge.sessionId);
        }
    }
}
