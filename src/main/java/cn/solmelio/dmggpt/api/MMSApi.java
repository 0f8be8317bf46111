package cn.solmelio.dmggpt.api;

import com.tj.tjbase.bean.Node;
import com.tj.tjbase.common.ConfigKeep;

import org.xutils.common.Callback;

/**
 * The TV system (MMS) of the current node: its address and token come with the node list
 * (mmsurl, mmsToken).
 */
public class MMSApi {

    private static Api.ReqParams getReqParams(String serviceName) {
        Node node = ConfigKeep.getNode();
        Api.ReqParams reqParams = new Api.ReqParams(node.getMmsUrl() + serviceName);
        reqParams.addQueryStringParameter("token", node.getMmsToken());
        return reqParams;
    }

    /**
     * A channel with its current programme and bit streams (JSON).
     */
    public static Callback.Cancelable getChannelInfo(int channelId, Callback.CommonCallback<String> callback) {
        Api.ReqParams reqParams = getReqParams("getChannelInfo");
        reqParams.addQueryStringParameter("channel_id", channelId);
        return Api.get(reqParams, callback);
    }

    /**
     * A past programme with its bit streams, by id (JSON).
     */
    public static Callback.Cancelable getProgramInfo(String id, Callback.CommonCallback<String> callback) {
        Api.ReqParams reqParams = getReqParams("getProgramInfo");
        reqParams.addQueryStringParameter("id", id);
        return Api.get(reqParams, callback);
    }

    /**
     * The live play urls of a channel (XML), for the terminal type given.
     */
    public static Callback.Cancelable CISGetLiveBroadcastPlayURL(int channelId, String terminalType, Callback.CommonCallback<String> callback) {
        Api.ReqParams reqParams = getReqParams("CISGetLiveBroadcastPlayURL");
        reqParams.addQueryStringParameter("channelId", channelId);
        reqParams.addQueryStringParameter("terminalType", terminalType);
        return Api.get(reqParams, callback);
    }

    /**
     * A channel's programme list of one date ("yyyy-MM-dd"; JSON).
     */
    public static Callback.Cancelable getOneDayScheduleByChannelid(int channelId, String date, Callback.CommonCallback<String> callback) {
        Api.ReqParams reqParams = getReqParams("getOneDayScheduleByChannelid");
        reqParams.addQueryStringParameter("channel_id", channelId);
        reqParams.addQueryStringParameter("date", date);
        return Api.get(reqParams, callback);
    }
}
