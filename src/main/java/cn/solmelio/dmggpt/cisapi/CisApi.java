package cn.solmelio.dmggpt.cisapi;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.listener.CallBack;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;

/**
 * Calls of the convenience services (payments, outside links), through the app's backend.
 */
public class CisApi {

    private static Api.ReqParams getReqParams(String serviceName) {
        return new Api.ReqParams(TJBase.getInstance().getHost() + serviceName);
    }

    /**
     * A page of the user's payment orders.
     */
    public static void getOrder(int userId, Page page, CallBack<String> callback) {
        Api.ReqParams reqParams = getReqParams("getOrder");
        reqParams.addQueryStringParameter("memberId", userId);
        reqParams.addQueryStringParameter("pageNo", page.getPageNo());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        Api.get(reqParams, callback);
    }

    /**
     * The outside link ("url") of a service entry by its id.
     */
    public static void getOtherUrl(int id, CallBack<String> callback) {
        Api.ReqParams reqParams = getReqParams("getOtherUrl");
        reqParams.addQueryStringParameter("id", id);
        Api.get(reqParams, callback);
    }
}
