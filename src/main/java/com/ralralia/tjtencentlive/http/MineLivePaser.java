/*
 * Turns a response string into a list of LiveListBean by reading the "list" array from
 * filterData's result and mapping it with GsonTool. Empty or null input gives an empty list, but a
 * parsing failure is only printed and null is returned, so callers must handle both cases.
 */
package com.ralralia.tjtencentlive.http;

import android.text.TextUtils;

import com.ralralia.tjtencentlive.bean.LiveListBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

public class MineLivePaser extends BaseJsonParser {


    public static List<LiveListBean> getList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<LiveListBean>();
        }
        // Stays null if filterData, getJSONArray or the Gson mapping throws.
        List<LiveListBean> liveList = null;
        try {
            liveList = GsonTool.fromJsonList(
                    filterData(json).getJSONArray("list").toString(),
                    LiveListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveList;
    }

}
