/*
 * Handles "dismissPullDownRefresh" by parsing the decoded payload as a JSBridge and passing its
 * pullDownRefreshMsg to the web view to end the pull-down refresh.
 */
package com.dm.mdstream.bridge.handler.impl;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.bridge.model.JSBridge;
import com.google.gson.Gson;

import java.net.URLDecoder;

public class PullDownRefreshDoneHandler extends BaseBridgeHandler {

    public PullDownRefreshDoneHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String data, ResultCallBack callBack) {
        String jsonData = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), jsonData);
        JSBridge jsBridge = new Gson().fromJson(jsonData, JSBridge.class);
        // If the payload has no pullDownRefreshMsg field, Gson leaves the field null and null is
        // passed on.
        webView.setPullDownRefreshDone(jsBridge.pullDownRefreshMsg);
    }
}
