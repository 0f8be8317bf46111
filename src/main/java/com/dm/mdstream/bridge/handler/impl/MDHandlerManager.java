/*
 * Registers eight bridge handlers on a given EasyBridgeWebView, each under the name the page's
 * JavaScript uses to invoke it; these names are the contract between page and native code.
 */
package com.dm.mdstream.bridge.handler.impl;

import com.dm.mdstream.bridge.EasyBridgeWebView;

public class MDHandlerManager {

    /**
     * Every handler is built with the same webView, so its actions target the view it was
     * registered on; a handler name must match the page's call name exactly.
     */
    public static void register(EasyBridgeWebView webView) {
        //获取native上下文信息
        webView.registerHandler(new GContextInfoHandler("getNativeContextInfo", webView));
        //更新native上下文信息
        webView.registerHandler(new SContextInfoHandler("setNativeContextInfo", webView));
        //打开自媒体页面
        webView.registerHandler(new OpenPageHandler("openPage", webView));
        //分享
        webView.registerHandler(new ShareHandler("sharePage", webView));
        //appKey校验
        webView.registerHandler(new AppKeyCheckedHandler("appKeyChecked", webView));
        //下拉刷新
        webView.registerHandler(new PullDownRefreshDoneHandler("dismissPullDownRefresh", webView));
        //更新分享信息
        webView.registerHandler(new UpdateShareInfoHandler("updateShareInfo", webView));
        //关闭自媒体页面
        webView.registerHandler(new DismissPageHandler("dismissPage", webView));
    }
}
