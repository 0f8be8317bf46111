/*
 * Handles the "dismissPage" bridge call by logging the decoded payload and asking the owning
 * EasyBridgeWebView to dismiss its page, without replying through the callback.
 */
package com.dm.mdstream.bridge.handler.impl;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;

import java.net.URLDecoder;

public class DismissPageHandler extends BaseBridgeHandler {

    public DismissPageHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String data, ResultCallBack callBack) {
        String jsonData = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), jsonData);
        // The payload content is ignored, so any call dismisses the page.
        webView.setDismissPage();
    }
}
