package com.dm.mdstream.bridge.handler;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;

/**
 * A native handler the page calls by name through EasyBridgeWebView.
 */
public abstract class BaseBridgeHandler {
    private final String handlerName;
    protected final EasyBridgeWebView webView;

    public BaseBridgeHandler(String handlerName, EasyBridgeWebView webView) {
        this.handlerName = handlerName;
        this.webView = webView;
    }

    public String getHandlerName() {
        return handlerName;
    }

    /**
     * Runs on the main thread.
     *
     * @param data     the data the page sent, URL-encoded
     * @param callBack sends an answer back to the page
     */
    public abstract void onCall(String data, ResultCallBack callBack);
}
