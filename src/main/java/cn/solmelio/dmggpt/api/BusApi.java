/*
 * Builds bus-query requests on a shared base address by appending the endpoint name, with no
 * retries and a 30 second connect timeout. Each public method adds its query parameters and sends
 * a GET through the inherited get, and the caller's callback receives the raw response string.
 */
package cn.solmelio.dmggpt.api;

import org.xutils.common.Callback;

/****************************************************
 *
 * 公交查询API
 *
 * *************************************************/
public class BusApi extends Api {
    public static ReqParams getBusReqParams(String requestAddress) {
        ReqParams params = new ReqParams("http://live.tvstation.example:8090/bus/client/" + requestAddress);
        // Zero retries means a failed request goes straight to the callback's error path.
        params.setMaxRetryCount(0);
        // 30 * 1000 ms is 30 seconds.
        params.setConnectTimeout(30 * 1000);
        return params;
    }

    //获取所有线路
    public static void getAllLines(Callback.CommonCallback<String> callback) {
        ReqParams params = getBusReqParams("getAllLines");
        get(params, callback);
    }

    //根据线路ID获取站点
    public static void getStationByLine(int lineID, int upDown, Callback.CommonCallback<String> callback) {
        ReqParams params = getBusReqParams("getStationByLine");
        // upDown is sent beside the line id to choose which station list of the line is returned.
        params.addQueryStringParameter("lineId", lineID);
        params.addQueryStringParameter("upDown", upDown);
        get(params, callback);
    }

    //根据站点ID获取线路
    public static void getLinesByStation(int stationID, Callback.CommonCallback<String> callback) {
        ReqParams params = getBusReqParams("getLinesByStation");
        params.addQueryStringParameter("statioinId", stationID);
        get(params, callback);
    }

    //根据站点名获取车站
    public static void getStationsByName(String stationName, Callback.CommonCallback<String> callback) {
        ReqParams params = getBusReqParams("getStationsByName");
        params.addQueryStringParameter("stationName", stationName);
        get(params, callback);
    }

    //换乘查询
    public static void transferSearch(String startStationId, String endStationId, Callback.CommonCallback<String> callback) {
        ReqParams params = getBusReqParams("transferSearch");
        params.addQueryStringParameter("startStationId", startStationId);
        params.addQueryStringParameter("endStationId", endStationId);
        get(params, callback);
    }

}
