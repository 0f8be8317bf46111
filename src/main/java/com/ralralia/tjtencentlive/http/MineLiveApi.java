/*
 * Builds and sends requests to the live host for push rooms: the room list, room detail, a check
 * on whether a push stream URL is in use, and the start and stop notices. Each method gets a
 * ReqParams from getReqParams with the live host and an endpoint name, adds its own parameters,
 * then adds the member phone and node code. The list call sends through getT with a generic
 * callback, while the other four send through post and return the raw response string. The class
 * keeps no state between calls, and nothing here makes callers send start before stop.
 */
package com.ralralia.tjtencentlive.http;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import java.util.HashMap;

import org.xutils.common.Callback;

public class MineLiveApi extends BaseApi {

    /**
     * 获取直播列表
     *
     * @param page     分页参数
     */
    public static <T> void getMineLiveList(Page page,
                                           Callback.CommonCallback<T> callback) {
        ReqParams params = getReqParams(TJBase.getInstance().getLiveHost(),
                "getPushLiveRoomList");
        // The list always asks for liveState 0; callers cannot change this filter.
        params.addQueryStringParameter("liveState", 0);
        // Paging values come from the caller's Page object.
        setPageParams(params, page);
        setMemberPhone(params);
        setNodeCode(params);
        // Unlike the other methods, this one sends through getT rather than post, using the
        // caller's typed callback.
        getT(params, callback);
    }

    /**
     * 获取直播间详情
     */
    public static void getLiveInform(HashMap<String, Object> params,
                                     Callback.CommonCallback<String> back) {
        ReqParams reqParams = getReqParams(
                TJBase.getInstance().getLiveHost(), "getPushLiveRoomDetail");
        // The caller's map becomes query parameters; the settings screen passes only {"id":
        // roomId}.
        reqParams.addQueryMap(params);
        setMemberPhone(reqParams);
        setNodeCode(reqParams);
        post(reqParams, back);
    }


    /**
     * 检测直播地址是否被使用
     */
    public static void checkLiveStreamUsed(HashMap<String, Object> params,
                                           Callback.CommonCallback<String> back) {
        ReqParams reqParams = getReqParams(
                TJBase.getInstance().getLiveHost(), "getPushLiveStreamUrlUseStatus");
        // The settings screen sends the room id under "id" and the push URL under "url".
        reqParams.addQueryMap(params);
        setMemberPhone(reqParams);
        setNodeCode(reqParams);
        post(reqParams, back);
    }

    /**
     * 开始直播通知服务端更新状态
     */
    public static void notifyServerLiveStarted(HashMap<String, Object> params,
                                               Callback.CommonCallback<String> back) {
        ReqParams reqParams = getReqParams(
                TJBase.getInstance().getLiveHost(), "startLiveRoom");
        // The room parameters come entirely from the caller's map.
        reqParams.addQueryMap(params);
        setMemberPhone(reqParams);
        setNodeCode(reqParams);
        post(reqParams, back);
    }

    /**
     * 通知结束直播
     */
    public static void notifyServerLiveEnded(HashMap<String, Object> params,
                                             Callback.CommonCallback<String> back) {
        ReqParams reqParams = getReqParams(
                TJBase.getInstance().getLiveHost(), "stopLiveRoom");
        // As with start, the room parameters come only from the caller's map.
        reqParams.addQueryMap(params);
        setMemberPhone(reqParams);
        setNodeCode(reqParams);
        post(reqParams, back);
    }


}
