/*
 * Builds GET requests for the points shop's endpoints. Each method names its endpoint, adds its
 * query parameters and passes the raw response string to the caller's callback without parsing it.
 * Calls tied to the member get the member id from setMemberId, except getIntegralData, which takes
 * memberId as an argument.
 */
package com.tj.integralshop.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * The points shop's calls to the app backend (TJBase's host). The commodity list is loaded by the
 * paging lists from listCommodity.
 */
public class IntegralShopApi extends BaseApi {

    /**
     * 商品分类
     */
    public static void getCommodityCate(Callback.CommonCallback<String> callback) {
        // Only this call and the order list add the node code; the detail, points and order
        // creation calls do not.
        ReqParams reqParams = getReqParams("getCommodityCate");
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 商品详情
     */
    public static void getCommodityDetailed(int commodityId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getCommodityDetailed");
        reqParams.addQueryStringParameter("commodityId", commodityId);
        get(reqParams, callback);
    }

    /**
     * 积分明细; data.totalScore is the member's points
     */
    public static void getIntegralData(int memberId, Callback.CommonCallback<String> callback) {
        // The endpoint name differs from the method name; the request goes to "scoreDetails".
        ReqParams reqParams = getReqParams("scoreDetails");
        reqParams.addQueryStringParameter("memberId", memberId);
        get(reqParams, callback);
    }

    /**
     * 兑换商品（下单）
     *
     * @param sendType 送货方式（商品的 deliveryType）
     */
    public static void addOrderForm(int commodityId, int commodityNumber, String address, String linkMan,
                                    String phoneNumber, int sendType, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addOrderForm");
        reqParams.addQueryStringParameter("commodityId", commodityId);
        // The ordering member is not an argument; setMemberId adds it between the commodity id and
        // the number.
        setMemberId(reqParams);
        reqParams.addQueryStringParameter("commodityNumber", commodityNumber);
        reqParams.addQueryStringParameter("address", address);
        reqParams.addQueryStringParameter("linkMan", linkMan);
        reqParams.addQueryStringParameter("phoneNumber", phoneNumber);
        // sendType is sent as given, with no check against the commodity.
        reqParams.addQueryStringParameter("sendType", sendType);
        get(reqParams, callback);
    }

    /**
     * 我的兑换订单
     */
    public static void listOrderFormByMemberId(Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listOrderFormByMemberId");
        setMemberId(reqParams);
        setNodeCode(reqParams);
        // The page and page size come from the Page passed in, so the caller chooses the page for
        // each request.
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }
}
