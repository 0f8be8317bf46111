/*
 * Converts the activity-list response text into a CommonResultBody that wraps a CommomResultList
 * of RainbowBean rows for the paging list screen. Status and message are copied first, then the
 * activityList, total and templateStyle fields are read. Each activity becomes one bean whose
 * layout comes from its own style or, failing that, from the template style. A JSONException stops
 * parsing, and the body is returned with its status and message but no data set.
 */
package com.tj.tjhuodong.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuodongJsonParser extends BaseJsonParser {

    public static CommonResultBody getActivityListData(String responesResult) {
        Result result = getResult(responesResult);
        CommonResultBody commonResultBody = new CommonResultBody();
        // Status and message are set before the try block, so they survive even when the payload
        // can't be parsed.
        commonResultBody.setSuc(result.getSuc() + "");
        commonResultBody.setMessage(result.getMsg());
        try {
            JSONObject responesJson = filterData(responesResult);
            // getJSONArray, getInt and getJSONObject throw when their key is missing or has the
            // wrong type. A response lacking any of these three therefore ends the parse with no
            // data at all, rather than with an empty list.
            JSONArray activityArray = responesJson.getJSONArray("activityList");
            int total = responesJson.getInt("total");
            JSONObject templateObj = responesJson.getJSONObject("templateStyle");
            // Style fallback order for each row: the entry's own style, then a non-empty
            // templateStyle.style, then ACTIVITY_DEFAULT_STYLE.
            String templateStyle = RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE;
            if (templateObj != null && !TextUtils.isEmpty(templateObj.optString("style"))) {
                templateStyle = templateObj.optString("style");
            }
            CommomResultList commomResultList = new CommomResultList();
            commomResultList.setTotal(total + "");
            List layoutList = new ArrayList();
            if (!isEmptyJSONArray(activityArray)) {
                for (int i = 0; i < activityArray.length(); i++) {
                    JSONObject activityJson = activityArray.getJSONObject(i);
                    int type = TypeContent.ACTIVITY.value();
                    // Missing fields get defaults here instead of throwing: id 0, empty texts and
                    // status 1.
                    int activityId = activityJson.has("id") ? activityJson.getInt("id") : 0;
                    String title = activityJson.has("activityName") ? activityJson.getString("activityName") : "";
                    String time = activityJson.has("publishTime") ? activityJson.getString("publishTime") : "";
                    String startTime = activityJson.has("startTime") ? activityJson.getString("startTime") : "";
                    String endTime = activityJson.has("endTime") ? activityJson.getString("endTime") : "";
                    String imgUrl = activityJson.has("pictureUrl") ? activityJson.getString("pictureUrl") : "";
                    // bigPicUrl is read only when pictureUrl is absent or empty.
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = activityJson.has("bigPicUrl") ? activityJson.getString("bigPicUrl") : "";
                    }
                    int state = activityJson.has("status") ? activityJson.getInt("status") : 1;
                    String style = activityJson.has("style") ? activityJson.getString("style") : "";
                    if (TextUtils.isEmpty(style)) {
                        style = templateStyle;
                    }
                    String source = activityJson.has("source") ? activityJson.getString("source") : "";
                    int sourceType = activityJson.has("sourceType") ? activityJson.getInt("sourceType") : 1;
                    // Only 2 is kept; every other value, including the default 1, becomes 0.
                    sourceType = sourceType == 2 ? 2 : 0;
                    // The activity id is passed for both of the first two factory arguments, and
                    // the resolved style picks the bean's layout.
                    RainbowBean layoutStyleBean = RainbowContentTypeFactory.getRainbowBean(activityId, activityId, type, sourceType, style);
                    layoutStyleBean.setTitle(title);
                    layoutStyleBean.setTime(time);
                    layoutStyleBean.setSource(source);
                    layoutStyleBean.setItemType(style);
                    List<String> imgList = new ArrayList<>();
                    // The image list always holds exactly one entry, which is the empty string
                    // when neither picture field was set.
                    String validateImg = TextUtils.isEmpty(imgUrl) ? TextUtils.isEmpty(imgUrl) ? "" : imgUrl : imgUrl;
                    imgList.add(validateImg);
                    layoutStyleBean.setImgList(imgList);
                    // Status, start time and end time are stored only when the factory returned an
                    // activity bean; status is kept as text, so 1 becomes "1".
                    if (layoutStyleBean instanceof RainbowActivityBean) {
                        ((RainbowActivityBean) layoutStyleBean).setState(state + "");
                        ((RainbowActivityBean) layoutStyleBean).setStartTime(startTime);
                        ((RainbowActivityBean) layoutStyleBean).setEndTime(endTime);
                    }
                    layoutList.add(layoutStyleBean);
                }
            }
            commomResultList.setList(layoutList);
            commonResultBody.setData(commomResultList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commonResultBody;
    }
}
