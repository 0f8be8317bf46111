/*
 * Builds the GET requests of the video module with BaseApi's helpers: each method names an
 * endpoint through getReqParams, adds its query parameters and hands the response string to the
 * caller's callback unparsed. VideoParse holds readers for these response strings.
 */
package com.tj.tjvideo.http;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * The video module's calls to the app backend (TJBase's host).
 */
public class VideoApi extends BaseApi {

    /**
     * 获取视频稿件
     *
     * @param cId 专题内容关联栏目，只在专题稿件时传
     */
    public static void getVideoContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getVideoContentById");
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("fromFlag", fromFlag);
        // cId goes out only for the special-topic fromFlag with a nonzero cId; for any other
        // fromFlag it is dropped even when set.
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        // Of the calls here, only this one also carries the device id and the logged-in user's
        // info id.
        setDeviceId(reqParams, TJBase.getInstance().getContext());
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * 获取相关视频（同频道的推荐稿件）
     */
    public static void listContentByEssenceChannel(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listContentByEssenceChannel");
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("fromFlag", fromFlag);
        // Here cId is sent whenever it is nonzero, whatever fromFlag is.
        if (cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        get(reqParams, callback);
    }

    /**
     * 栏目信息（标题、简介、图片）
     */
    public static void getColumnByColumnId(int columnId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getColumnByColumnId");
        reqParams.addQueryStringParameter("columnId", columnId);
        get(reqParams, callback);
    }

    /**
     * 栏目稿件分页
     */
    public static void getColumnHomePageData(int columnId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getColumnHomePageData");
        // The endpoint takes the column id under the name column, and publishFlag 1 is always
        // sent; setPageParams then adds the paging fields of page.
        reqParams.addQueryStringParameter("column", columnId);
        reqParams.addQueryStringParameter("publishFlag", 1);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }
}
