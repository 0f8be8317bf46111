/*
 * Handles the page's "appKeyChecked" bridge call by logging the URL-decoded payload and recording
 * in MediumReporter that the app key has been checked.
 */
package com.dm.mdstream.bridge.handler.impl;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.internal.MediumReporter;

import java.net.URLDecoder;

public class AppKeyCheckedHandler extends BaseBridgeHandler {

    public AppKeyCheckedHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String data, ResultCallBack callBack) {
        String jsonData = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), jsonData);
        // The flag is set to true whatever the payload holds, and callBack is never invoked, so
        // the page gets no reply.
        MediumReporter.getInstance().setAppKeyChecked(true);
    }
}
