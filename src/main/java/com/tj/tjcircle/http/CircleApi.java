/*
 * Builds and sends the HTTP requests for the circle feed and the topic square. Each static method
 * starts a ReqParams for a named endpoint and adds node code, paging, member id or caller-supplied
 * query values. It then hands the request and the caller's callback to the get, post or postT
 * helper from BaseApi. Circle calls start from getReqParams. Square calls start from
 * getReqParamsSquare, which targets the BB host instead. Responses reach the caller only through
 * the callback, as raw strings.
 */
package com.tj.tjcircle.http;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CircleApi extends BaseApi {

    /**
     * Sends node code plus paging from the Page object as a POST.
     */
    public static void listCircleTopic(Page page,Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listCircleTopic");
        setNodeCode(reqParams);
        setPageParams(reqParams,page);
        post(reqParams, callback);
    }

    public static void listAllCircleDynamic(HashMap<String,Object> params, Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("listAllCircleDynamic");
        // The caller's map supplies every query value, and no node code or member id is added.
        // Whatever the endpoint needs must already be in params, for example a memberId put there
        // through the Map overload of setMemberId.
        reqParams.addQueryMap(params);
        post(reqParams,callback);
    }

    public static void getCircleDynamicInfo(HashMap<String,Object> params, Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("getCircleDynamicInfo");
        reqParams.addQueryMap(params);
        post(reqParams,callback);
    }

    /**
     * The post text travels as the raw request body, marked text/xml. Node code and member id go
     * as query parameters. If no user is logged in, the request is sent without memberId.
     */
    public static void addCircleDynamic(String content, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addCircleDynamic");
        setNodeCode(reqParams);
        setMemberId(reqParams);
        reqParams.setHeader("Content-Type","text/xml");
        reqParams.setBodyContent(content);
        post(reqParams,callback);
    }

    public static void listDiscloseChannel(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listDiscloseChannel");
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    public static void searchCircleDynamic(String keyword,Page page,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("searchCircleDynamic");
        reqParams.addQueryStringParameter("keyword",keyword);
        setNodeCode(reqParams);
        setPageParams(reqParams,page);
        get(reqParams, callback);
    }

    /**
     * Adds memberId only when User.getInstance() returns a user who is logged in. In every other
     * case the request silently goes out without it.
     */
    protected static void setMemberId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * Same check as the ReqParams overload, but it writes into a plain parameter map that is later
     * passed to addQueryMap.
     */
    protected static void setMemberId(Map params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.put("memberId", user.getUserId());
        }
    }


    //------------------广场相关接口......
    public static ReqParams getReqParamsSquare(String partUrl) {
        // The URL is the BB host with partUrl appended directly, so "topics" becomes host +
        // "topics" with no separator added here.
        ReqParams reqParams = new ReqParams(TJBase.getInstance().getBBHost() + partUrl);

        // With zero retries, a failed square request reaches the callback after one attempt.
        reqParams.setMaxRetryCount(0);
        // 1000 * 30 = 30000 ms, a 30-second connect timeout.
        reqParams.setConnectTimeout(1000 * 30);
        reqParams.addHeader("Content-Type", "application/json");
        reqParams.setEnableAuthToken(true);

        return reqParams;
    }

    /**
     * 获取主页上的topic列表
     *
     * @param catCode
     * @param keyword
     * @param page
     * @param withContents 内容是否同时返回
     */
    public static void getSquareTopicList(String catCode, String keyword, Page page, boolean withContents, final Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsSquare("topics");

        // The category code is sent as "type" and the keyword as "kw". These names differ from the
        // circle endpoints, which use "keyword".
        reqParams.addQueryStringParameter("type", catCode);
        reqParams.addQueryStringParameter("kw", keyword);

        reqParams.addQueryStringParameter("pageNum", page.getPageNo());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        // When withContents is false, the parameter is omitted entirely rather than sent as 0.
        if (withContents) {
            reqParams.addQueryStringParameter("withContents", 1);
        }

        get(reqParams, callback);
    }

    public static void getSquareTopicContentList(String tag, Page page, final Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsSquare("topics/contents");

        reqParams.addQueryStringParameter("tag", tag);

        reqParams.addQueryStringParameter("pageNum", page.getPageNo());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());

        get(reqParams, callback);
    }

    /**
     * 获取zt列表，逗号隔开
     *
     * @param ids
     * @param callback
     */
    public static void getSquareTopicSubList(String ids, final Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsSquare("topics/details");
        // The ids string is passed through unchanged, so the caller must join the ids with commas,
        // for example "3,8,15".
        reqParams.addQueryStringParameter("ids", ids);
        get(reqParams, callback);
    }


    /**
     * 用户订阅专题
     *
     * @param topicId
     * @param topicName
     *            专题名
     * @param topicIcon
     * @param callback
     */
    public static void memberSubscribeTopic(String topicId, String topicName, String topicIcon, Callback.CommonCallback<String> callback) {
        // Subscribe and unsubscribe share the subscribeTopic endpoint; flag 1 subscribes here and
        // flag 0 unsubscribes in memberUnSubscribeTopic.
        ReqParams reqParams = getReqParams("subscribeTopic");
        reqParams.addQueryStringParameter("flag", 1);
        reqParams.addQueryStringParameter("topicId", topicId);
        reqParams.addQueryStringParameter("topicName", topicName);
        // A null or empty icon is left out instead of being sent as a blank value.
        if (!TextUtils.isEmpty(topicIcon)) {
            reqParams.addQueryStringParameter("topicIcon", topicIcon);
        }
        setMemberId(reqParams);

        postT(reqParams, callback);
    }

    public static void memberUnSubscribeTopic(String topicId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("subscribeTopic");
        reqParams.addQueryStringParameter("flag", 0);
        reqParams.addQueryStringParameter("topicId", topicId);
        setMemberId(reqParams);

        postT(reqParams, callback);
    }

    public static void mySubscribeTopicIds(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listSubscribeTopicLog");
        // Asks for pageNo 0 with pageSize 50 in a single call, so only that one page of
        // subscription records is requested.
        reqParams.addQueryStringParameter("pageNo", 0);
        reqParams.addQueryStringParameter("pageSize", 50);
        setMemberId(reqParams);

        postT(reqParams, callback);
    }
}
