/*
 * Opens a URL sent from JavaScript in the app's web screen. The payload is decoded and parsed with
 * a new Gson into a JSBridge. Its url is then handed to the web router together with the current
 * Activity.
 */
package cn.solmelio.dmggpt.listener.jshandle;

import android.app.Activity;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.bridge.model.JSBridge;
import com.dm.mdstream.internal.MediumReporter;
import com.google.gson.Gson;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import java.net.URLDecoder;

public class OpenPageExternalHandler extends BaseBridgeHandler {
    public OpenPageExternalHandler(String handlerName, EasyBridgeWebView bridgeWebView) {
        super(handlerName, bridgeWebView);
    }

    @Override
    public void onCall(String data, ResultCallBack callback) {
        data = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), data);
        // Only the url field of the parsed JSBridge is read.
        JSBridge js = new Gson().fromJson(data, JSBridge.class);
        Activity activity = MediumReporter.getInstance().getActivityContext().getContext();
        TJWebProviderImplWrap.getInstance().launchWeb(activity,js.url);

    }
}
