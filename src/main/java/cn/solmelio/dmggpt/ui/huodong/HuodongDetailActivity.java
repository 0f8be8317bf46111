/*
 * Shows one activity's details as plain text in a SimplePageActivity. The page first shows the
 * getPageText placeholder. onCreate then requests the detail using the two intent extras, and the
 * callback replaces the text with the formatted detail or with a failure message.
 */
package cn.solmelio.dmggpt.ui.huodong;

import android.os.Bundle;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.HuodongDetail;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * One activity (活动), opened from a content item with the "activityId" and "countID" extras:
 * its name, time, place and description from getActivityById.
 */
public class HuodongDetailActivity extends SimplePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If either extra is missing, 0 is sent in its place.
        Api.getHuodongDetailData(getIntent().getIntExtra("activityId", 0),
                getIntent().getIntExtra("countID", 0),
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        HuodongDetail detail = JsonParser.getHuodongDetailData(result);
                        // The text reads: the name, a blank line, "时间：start - end", then
                        // "地点：address", another blank line, and the description. For example,
                        // times 9:00 and 11:00 give "时间：9:00 - 11:00".
                        setPageText(detail.getActivityName()
                                + "\n\n时间：" + detail.getStartTime() + " - " + detail.getEndTime()
                                + "\n地点：" + detail.getAddress()
                                + "\n\n" + detail.getDescription());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // On a request error, the loading placeholder is replaced by "加载失败".
                        setPageText("加载失败");
                    }
                });
    }

    @Override
    protected String getPageTitle() {
        return "活动详情";
    }

    @Override
    protected String getPageText() {
        // This placeholder stays on screen until one of the callbacks runs.
        return "加载中…";
    }
}
