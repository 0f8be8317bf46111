/*
 * Switches the news detail screen to a video header when JavaScript reports that the page is a
 * video. The flow matches NewsPageDetailHandler, but this handler checks isVideo and calls
 * setVideoHeader.
 */
package cn.solmelio.dmggpt.listener.jshandle;

import android.app.Activity;

import cn.solmelio.dmggpt.beanBB.WebDetailInfoBean;
import cn.solmelio.dmggpt.ui.news.BBNewsDetailActivity;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.internal.MediumReporter;
import com.tj.tjbase.utils.GsonTool;

import java.net.URLDecoder;

public class NewsPageDetailInfoHandler extends BaseBridgeHandler {
    public NewsPageDetailInfoHandler(String handlerName, EasyBridgeWebView bridgeWebView) {
        super(handlerName, bridgeWebView);
    }

    @Override
    public void onCall(String data, ResultCallBack callback) {
        data = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), data);

        WebDetailInfoBean detailInfo = GsonTool.fromJson(data, WebDetailInfoBean.class);

        Activity activity = MediumReporter.getInstance().getActivityContext().getContext();


        if (detailInfo == null) {
            return;
        }

        // Both conditions must hold: a video flag on another screen, or a non-video page in
        // BBNewsDetailActivity, changes nothing.
        if (activity instanceof BBNewsDetailActivity && detailInfo.isVideo()) {
            BBNewsDetailActivity mBBNewsDetailActivity = (BBNewsDetailActivity) activity;
            mBBNewsDetailActivity.setVideoHeader();
        }


    }
}
