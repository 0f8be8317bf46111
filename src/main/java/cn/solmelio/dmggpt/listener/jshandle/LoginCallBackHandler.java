/*
 * Bridge handler that stores the login data sent from JavaScript in the shared data cache.
 */
package cn.solmelio.dmggpt.listener.jshandle;

import android.text.TextUtils;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.tj.tjbase.config.datacache.DataCacheManager;

import java.net.URLDecoder;

public class LoginCallBackHandler extends BaseBridgeHandler {
    public LoginCallBackHandler(String handlerName, EasyBridgeWebView bridgeWebView) {
        super(handlerName, bridgeWebView);
    }

    @Override
    public void onCall(String data, ResultCallBack callback) {
        // The payload arrives URL-encoded, so it is decoded before it is logged and stored.
        data = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), data);

        // An empty payload is ignored and leaves any earlier login data in place; the result
        // callback is not invoked on either path.
        if (!TextUtils.isEmpty(data)) DataCacheManager.getInstance().setMpLoginData(data);

    }


}
