/*
 * Turns the raw JSON strings from circle and square requests into Result objects, success flags,
 * bean lists and topic-id lists. A null or empty input returns a default or empty value. Most
 * methods catch parse exceptions and return whatever they hold at that point, so callers see no
 * error. The list parsers read the "list" array from the object that filterData from
 * BaseJsonParser returns.
 */
package com.tj.tjcircle.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.Result;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjcircle.bean.CircleDetailBean;
import com.tj.tjcircle.bean.CircleNewsListBean;
import com.tj.tjcircle.bean.HotTopicsBean;
import com.tj.tjcircle.square.bean.SubResultTopicBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleJsonParser extends BaseJsonParser {

    /**
     * Reads "suc" first, then "message". If "message" is missing, getString throws before setSuc
     * runs, so the returned Result keeps its defaults for both fields.
     */
    public static Result getResult(String jsonStr) {
        Result result = new Result();
        if (TextUtils.isEmpty(jsonStr)) {
            return result;
        }

        try {
            JSONObject jObject = new JSONObject(jsonStr);
            int suc = jObject.getInt("suc");
            String msg = jObject.getString("message");

            result.setSuc(suc);
            result.setMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isSuccess(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        try {
            JSONObject jObject = new JSONObject(jsonStr);
            int suc = jObject.getInt("suc");
            // Only suc == 1 counts as success. {"suc":0}, a missing "suc" or invalid JSON all give
            // false.
            if (suc == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An empty input gives an empty list. If filterData returns null or parsing throws, however,
     * the result is null, so callers must handle both.
     */
    public static List<CircleNewsListBean> getlistAllCircleDynamic(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return new ArrayList<>();
        }

        List<CircleNewsListBean> list = null;
        try {
            JSONObject object = filterData(jsonStr);
            if (object != null) {

                String gson = object.getJSONArray("list").toString();
                list = GsonTool.fromJsonList(gson, CircleNewsListBean.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Behaves like getlistAllCircleDynamic, but for HotTopicsBean, with the same empty-versus-null
     * outcomes.
     */
    public static List<HotTopicsBean> getlistCircleTopic(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return new ArrayList<>();
        }

        List<HotTopicsBean> list = null;
        try {
            JSONObject object = filterData(jsonStr);
            if (object != null) {

                String gson = object.getJSONArray("list").toString();
                list = GsonTool.fromJsonList(gson, HotTopicsBean.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static CircleDetailBean parseGetDiscloseMaterialInfo(String jsonStr) {
        CircleDetailBean bean = new CircleDetailBean();
        if (TextUtils.isEmpty(jsonStr)) {
            return bean;
        }
        // This parse has no try block, so any exception from getDataString or Gson reaches the
        // caller.
        return GsonTool.fromJson(CircleJsonParser.getDataString(jsonStr), CircleDetailBean.class);
    }

    public static List<String> parseSubTopicList(String jsonStr) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return list;
        }
        try {
            SubResultTopicBean resultTopicBean = GsonTool.fromJson(jsonStr,  SubResultTopicBean.class);
            // Ids are collected only when suc is 1 and data is present. They come from each
            // entry's topicId in list order, so three entries give three ids. Any exception is
            // swallowed, leaving whatever ids were already added.
            if (resultTopicBean.getSuc() == 1 && resultTopicBean.getData() != null) {
                List<SubResultTopicBean.SubTopicBean> subTopicBeans = resultTopicBean.getData().getList();
                if (subTopicBeans != null && subTopicBeans.size() > 0) {
                    for (int i = 0; i < subTopicBeans.size(); i++) {
                        list.add(subTopicBeans.get(i).getTopicId());
                    }
                }
            }
        } catch (Exception e) {
        }

        return list;
    }

}
