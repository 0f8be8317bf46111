package cn.solmelio.dmggpt.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.solmelio.dmggpt.ui.news.BBNewsDetailActivity;

import com.dm.mdstream.BuildConfig;
import com.dm.mdstream.ui.StreamFragment;
import com.tj.tjbase.rainbow.bean.RainbowBean;

/**
 * Opens a BB (stream host) item in BBNewsDetailActivity: its H5 detail page on the stream host,
 * by stream id, plus the list item for history and sharing.
 */
public class BBPageDetailUtils {

    public static void openStreamDetailsPage(Activity activity, String streamId) {
        openStreamDetailsPage(activity, streamId, null, null);
    }

    /**
     * pushCopyWrite is the list's report key (rpKey), passed on to the page when there is one.
     */
    public static void openStreamDetailsPage(Activity activity, String streamId, String pushCopyWrite, RainbowBean rainbowBean) {
        String url = BuildConfig.MEDIUM_H5_HOST + "/details?id=" + Uri.encode(streamId);
        if (!TextUtils.isEmpty(pushCopyWrite)) {
            url += "&rpKey=" + Uri.encode(pushCopyWrite);
        }
        Intent intent = new Intent(activity, BBNewsDetailActivity.class);
        intent.putExtra(StreamFragment.H5_DETAILS_URL, url);
        if (rainbowBean != null) {
            intent.putExtra("data", rainbowBean);
            if (rainbowBean.getImgList() != null && !rainbowBean.getImgList().isEmpty()) {
                intent.putExtra("cover", rainbowBean.getImgList().get(0));
            }
        }
        activity.startActivity(intent);
    }
}
