package com.tj.tjvote.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * The ballot calls of the vote module.
 */
public class VoteApi extends BaseApi {

    /**
     * 投票详情: the vote with its options and whether the member has voted.
     *
     * @param cId the content the vote belongs to, 0 for none
     */
    public static void ballotDetailed(int id, int cId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("ballotDetailed");
        reqParams.addQueryStringParameter("id", id);
        if (cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * 投票操作
     *
     * @param itemIds the chosen options, joined as "97,96"
     */
    public static void addBallotData(int memberId, int ballotId, String itemIds, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addBallotData");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("ballotId", ballotId);
        reqParams.addQueryStringParameter("itemIds", itemIds);
        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }
}
