package com.tj.tjmediasub.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * The we-media calls of the media module.
 */
public class MediaSubApi extends BaseApi {

    /**
     * 自媒体频道: its name, logo and one page of its contents.
     */
    public static void listSelfMediaFreChannelContent(int id, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listSelfMediaFreChannelContent");
        reqParams.addQueryStringParameter("id", id);
        setPageParams(reqParams, page);
        setMemberId(reqParams);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }
}
