package com.tj.tjmediasub.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * The we-media calls of the media module.
 */
public class MediaSubApi extends BaseApi {

    /**
     * 自媒体频道: its name, logo, the member's subscribe state and one page of its contents.
     */
    public static void listSelfMediaFreChannelContent(int id, int pageNo, int pageSize, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listSelfMediaFreChannelContent");
        reqParams.addQueryStringParameter("id", id);
        reqParams.addQueryStringParameter("pageNo", pageNo);
        reqParams.addQueryStringParameter("pageSize", pageSize);
        setMemberId(reqParams);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }
}
