/*
 * Opens a media page on request from JavaScript. The decoded JSON payload becomes a MediaBean,
 * which chooses between the fusion detail screen and the SubMoreActivity list screen. Nothing
 * opens if parsing yields null or if the bean is neither a detail nor a list.
 */
package cn.solmelio.dmggpt.listener.jshandle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.internal.MediumReporter;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjfusionsub.FusionInfoActivity;
import com.tj.tjfusionsub.SubMoreActivity;

import java.net.URLDecoder;

public class MediaPageHandler extends BaseBridgeHandler {
    public MediaPageHandler(String handlerName, EasyBridgeWebView bridgeWebView) {
        super(handlerName, bridgeWebView);
    }

    @Override
    public void onCall(String data, ResultCallBack callback) {
        data = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), data);
        // 打开媒体主页

        MediaBean mediaBean = GsonTool.fromJson(data, MediaBean.class);

        // The Activity is fetched before the null check; it serves as the launch context for both
        // branches.
        Activity activity = MediumReporter.getInstance().getActivityContext().getContext();

        if (mediaBean == null) {
            return;
        }
        // The detail check runs first, so a bean that reports both detail and list opens only the
        // detail screen.
        if (mediaBean.isMediaDetail()) {
            FusionInfoActivity.launchFusionDetailActivity(activity, mediaBean.getId(), mediaBean.getName(), mediaBean.getImagePath());
        } else if (mediaBean.isMediaList()) {
            Intent intent = new Intent(activity, SubMoreActivity.class);
            // The list screen is always opened with this flag set to false.
            intent.putExtra("KEY_FUSION_IS_SUB_MORE", false);
            // Only the types gov and matrix add a recommend label; any other type starts the list
            // screen without one.
            if (TextUtils.equals(mediaBean.getType(), "gov")) {
                intent.putExtra("KEY_FUSION_RECOMMEND", "政务");
            } else if (TextUtils.equals(mediaBean.getType(), "matrix")) {
                intent.putExtra("KEY_FUSION_RECOMMEND", "矩阵");
            }
            activity.startActivity(intent);
        }


    }

}
