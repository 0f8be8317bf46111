/*
 * Builds and sends HTTP requests through the xUtils `x.http()` client, wrapping callers' String
 * callbacks so each response is logged and checked for picture ids to report. Endpoint helpers
 * first create a ReqParams with getReqParams: the host plus an endpoint suffix, no retries and a
 * 30-second connect timeout. They then add query parameters such as node code, member id or device
 * id, and call get or post. Those set the method on the params and hand them to the client
 * together with a ProxyCallBack. On success, ProxyCallBack logs the URL, the body and up to 500
 * characters of the response. reportPics then looks for "data.picIds" and starts an
 * updatePicReportData GET before the caller's onSuccess runs. AuthToken turns the sorted request
 * parameters into an encoded signature string.
 */
package com.tj.tjbase.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.solmelio.dmggpt.listener.CallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.StrMd5;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;
import org.xutils.BuildConfig;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseApi {
    /**
     * Connect timeout in milliseconds (30 * 1000 = 30,000 ms, i.e. 30 s), applied by getReqParams;
     * loadData repeats the same value as a literal.
     */
    public static final int TIMEOUT = 30 * 1000;
    public static final String TAG = "BaseApi";

    /**
     * Logs at info level unconditionally, so success traces from ProxyCallBack always reach the
     * log.
     */
    private static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Logs only when the xUtils BuildConfig.DEBUG flag is true, so error traces are dropped
     * otherwise.
     */
    private static void logError(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, msg);
        }
    }

    /**
     * The method is stored on params before the request, because the ProxyCallBack constructor
     * reads isGetMethod to choose what to log as the body. params must be non-null, since
     * setMethod is called on it first.
     */
    public static Callback.Cancelable get(ReqParams params, final Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback);
    }

    public static Callback.Cancelable post(ReqParams params, final Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback);
    }


    /**
     * Passes the typed callback straight to the client without ProxyCallBack, so this path has no
     * success/error logging and no picture reporting; turning the response into T is left to the
     * client's configured parser.
     */
    public static <T> Callback.Cancelable getT(ReqParams params, final Callback.CommonCallback<T> callback) {
        params.setMethod(HttpMethod.GET);
        return x.http().request(HttpMethod.GET, params, callback);
    }

    /**
     * Same as post, but goes straight to the client instead of through request; the callback is
     * still wrapped in ProxyCallBack.
     */
    public static Callback.Cancelable postT(ReqParams params, final Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return x.http().request(HttpMethod.POST, params, new ProxyCallBack(callback, params));
    }

    /**
     * Shared path for get and post: the caller's callback is wrapped in ProxyCallBack so logging
     * and reportPics run before it is notified.
     */
    private static Callback.Cancelable request(HttpMethod method, ReqParams params, final Callback.CommonCallback<String> callback) {
        StringBuilder urlBuffer = new StringBuilder();
        if (params != null) {
            List<KeyValue> data = null;
            data = params.getQueryStringParams();
            if (data != null && data.size() > 0) {
                urlBuffer.append("?");
                for (int i = 0; i < data.size(); i++) {
                    KeyValue kv = data.get(i);
                    String key = kv.key;
                    String value = kv.getValueStr();
                    urlBuffer.append(key).append("=").append(value).append("&");
                }
                urlBuffer.deleteCharAt(urlBuffer.length() - 1);
            }
        }
        return x.http().request(method, params, new ProxyCallBack(callback, params));
    }


    /**
     * Decorator around the caller's callback. The URI and body text are captured once, at
     * construction, so parameters added after the request starts do not show up in the logs. The
     * wrapped callback may be null (updatePicReportData passes null), and every override checks
     * for that before forwarding.
     */
    public static class ProxyCallBack extends CallBack<String> {
        private Callback.CommonCallback<String> callback;
        /**
         * Kept as-is in the logs when the constructor receives null params.
         */
        private String uri = "#empty_uri#";
        private String bodyContent = "";

        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams params) {
            this.callback = callback;
            if (params != null) {
                uri = getFullUrl(params);
                bodyContent = getBodyContent(params);
            }
        }

        public static String getFullUrl(ReqParams params) {
            StringBuilder urlBuffer = new StringBuilder();
            if (params != null) {
                List<KeyValue> data = null;
                if (params.isGetMethod()) {
                    data = params.getQueryStringParams();
                } else {
                    data = params.getQueryStringParams();
                }
                if (data != null && data.size() > 0) {
                    urlBuffer.append("?");
                    for (int i = 0; i < data.size(); i++) {
                        KeyValue kv = data.get(i);
                        String key = kv.key;
                        String value = kv.getValueStr();
                        urlBuffer.append(key).append("=").append(value).append("&");
                    }
                    // Removes the trailing "&" left by the loop; this only runs when at least one
                    // pair was appended.
                    urlBuffer.deleteCharAt(urlBuffer.length() - 1);
                }
                return params.getUri() + urlBuffer;
            }
            return "";
        }

        /**
         * A GET has no body, so the marker text "GET METHOD" is logged instead. This depends on
         * setMethod having been called before ProxyCallBack was built, which get, post and postT
         * do.
         */
        private static String getBodyContent(ReqParams params) {
            if (params != null) {
                String bodyContent = "";
                if (params.isGetMethod()) {
                    bodyContent = "GET METHOD";
                } else {
                    bodyContent = params.getBodyContent();
                }
                return bodyContent;
            }
            return "";
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            logInfo("request success start-----------------------------------------");
            logInfo("url:" + uri);
            logInfo("bodyContent:" + bodyContent);

            // Long responses are cut to their first 500 characters for the log, e.g. a
            // 1,200-character body logs characters 0–499. Empty or null results are logged as they
            // are, e.g. "responseBody:null".
            if (!TextUtils.isEmpty(result)) {
                if (result.length() > 500)
                    logInfo("responseBody:" + result.substring(0, 500));
                else
                    logInfo("responseBody:" + result);
            } else {
                logInfo("responseBody:" + result);
            }
            logInfo("request success end-----------------------------------------");

            // Runs before the caller is notified. reportPics catches its own exceptions, so a
            // malformed body cannot stop the caller's onSuccess.
            reportPics(result);

            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            logError("request Error start-----------------------------------------");
            logError("url:" + uri);
            logError("bodyContent:" + bodyContent);
            // Reads ex.getMessage(), so this assumes the client always delivers a non-null
            // throwable.
            logError("error:" + ex.getMessage());
            logError("request Error end-----------------------------------------");
            ex.printStackTrace();

            if (callback != null) {
                callback.onError(ex, isOnCallback);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            super.onCancelled(cex);
            if (callback != null) {
                callback.onCancelled(cex);
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // Progress events are forwarded only when the caller's callback also implements
            // ProgressCallback; otherwise they are dropped silently.
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onLoading(total, current, isDownloading);
            }
        }
    }


    /**
     * Blocking request that returns the body as a String, or null if anything is thrown, so
     * callers must check for null.
     */
    protected static String syncHttp(RequestParams params) {
        try {
            String result = x.http().getSync(params, String.class);

            return result;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the host held by the TJBase singleton.
     */
    protected static ReqParams getReqParams(String suffix) {
        return getReqParams(TJBase.getInstance().getHost(),suffix);
    }

    protected static ReqParams getReqParams(String host,String suffix) {
        // Host and suffix are joined by plain concatenation, so any "/" between them must already
        // be part of one of the two strings.
        ReqParams params = new ReqParams(host + suffix);
        // Zero retries means a failed request is reported once through onError and never resent
        // automatically.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(true);

        return params;
    }

    /**
     * nodeCode is added only when a Node is stored in ConfigKeep; otherwise the request goes out
     * without it.
     */
    protected static void setNodeCode(ReqParams params) {
        Node node = ConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("nodeCode", node.getNodeCode());
        }
    }

    /**
     * Adds the same "memberId" key as setMemberId, and only for a logged-in user.
     */
    protected static void setUserInfoId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * Both the stored node code and picIds must be non-empty, or nothing is sent and null is
     * returned. The null callback means only ProxyCallBack's logging sees the response.
     */
    public static Callback.Cancelable updatePicReportData(String picIds) {
        String uniqueCode = ConfigKeep.getNodeCode();
        if(!TextUtils.isEmpty(picIds) && !TextUtils.isEmpty(uniqueCode)) {
            ReqParams reqParams = getReqParams("updatePicReportData");
            reqParams.addQueryStringParameter("uniqueCode", uniqueCode);
            reqParams.addQueryStringParameter("picIds", picIds);
            return get(reqParams, null);
        }
        return null;
    }

    /**
     * The cheap prefix and substring test skips JSON parsing for most responses. Example:
     * {"suc":1,"data":{"picIds":"4,7"}} leads to updatePicReportData("4,7"). If "picIds" appears
     * but there is no "data" object, filterData returns null, the has() call throws, and the catch
     * block means nothing is reported.
     */
    private static void reportPics(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            if (!(result.startsWith("{") && result.contains("picIds"))) {
                return;
            }
            JSONObject obj = BaseJsonParser.filterData(result);
            String picIds = null;

            if (obj.has("picIds")) {
                picIds = obj.getString("picIds");
            }
            if (TextUtils.isEmpty(picIds)) {
                return;
            }
            updatePicReportData(picIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page number and size go through the Object overload, so they are sent as their
     * String.valueOf text.
     */
    public static void setPageParams(ReqParams reqParams, Page page) {
        reqParams.addQueryStringParameter("pageNo", page.getPageNo());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /**
     * Unlike the endpoint helpers, url is used as given with no host prefix. Entries with an empty
     * key are skipped, and a null or empty value is sent as "". The request is always a POST, with
     * the values carried as query parameters.
     */
    public static void loadData(String url, Map<String, String> map, Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = new ReqParams(url);
        reqParams.setMaxRetryCount(0);
        reqParams.setConnectTimeout(30 * 1000);
        reqParams.setEnableAuthToken(true);
        StringBuilder sb = new StringBuilder();
        sb.append(url).append("?");
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = entry.getValue();
                reqParams.addQueryStringParameter(key, TextUtils.isEmpty(value) ? "" : value);
                sb.append(key).append("=").append(value).append("&");
            }
        }
        post(reqParams, commonCallback);
    }


    /**
     * contentType and contentId become query parameters through String.valueOf; a null contentId
     * is sent as the text "null".
     */
    public static void addTopDataByContent(int contentType, Object contentId, Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = getReqParams("addTopDataByContent");
        reqParams.addQueryStringParameter("contentType", contentType);
        reqParams.addQueryStringParameter("contentId", contentId);
        get(reqParams, commonCallback);
    }

    public static void addTopDataComment(Object commentId, Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = getReqParams("addTopDataComment");
        reqParams.addQueryStringParameter("commentId", commentId);
        get(reqParams, commonCallback);
    }


    /**
     * @param id          自媒体id
     * @Description 查询用户是否订阅该自媒体
     */
    public static void isSubscribe(int id, Callback.CommonCallback<String> commonCallback) {
        // memberId is included only for a logged-in user, and nodeCode only when a node is stored,
        // so either may be missing from the request.
        ReqParams reqParams = getReqParams("isSubscribe");
        reqParams.addQueryStringParameter("id", id);
        setMemberId(reqParams);
        setNodeCode(reqParams);
        post(reqParams, commonCallback);
    }

    /**
     * @param id          自媒体id
     * @Description 订阅自媒体
     */
    public static void subscribeSelfMedia(int id, Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = getReqParams("subscribeSelfMedia");
        reqParams.addQueryStringParameter("id", id);
        setMemberId(reqParams);
        setNodeCode(reqParams);
        post(reqParams, commonCallback);
    }

    /**
     * @param id          自媒体id
     * @Description 取消订阅自媒体
     */
    public static void unSubscribeSelfMedia(int id, Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = getReqParams("unSubscribeSelfMedia");
        reqParams.addQueryStringParameter("id", id);
        setMemberId(reqParams);
        setNodeCode(reqParams);
        post(reqParams, commonCallback);
    }

    /**
     * @Description 添加收藏
     */
    public static void addMemberCollect(Context context, HashMap<String, Object> paramsMap, Callback.CommonCallback<String> commonCallback) {
        // Every entry of paramsMap becomes a query parameter (the map must be non-null). memberId
        // and the Android ID as deviceId are added after it.
        ReqParams reqParams = getReqParams("addMemberCollect");
        reqParams.addQueryMap(paramsMap);
        setMemberId(reqParams);
        setDeviceId(reqParams,context);
        post(reqParams, commonCallback);
    }

    /**
     * @Description 取消收藏
     */
    public static void cancelMemberCollect(Context context, HashMap<String, Object> paramsMap, Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = getReqParams("cancelMemberCollect");
        reqParams.addQueryMap(paramsMap);
        setMemberId(reqParams);
        setDeviceId(reqParams,context);
        post(reqParams, commonCallback);
    }

    /**
     * @Description 检查收藏
     */
    public static void checkMemberCollect(Context context, HashMap<String, Object> paramsMap, Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = getReqParams("checkMemberCollect");
        reqParams.addQueryMap(paramsMap);
        setMemberId(reqParams);
        setDeviceId(reqParams,context);
        post(reqParams, commonCallback);
    }





    /**
     * Same check as setMemberId, but under the key "userId"; both helpers send User.getUserId().
     */
    protected static void setUserId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("userId", user.getUserId());
        }
    }
    protected static void setMemberId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * Adds memberId and mobilePhone together, and only for a logged-in user.
     */
    protected static void setMemberPhone(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
            params.addQueryStringParameter("mobilePhone", user.getPhone());
        }
    }

    protected static void setDeviceId(ReqParams params ,Context context) {
        // deviceId is added unconditionally, so context must be usable by
        // DeviceUtils.getAndroidID.
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID(context));
    }

    /**
     * Goes through getT, so the typed callback bypasses ProxyCallBack logging and picture
     * reporting.
     */
    public static <T> void getAgreementInfo(final Callback.CommonCallback<T> callback) {
        ReqParams reqParams = getReqParams("getAgreement");
        reqParams.addQueryStringParameter("type", 2);
        setNodeCode(reqParams);
        getT(reqParams, callback);
    }

    /**
     * RequestParams with Object overloads that convert values with String.valueOf. A null argument
     * is therefore sent as the text "null", not left out.
     */
    public static class ReqParams extends RequestParams {

        public ReqParams(final String uri) {
            super(uri);
        }

        public void addBodyParameter(String name, Object o) {
            String value = String.valueOf(o);
            // value has static type String, so this call resolves to the inherited (String,
            // String) method rather than calling itself again.
            this.addBodyParameter(name, value);
        }

        public void addQueryStringParameter(String name, Object o) {
            String value = String.valueOf(o);
            this.addQueryStringParameter(name, value);
        }

        /**
         * Walks the HashMap's key set, whose order is not defined, so parameter order can differ
         * between calls. A null map throws.
         */
        public void addQueryMap(HashMap<String, Object> paramsMap) {
            Set<String> keys = paramsMap.keySet();
            for (String key : keys) {
                addQueryStringParameter(key, paramsMap.get(key));
            }
        }

        public void addBodyMap(HashMap<String, Object> paramsMap) {
            Set<String> keys = paramsMap.keySet();
            for (String key : keys) {
                addBodyParameter(key, paramsMap.get(key));
            }
        }

        /**
         * Only correct once setMethod has been called; get, post, getT and postT all call it
         * before use.
         */
        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }

        public void setEnableDES(boolean enableDES) {
        }

        public void setEnableAuthToken(boolean enableAuthToken) {
        }

    }


    /**
     * Description： AuthToken
     */
    public static class AuthToken {

        /**
         * Chooses query parameters for GET and body parameters otherwise, then sorts them by key
         * in a TreeMap; a repeated key keeps its last value. The sorted pairs are joined, a fixed
         * suffix is added after "?", and the result is MD5-hashed. "?" plus the current epoch
         * milliseconds is appended, the string is Base64-encoded without line wraps, and it is
         * passed through StrMd5.reverse. Returns null when params is null or has no parameters of
         * the chosen kind.
         */
        public static String getAuthToken(ReqParams params) {
            if (params == null) {
                return null;
            }
            List<KeyValue> params_list = null;
            if (params.isGetMethod()) {
                params_list = params.getQueryStringParams();
            } else {
                params_list = params.getBodyParams();
            }
            if (params_list == null || params_list.size() == 0) {
                return null;
            }
            SortedMap<String, String> map = new TreeMap<String, String>();
            for (int i = 0; i < params_list.size(); i++) {
                KeyValue kv = params_list.get(i);
                map.put(kv.key, kv.getValueStr());
            }
            String p = combinationParam(map);
            p = p + "?YOUR_AUTH_SALT";
            String md5 = StrMd5.MD5(p);
            String token = md5 + "?" + System.currentTimeMillis();
            String token_base64 = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
            token_base64 = StrMd5.reverse(token_base64);
            return token_base64;
        }

        /**
         * Joins entries in key order, e.g. {b=2, a=1} gives "a=1&b=2". An empty map makes
         * deleteCharAt(-1) throw; getAuthToken avoids this by returning early on empty lists.
         */
        public static String combinationParam(SortedMap<String, String> map) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                builder.append(key).append("=").append(value).append("&");
            }
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
    }
}
