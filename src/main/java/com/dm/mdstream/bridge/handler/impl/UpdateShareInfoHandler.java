/*
 * Handles "updateShareInfo" by parsing the whole decoded payload as a JSON object, mapping it onto
 * ShareInfo and giving that to the web view as its current share info.
 */
package com.dm.mdstream.bridge.handler.impl;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;

public class UpdateShareInfoHandler extends BaseBridgeHandler {

    public UpdateShareInfoHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String data, ResultCallBack callBack) {
        String jsonData = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), jsonData);
        JsonParser parser = new JsonParser();
        // Unlike the reply ShareHandler reads, the share fields sit at the top level rather than
        // under "share"; a payload that is not an object makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject shareJson = parser.parse(jsonData).getAsJsonObject();
        ShareInfo shareInfo = new Gson().fromJson(shareJson, ShareInfo.class);
        webView.setWebShareInfo(shareInfo);
    }
}
