/*
 * Opens a news detail screen when JavaScript asks, passing the content ID from the decoded payload
 * to the app router along with the current Activity.
 */
package cn.solmelio.dmggpt.listener.jshandle;

import android.app.Activity;

import cn.solmelio.dmggpt.bean.MpNewsBean;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.internal.MediumReporter;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.GsonTool;

import java.net.URLDecoder;

public class OpenNewsDetailPageHandler extends BaseBridgeHandler {
    public OpenNewsDetailPageHandler(String handlerName, EasyBridgeWebView bridgeWebView) {
        super(handlerName, bridgeWebView);
    }

    @Override
    public void onCall(String data, ResultCallBack callback) {
        data = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), data);
        // 打开新闻详情页

        MpNewsBean mpNewsBean = GsonTool.fromJson(data, MpNewsBean.class);
        // Both the bean and its params must be present; otherwise the request is ignored and no
        // Activity is fetched.
        if (null != mpNewsBean) {
            if (mpNewsBean.getParams() != null) {
                Activity activity = MediumReporter.getInstance().getActivityContext().getContext();
                // Only the content ID is forwarded, and no other field of the payload is used
                // here.
                TJAppProviderImplWrap.getInstance().lunchCommentToDetail(activity, mpNewsBean.getParams().getContentID());
            }
        }

    }


}
