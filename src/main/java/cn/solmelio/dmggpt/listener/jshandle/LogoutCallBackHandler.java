/*
 * Bridge handler that clears the stored login data when JavaScript signals logout, then shows a
 * toast with the decoded payload.
 */
package cn.solmelio.dmggpt.listener.jshandle;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.utils.ToastUtils;

import java.net.URLDecoder;

public class LogoutCallBackHandler extends BaseBridgeHandler {
    public LogoutCallBackHandler(String handlerName, EasyBridgeWebView bridgeWebView) {
        super(handlerName, bridgeWebView);
    }

    @Override
    public void onCall(String data, ResultCallBack callback) {
        data = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), data);

        // An empty string marks the logged-out state, and it is written whatever the payload
        // holds, including empty input.
        DataCacheManager.getInstance().setMpLoginData("");
        ToastUtils.showToast("退出登录----->" + data);

    }
}
