/*
 * Every method builds a ReqParams, adds query parameters and sends it; the callback gets the raw
 * response string. Member calls go through postT and content calls through get. Callers parse the
 * string themselves, most into BResponseEntity, and must pick the key named in each method's
 * comment.
 */
package com.tj.tjfusionsub.http;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 融合号相关接口。关注状态走主站（getReqParams），融合号、内容与推荐走 BB 服务（getReqParamsBB）。
 * The fusion lists count pages from 1: their callers start every list at pageNo 1.
 */
public class FusionApi extends BaseApi {

    /**
     * The URL is the BB host followed by partUrl, e.g. host + "getSubscribeList". With zero
     * retries a failing call reaches onError after a single attempt. It uses BaseApi's TIMEOUT and
     * carries the auth token.
     */
    public static ReqParams getReqParamsBB(String partUrl) {
        ReqParams reqParams = new ReqParams(TJBase.getInstance().getBBHost() + partUrl);
        reqParams.setMaxRetryCount(0);
        reqParams.setConnectTimeout(TIMEOUT);
        reqParams.setEnableAuthToken(true);
        return reqParams;
    }

    /**
     * 用户关注的融合号id列表，data.mpIds 逗号隔开
     */
    public static void mySubscribeMPIds(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("mySubscribeMPIds");
        // Adds the member id through BaseApi, so this and the other member calls need a logged-in
        // user to mean anything.
        setMemberId(reqParams);
        postT(reqParams, callback);
    }

    /**
     * 用户关注融合号
     */
    public static void memberSubscribeMP(String mpId, String mpName, String mpIcon, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("memberSubscribeMP");
        reqParams.addQueryStringParameter("mpId", mpId);
        reqParams.addQueryStringParameter("mpName", mpName);
        // mpIcon is left out when it is null or empty, while mpName is always added.
        if (!TextUtils.isEmpty(mpIcon)) {
            reqParams.addQueryStringParameter("mpIcon", mpIcon);
        }
        setMemberId(reqParams);
        postT(reqParams, callback);
    }

    public static void memberUnSubscribeMP(String mpId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("memberUnSubscribeMP");
        reqParams.addQueryStringParameter("mpId", mpId);
        setMemberId(reqParams);
        postT(reqParams, callback);
    }

    /**
     * 按id取融合号详情列表（mpData）
     */
    public static void getSubscribeList(List<String> mpIds, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("getSubscribeList");
        // ["a","b"] is sent as ids=a,b; an empty list is sent as an empty value.
        reqParams.addQueryStringParameter("ids", TextUtils.join(",", mpIds));
        get(reqParams, callback);
    }

    /**
     * 直播间的媒体号信息及其矩阵号
     */
    public static void getMediaInfos(String source, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("getMediaInfos");
        reqParams.addQueryStringParameter("source", source);
        get(reqParams, callback);
    }

    /**
     * 列表里各条内容来源的媒体号图标，按来源名查询
     */
    public static void getMediaIcons(List<RainbowBean> list, Callback.CommonCallback<String> callback) {
        StringBuilder names = new StringBuilder();
        // A comma goes only between sources, so sources "A", "B", "C" give names=A,B,C and an
        // empty list gives an empty names value.
        for (RainbowBean bean : list) {
            if (names.length() > 0) {
                names.append(",");
            }
            names.append(bean.getSource());
        }
        ReqParams reqParams = getReqParamsBB("getMediaIcons");
        reqParams.addQueryStringParameter("names", names.toString());
        get(reqParams, callback);
    }

    /**
     * 党媒频道id列表（list）
     */
    public static void getPartyPlusChannel(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("getPartyPlusChannel");
        // Adds the node code through BaseApi, so the channel list belongs to that node.
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 融合号主页某个tab的内容
     *
     * @param lastContentId 上一页最后一条的时间戳，首页传 -1
     */
    public static void getFusionDetailContent(String mpId, int type, int pageNo, int pageSize, long lastContentId,
                                              Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("getFusionDetailContent");
        reqParams.addQueryStringParameter("mpId", mpId);
        // FusionInfoActivity's tabs send 0 to 3 here, one per tab.
        reqParams.addQueryStringParameter("type", type);
        reqParams.addQueryStringParameter("pageNo", pageNo);
        reqParams.addQueryStringParameter("pageSize", pageSize);
        reqParams.addQueryStringParameter("lastContentId", lastContentId);
        get(reqParams, callback);
    }

    /**
     * 关注的融合号发布的内容（contents）
     */
    public static void getFollowFusionContent(int pageNo, int pageSize, List<String> followIds, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("getFollowFusionContent");
        // Ids are comma-joined the same way as in getSubscribeList.
        reqParams.addQueryStringParameter("mpIds", TextUtils.join(",", followIds));
        reqParams.addQueryStringParameter("pageNo", pageNo);
        reqParams.addQueryStringParameter("pageSize", pageSize);
        get(reqParams, callback);
    }

    /**
     * 推荐内容（contents）
     *
     * @param recommendId 推荐位id
     */
    public static void getRecommendFusionContent(int pageNo, int pageSize, String keyword, Callback.CommonCallback<String> callback, String recommendId) {
        ReqParams reqParams = getReqParamsBB("getRecommendFusionContent");
        reqParams.addQueryStringParameter("pageNo", pageNo);
        reqParams.addQueryStringParameter("pageSize", pageSize);
        if (!TextUtils.isEmpty(keyword)) {
            reqParams.addQueryStringParameter("keyword", keyword);
        }
        reqParams.addQueryStringParameter("recommendId", recommendId);
        get(reqParams, callback);
    }

    /**
     * 精推融合号（mpData）
     */
    public static void getRecommendFusionList(int pageNo, int pageSize, Callback.CommonCallback<String> callback) {
        // Sends neither keyword nor recommendId, and type 0, which gives the 精推 list.
        getRecommendFusionList(pageNo, pageSize, null, 0, callback, null);
    }

    public static void getRecommendFusionList(int pageNo, int pageSize, String keyword, Callback.CommonCallback<String> callback, String recommendId) {
        // Fixes type at 0, so the list is not filtered by category.
        getRecommendFusionList(pageNo, pageSize, keyword, 0, callback, recommendId);
    }

    /**
     * 推荐位下的融合号（mpData）
     *
     * @param type        融合号分类，0 为不分类
     * @param recommendId 推荐位id，为空时取精推
     */
    public static void getRecommendFusionList(int pageNo, int pageSize, String keyword, int type,
                                              Callback.CommonCallback<String> callback, String recommendId) {
        ReqParams reqParams = getReqParamsBB("getRecommendFusionList");
        reqParams.addQueryStringParameter("pageNo", pageNo);
        reqParams.addQueryStringParameter("pageSize", pageSize);
        if (!TextUtils.isEmpty(keyword)) {
            reqParams.addQueryStringParameter("keyword", keyword);
        }
        // Unlike keyword and recommendId, type is always sent, 0 included.
        reqParams.addQueryStringParameter("type", type);
        if (!TextUtils.isEmpty(recommendId)) {
            reqParams.addQueryStringParameter("recommendId", recommendId);
        }
        get(reqParams, callback);
    }

    /**
     * 搜索融合号（mps）
     */
    public static void searchFusionList(int pageNo, int pageSize, String keyword, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("searchFusionList");
        reqParams.addQueryStringParameter("pageNo", pageNo);
        reqParams.addQueryStringParameter("pageSize", pageSize);
        reqParams.addQueryStringParameter("keyword", keyword);
        get(reqParams, callback);
    }

    /**
     * 搜索融合号内容（data），标题中的命中词以 &lt;em&gt; 标出
     */
    public static void searchNews(int pageNo, int pageSize, String keyword, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("searchNews");
        reqParams.addQueryStringParameter("pageNo", pageNo);
        reqParams.addQueryStringParameter("pageSize", pageSize);
        reqParams.addQueryStringParameter("keyword", keyword);
        get(reqParams, callback);
    }

    /**
     * 矩阵机构列表（mpData）
     */
    public static void getMatrixClasses(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("getMatrixClasses");
        get(reqParams, callback);
    }

    /**
     * 某个地域或矩阵机构下的融合号（mpData）
     */
    public static void getMatrixChildClasses(String keyword, int pageNum, int pageSize, String tenantId, String name,
                                             Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("getMatrixChildClasses");
        reqParams.addQueryStringParameter("keyword", keyword);
        // The pageNum argument goes out under the same pageNo key as the other lists.
        reqParams.addQueryStringParameter("pageNo", pageNum);
        reqParams.addQueryStringParameter("pageSize", pageSize);
        // For a "地域" child from SubMoreTitles this is that entry's id.
        reqParams.addQueryStringParameter("tenantId", tenantId);
        reqParams.addQueryStringParameter("name", name);
        get(reqParams, callback);
    }
}
