/*
 * Wraps the BB endpoints on top of BaseApi. getReqParamsBB builds each request against the BB
 * host, and each public method fills in a body or query string and sends it with postT or get,
 * leaving the response to the supplied callback. The protected helpers attach the current user's
 * id to a request or parameter object, and the request helpers do so only when a user is logged
 * in.
 */
package cn.solmelio.dmggpt.api;

import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.beanBB.BBgetContentsParam;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.DeviceUtils;

import java.util.HashMap;

import org.xutils.common.Callback;

//请本应用的api封装放在此处
public class BBApi extends BaseApi {

    /**
     * Every BB request resolves against TJBase's BB host, makes no retries, allows 30 * 1000 =
     * 30000 ms to connect and asks for the auth token.
     */
    protected static ReqParams getReqParamsBB(String uri) {
        ReqParams params = new ReqParams(TJBase.getInstance().getBBHost() + uri);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30 * 1000);
        params.setEnableAuthToken(true);
        return params;
    }

    /**
     * 获取专栏首页数据
     * @param paramsBase
     * @param callback
     */
    public static void getBBColumnHomePageData(BBgetContentsParam paramsBase, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("get_contents");
        Gson gson=new Gson();
        // The user or device id is set on paramsBase before serializing, which also changes the
        // caller's object.
        String json = gson.toJson(setUserIdOrDeviceId(paramsBase));
        reqParams.setBodyContent(json);
        postT(reqParams, callback);
    }

    /**
     * 获取原创页面数据
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void getYuanChuangPageData(int page,int pageSize, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("getStudioContents");
        // The body is a JSON object of pageNum and pageSize; for example, page 2 and size 20 send
        // pageNum 2 and pageSize 20.
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNum",page);
        map.put("pageSize",pageSize);
        Gson gson=new Gson();
        String json = gson.toJson(map);
        reqParams.setBodyContent(json);
        postT(reqParams, callback);
    }

    /**
     * 获取融媒体首页 推荐号数据
     * @param callback
     */
    public static void getFusionRecommendList( Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParamsBB("getMpRecommendList");
        // Always asks for the first page of 10, as query parameters.
        reqParams.addQueryStringParameter("pageNum",1);
        reqParams.addQueryStringParameter("pageSize",10);
        get(reqParams, callback);
    }

    protected static void setMemberId(ReqParams reqParams) {
        User user = User.getInstance();
        // Adds memberId only for a logged-in user; otherwise the request goes out without it.
        if (user != null && user.isLogined()) {
            reqParams.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    protected static void setUserId(ReqParams reqParams) {
        User user = User.getInstance();
        // Adds userId only for a logged-in user; otherwise the request goes out without it.
        if (user != null && user.isLogined()) {
            reqParams.addQueryStringParameter("userId", user.getUserId());
        }
    }

    protected static BBgetContentsParam setUserIdOrDeviceId(BBgetContentsParam paramsBase) {
        User user = User.getInstance();
        // The device's Android ID is the fallback. For a logged-in user it is replaced by the user
        // id as a string.
        String androidId = DeviceUtils.getAndroidID(App.getInstance().getApplicationContext());
        if (user != null && user.isLogined()) {
            androidId = user.getUserId() +"";
        }
        paramsBase.setUserId(androidId);
        return paramsBase;
    }

}
