package com.tj.tjweb;

import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class WebApi extends BaseApi {

    /**
     * 外链详情
     *
     * @param contentId 外链 id
     * @param fromFlag  业务标识，专题时带上 cId
     * @param cId       专题内容 id
     */
    public static void getOuterLinkById(int contentId, int fromFlag, int cId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getOuterLinkById");
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag()) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        reqParams.addQueryStringParameter("site", "app");//采集记录来源  app:终端  h5:外部
        setUserInfoId(reqParams);//memberId 用户id
        get(reqParams, callback);
    }
}
