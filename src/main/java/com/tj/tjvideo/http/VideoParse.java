/*
 * Turns response strings of the video endpoints into beans: three methods map the whole JSON
 * through Gson into a generic BaseParseBean envelope, and getRelatedVideoBean walks the data
 * object by hand with org.json. Every failure is caught, printed and turned into null, so callers
 * check for null rather than catch.
 */
package com.tj.tjvideo.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjvideo.bean.ListContentByEssenceChannelBean;
import com.tj.tjvideo.bean.VideoColumnPageData;
import com.tj.tjvideo.bean.VideoContentBean;
import com.tj.tjvideo.binders.FineByColumnIdBean;
import com.tj.tjvideo.binders.RelatedVideoBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the video module's responses. Each method returns null for a response it cannot read.
 */
public class VideoParse {

    public static BaseParseBean<VideoContentBean> parseVideoContentBean(String json) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson fills data as
        // VideoContentBean rather than as a plain map.
        return fromJson(json, new TypeToken<BaseParseBean<VideoContentBean>>() {
        }.getType());
    }

    public static BaseParseBean<ListContentByEssenceChannelBean> parseListContentByEssenceChannelBean(String json) {
        return fromJson(json, new TypeToken<BaseParseBean<ListContentByEssenceChannelBean>>() {
        }.getType());
    }

    public static FineByColumnIdBean getColumnByColumnId(String json) {
        BaseParseBean<FineByColumnIdBean> bean = fromJson(json, new TypeToken<BaseParseBean<FineByColumnIdBean>>() {
        }.getType());
        // Only the data part is returned; a null envelope stays null.
        return bean == null ? null : bean.getData();
    }

    /**
     * data.contentList holds the page's items, data.total the count of all of them and
     * data.shareURL the column's share link.
     */
    public static VideoColumnPageData getRelatedVideoBean(String json) {
        try {
            JSONObject data = BaseJsonParser.filterData(json);
            if (data == null) {
                return null;
            }
            List<RelatedVideoBean> beans = new ArrayList<>();
            JSONArray list = data.optJSONArray("contentList");
            // A missing contentList gives an empty bean list, not null.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // id, contentId and contentType are read with getInt, so an item lacking any of
                // them throws and the whole page parses to null; a missing fromFlag becomes 0.
                RelatedVideoBean bean = new RelatedVideoBean(item.getInt("id"), item.getInt("contentId"),
                        item.getInt("contentType"), item.optInt("fromFlag"));
                // optString gives an empty string for a missing key, so these fields are never
                // null.
                bean.setTitle(item.optString("title"));
                bean.setImgUrl(item.optString("imgUrl"));
                bean.setPublishTime(item.optString("publishTime"));
                bean.setDuration(item.optString("duration"));
                beans.add(bean);
            }
            // A missing total or shareURL falls back to 0 or an empty string.
            return new VideoColumnPageData(beans, data.optInt("total"), data.optString("shareURL"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static <T> T fromJson(String json, Type type) {
        try {
            // A new Gson is made per call; malformed JSON or a type mismatch throws and ends up as
            // null below.
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
