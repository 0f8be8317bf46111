/*
 * Builds the app's HTTP requests to its content, member, live, activity, shop and upload services
 * on top of xUtils, and routes each response through one logging proxy. Most endpoint methods get
 * a ReqParams from getReqParams, which joins the TJBase host and a service name and sets no
 * retries and a 30-second connect timeout. They then add query or body values, partly through
 * shared helpers such as setNodeCode, setUserInfoId, setDeviceId and setPageParams, and finish
 * with get or post. Those two store the HTTP method on the params before request wraps the
 * caller's callback in ProxyCallBack. The proxy snapshots the URL and body, logs the outcome,
 * starts a picture report when a success body carries picIds, and forwards each event to the
 * caller. Shared state is read at call time from the TJBase, ConfigKeep and User singletons, and
 * AuthToken derives a signed token from a request's sorted parameters.
 */
package cn.solmelio.dmggpt.api;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.o2o.bean.PageOne;
import cn.solmelio.dmggpt.utils.DeviceUtils;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.utils.StrMd5;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every member is static or a static nested class, so callers use the endpoint wrappers directly
 * without creating an instance.
 */
public class Api {
    /**
     * Connect timeout in milliseconds, 30 000 ms or 30 seconds. getReqParams and
     * getPartyMediaSystemLive apply it, and the upload and configuration methods later overwrite
     * it with their own values.
     */
    public static final int TIMEOUT = 30000;
    /**
     * One log tag shared by logI and logE, so the start and end blocks that ProxyCallBack writes
     * for each request can be filtered together.
     */
    public static final String TAG = "Api";

    private static void logI(String msg) {

        Log.i(TAG, msg);

    }

    private static void logE(String msg) {

        Log.e(TAG, msg);

    }

    /**
     * 上报图片数据
     */
    private static void reportPics(String successMsg) {
        // This runs for each successful response before the caller's onSuccess. Any exception from
        // parsing or reporting is printed and swallowed here, so a malformed body can never stop
        // the caller's callback from being reached.
        try {
            // Empty or null bodies carry nothing to report, so the method leaves before any
            // parsing is attempted.
            if (TextUtils.isEmpty(successMsg)) {
                return;
            }

            // Only text that starts with '{' is handed to the parser, so arrays, plain text and
            // HTML error pages are skipped cheaply instead of throwing inside filterData.
            if (!successMsg.startsWith("{")) {
                return;
            }
            JSONObject jSONObject = JsonParser.filterData(successMsg);
            // picIds stays null when the field is absent, and the emptiness check below then
            // treats that the same as an empty value.
            String picIds = null;
            if (jSONObject.has("picIds")) {
                picIds = jSONObject.getString("picIds");
            }

            // A report is sent only for a present, non-empty value, which is passed on unchanged.
            // For example, a body whose picIds field is "12,15" leads to
            // updatePicReportData("12,15").
            if (TextUtils.isEmpty(picIds)) {
                return;
            }
            // The report is itself a get through ProxyCallBack, so its response also comes back
            // through this method. It starts another report only if that response carries its own
            // non-empty picIds.
            updatePicReportData(picIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * get请求
     *
     * @param reqParams
     * @param callback
     * @return
     */
    public static Callback.Cancelable get(ReqParams reqParams, Callback.CommonCallback<String> callback) {
        // The method has to be stored on the params before request builds the proxy.
        // ProxyCallBack.getBodyContent and AuthToken.getAuthToken read isGetMethod to decide
        // whether the query or the body parameters are the relevant ones.
        reqParams.setMethod(HttpMethod.GET);

        // Returns the xUtils Cancelable so the caller can abort the request. Many wrappers below
        // ignore this value and return void.
        return request(HttpMethod.GET, reqParams, callback);
    }

    /**
     * Post请求
     *
     * @param reqParams
     * @param callback
     * @return
     */
    public static Callback.Cancelable post(ReqParams reqParams, Callback.CommonCallback<String> callback) {
        // With POST set, ProxyCallBack logs the real body content instead of the "GET METHOD"
        // marker, and AuthToken signs the body parameters instead of the query string.
        reqParams.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, reqParams, callback);
    }

    /**
     * The single dispatch point used by get and post. The caller's callback is never handed to
     * xUtils directly; each event goes through ProxyCallBack first.
     */
    private static Callback.Cancelable request(HttpMethod method, ReqParams requestParams, Callback.CommonCallback<String> callback) {

        // The proxy is built here, after the caller has finished adding parameters, so the URL and
        // body it captures for logging are complete. A null callback is allowed because the proxy
        // checks for null before forwarding.
        return x.http().request(method, requestParams, new ProxyCallBack(callback, requestParams));
    }

    /**
     * Blocks the calling thread until xUtils getSync returns. Any Throwable, including network
     * errors and timeouts, is printed and becomes a null result, so callers must treat null as
     * failure. No ProxyCallBack is involved, so this path does no logging and no picture
     * reporting.
     */
    protected static String syncHttp(RequestParams reqParams) {
        String result = null;
        try {
            result = x.http().getSync(reqParams, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    private static ReqParams getReqParams(String serviceName) {

        // The host is read from the TJBase singleton on every call, so a host changed at runtime
        // applies to the next request built here.
        TJBase tjBase = TJBase.getInstance();
        return getReqParams(tjBase.getHost(), serviceName);

    }

    private static ReqParams getReqParams(String baseUrl, String serviceName) {

        // The URL is plain string concatenation with no separator added. For example, host "H/"
        // and service "listNode" give "H/listNode", so the configured host must already end with
        // the path separator.
        ReqParams reqParams = new ReqParams(baseUrl + serviceName);
        reqParams.setMaxRetryCount(0);// 设置失败重试次数,不使用X自带重试
        reqParams.setConnectTimeout(TIMEOUT);
        // Every request built here carries this flag, while the upload methods set it to false
        // afterwards on their own params.
        reqParams.setEnableAuthToken(true);// 是否启用AuthToken 赋值
        return reqParams;

    }

    /**
     * 获取启动广告
     *
     * @param unionId
     * @param callback
     * @return
     */
    public static Callback.Cancelable getStartAdForUnion(String unionId, Callback.CommonCallback<String> callback) {
        // Same service as getStartAdForNode, but filtered by union under the "unionId" key, and it
        // keeps the default cookie handling.
        ReqParams reqParams = getReqParams("getStartAd");
        reqParams.addQueryStringParameter("unionId", unionId);

        return get(reqParams, callback);
    }

    /**
     * 获取启动广告
     *
     * @param nodeId
     * @param callback
     * @return
     */
    public static Callback.Cancelable getStartAdForNode(String nodeId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getStartAd");
        // The node id is sent under the key "code", not "nodeId".
        reqParams.addQueryStringParameter("code", nodeId);
        reqParams.setUseCookie(false);// 不使用cookie
        // Under HTTP conditional-request rules a server may answer 304 only when If-None-Match
        // matches the current entity tag. A fresh random UUID on every call effectively never
        // matches, so a full body is returned each time.
        reqParams.addHeader("If-None-Match", UUID.randomUUID().toString());// 添加如下头,使得不使用服务端缓存机制
        return get(reqParams, callback);
    }

    /**
     * 获取焦稿
     *
     * @param nodeCode
     * @param callback
     * @return
     */
    public static Callback.Cancelable getHomePageData(String nodeCode, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getHomePageData");
        reqParams.addQueryStringParameter("nodeCode", nodeCode);
        // The int 1 goes through ReqParams' Object overload and is sent as the string "1".
        reqParams.addQueryStringParameter("publishFlag", 1);
        return get(reqParams, callback);
    }

    /**
     * 获取加盟节点信息
     *
     * @param callback
     * @return
     */
    public static Callback.Cancelable listNode(int unionId, Callback.CacheCallback<String> callback) {
        ReqParams reqParams = getReqParams("listNode");
        // An id of 0 or below leaves the unionId key out entirely rather than sending 0.
        if (unionId > 0) {
            reqParams.addQueryStringParameter("unionId", unionId);
        }
        return get(reqParams, callback);
    }

    /**
     * 获取订阅栏目
     *
     * @param callback
     * @return
     */
    public static Callback.Cancelable listSubscribeColumn(String nodeCode, String contentType, Callback.CommonCallback<String> callback) {
        // Both values are sent as given. A null String goes to the inherited String overload, not
        // through String.valueOf.
        ReqParams reqParams = getReqParams("listSubscribeColumn");
        reqParams.addQueryStringParameter("nodeCode", nodeCode);
        reqParams.addQueryStringParameter("contentType", contentType);
        return get(reqParams, callback);
    }

    /**
     * 根据父栏目id获取子栏目，子专题集合
     *
     * @param parentId 栏目id
     */

    public static void listChannelByParentId(int parentId,
                                             Callback.CommonCallback<String> callback) {
        // The returned Cancelable is dropped, so callers of this and the other void wrappers
        // cannot cancel the request.
        ReqParams reqParams = getReqParams("listChannelByParentId");
        reqParams.addQueryStringParameter("parentId", parentId);
        get(reqParams, callback);
    }

    /**
     * 根据父id（栏目和专题）获取子栏目，子节目
     *
     * @param parentId 父id
     */

    public static void getChildrenByParentId(int parentId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getChildrenByParentId");
        reqParams.addQueryStringParameter("parentId", parentId);
        get(reqParams, callback);
    }

    /**
     * 搜索内容
     */
    public static void searchContent(String word, PageOne pageOne, Callback.CommonCallback<String> callback) throws Throwable {
        // The search scope is the node stored in ConfigKeep, added only when one exists. Paging
        // comes from a PageOne rather than a Page.
        ReqParams reqParams = getReqParams("searchContent");
        reqParams.addQueryStringParameter("word", word);
        setNodeCode(reqParams);
        setPageOneParams(reqParams, pageOne);
        get(reqParams, callback);
    }

    /**
     * 搜索内容
     */
    public static void searchContent(String word, PageOne pageOne, int contentType,
                                     Callback.CommonCallback<String> callback) throws Throwable {
        // Same as the first searchContent plus a contentType filter. The int is converted to its
        // decimal string by ReqParams.
        ReqParams reqParams = getReqParams("searchContent");
        reqParams.addQueryStringParameter("word", word);
        reqParams.addQueryStringParameter("contentType", contentType);
        setNodeCode(reqParams);
        setPageOneParams(reqParams, pageOne);
        get(reqParams, callback);
    }

    /**
     * 搜索内容
     */
    public static void searchContent(String word, Page page, int contentType,
                                     Callback.CommonCallback<String> callback) throws Throwable {
        // Identical to the PageOne variant with contentType except that paging comes from a Page,
        // so the two overloads send the same keys.
        ReqParams reqParams = getReqParams("searchContent");
        reqParams.addQueryStringParameter("word", word);
        reqParams.addQueryStringParameter("contentType", contentType);
        setNodeCode(reqParams);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }


    /**
     * 获取热搜词
     *
     * @param page     页码
     * @param callback 回调
     * @throws Throwable
     */

    public static void listHotSearchWord(Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Paging keys are added before nodeCode. The order matters only for the logged URL,
        // because AuthToken sorts keys before signing.
        ReqParams reqParams = getReqParams("listHotSearchWord");
        setPageParams(reqParams, page);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 获取热榜
     *
     * @param callback
     */

    public static void getRankings(Callback.CommonCallback<String> callback) {
        get(getReqParams(TJBase.getInstance().getBBHost(), "v2/rankings"), callback);
    }

    /**
     * 获取热词
     *
     * @param callback
     */

    public static void getHotWords(Callback.CommonCallback<String> callback) {
        get(getReqParams(TJBase.getInstance().getBBHost(), "v2/hotWords"), callback);
    }


    /**
     * 专题/栏目接口
     *
     * @param column 当前id
     * @param page
     * @param callback 回调
     */

    public static void getColumnHomePageData(int column, Page page, Callback.CommonCallback<String> callback) {
        // Besides paging, each call asks for a fixed 5 focus items and only published content
        // (publishFlag 1).
        ReqParams reqParams = getReqParams("getColumnHomePageData");
        reqParams.addQueryStringParameter("column", column);
        reqParams.addQueryStringParameter("publishFlag", 1);
        reqParams.addQueryStringParameter("focusNo", 5);//焦稿个数
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 获取图文稿件
     *
     * @param cId      专题内容关联栏目
     * @param fromFlag 稿件类型
     * @param callback 回调
     */

    public static void getImageTextContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) {
        // Device id is always attached, but memberId only for a logged-in user, so guests get the
        // same request minus memberId.
        ReqParams reqParams = getReqParams("getImageTextContentById");
        reqParams.addQueryStringParameter("contentId", contentId);//内容id
        reqParams.addQueryStringParameter("fromFlag", fromFlag);//内容类型 0(新闻)，1(活动)，2(问卷)，3(投票)，4(音频节目)，5(额外)，6(视频) 7(图集)
        // For example, fromFlag equal to SPECIAL's flag with cId 12 adds cId=12. The same fromFlag
        // with cId 0, or any other fromFlag, leaves cId out.
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);//专题内容关联栏目，非必传
        }
        setDeviceId(reqParams);
        setUserInfoId(reqParams);//memberId 用户id
        get(reqParams, callback);
    }

    /**
     * 获取视频稿件
     */

    public static void getVideoContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) throws Throwable {
        // Same parameter rules as getImageTextContentById, sent to the video service.
        ReqParams reqParams = getReqParams("getVideoContentById");
        reqParams.addQueryStringParameter("contentId", contentId);//内容id
        reqParams.addQueryStringParameter("fromFlag", fromFlag);//内容类型 0(新闻)，1(活动)，2(问卷)，3(投票)，4(音频节目)，5(额外)，6(视频) 7(图集)
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);//专题内容关联栏目，非必传   其他传入 0
        }
        setDeviceId(reqParams);
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * 获取图集
     */
    public static void getAtlasContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) throws Throwable {
        // Same parameter rules as the image-text and video variants, sent to the atlas service.
        ReqParams reqParams = getReqParams("getAtlasContentById");
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        setDeviceId(reqParams);
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * 获取专题
     */
    public static void getSpecialContentById(int contentId, Callback.CommonCallback<String> callback) throws Throwable {
        // Unlike the other detail methods, no deviceId is attached here, only the optional
        // memberId.
        ReqParams reqParams = getReqParams("getSpecialContentById");
        reqParams.addQueryStringParameter("contentId", contentId);//专题id
        setUserInfoId(reqParams);//memberId 用户id
        get(reqParams, callback);
    }

    /**
     * 广告详情
     *
     * @param adId     广告id
     * @param callback 回调
     */

    public static void getPlAdInfo(int adId, Callback.CommonCallback<String> callback) {
        // memberId is added only when a user is logged in.
        ReqParams reqParams = getReqParams("getPlAdInfo");
        reqParams.addQueryStringParameter("adId", adId);
        setUserInfoId(reqParams);//memberId 用户id
        get(reqParams, callback);
    }

    /**
     * 外链稿件
     *
     * @param contentId 外链id
     * @param fromFlag  稿件类型
     * @param cId       专题内容
     * @param callback  回调
     */

    public static void getOuterLinkById(int contentId, int fromFlag, int cId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getOuterLinkById");
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("fromFlag", fromFlag);
        // Unlike the other detail methods, cId is added whenever fromFlag is the special flag,
        // even when it is 0.
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag()) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        // The fixed "app" value marks where the collection record came from, as the inline comment
        // lists.
        reqParams.addQueryStringParameter("site", "app");//采集记录来源  app:终端  h5:外部
        setUserInfoId(reqParams);//memberId 用户id
        get(reqParams, callback);
    }

    /**
     * 根据文章id和文章类型获取评论
     *
     * @param contentId 评论id
     * @param type      类型
     * @param page      页码
     * @param callback  回调
     */

    public static void listCommentByContentIdAndType(int contentId, int type, Page page,
                                                     Callback.CommonCallback<String> callback) {
        // The same three inputs as newListCommentByContentIdAndType, sent to the older service
        // name.
        ReqParams reqParams = getReqParams("listCommentByContentIdAndType");
        reqParams.addQueryStringParameter("contentId", contentId);//内容id
        reqParams.addQueryStringParameter("type", type);//内容的类型
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 新评论，后台插入数据
     *
     * @return
     */
    public static void newListCommentByContentIdAndType(int contentId, int type, Page page,
                                                        Callback.CommonCallback<String> callback) {
        // Same keys as listCommentByContentIdAndType, sent to the newer service.
        ReqParams reqParams = getReqParams("newListCommentByContentIdAndType");
        reqParams.addQueryStringParameter("contentId", contentId);//内容id
        reqParams.addQueryStringParameter("type", type);//内容的类型 1.文字 2.音频 3.文字+回复 4.文字+引用
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 获取投票列表
     *
     * @param page
     * @param callback
     */

    @Deprecated
    public static void listBallot(Page page, Callback.CommonCallback<String> callback) {
        // Paging and the optional node code are the only filters.
        ReqParams reqParams = getReqParams("listBallot");
        setPageParams(reqParams, page);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 获取投票详情
     *
     * @param id       投票id
     * @param callback
     */

    @Deprecated
    public static void ballotDetailed(int id, int cId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("ballotDetailed");
        reqParams.addQueryStringParameter("id", id);//投票id
        // A cId of 0 leaves the key out.
        if (cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);//cId:内容id
        }
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * 投票操作
     *
     * @param memberId 会员ID
     * @param ballotId 投票ID
     * @param itemIds  投票选项,多个id拼接成格式如：“97,96”
     * @return
     */

    @Deprecated
    public static void addBallotData(int memberId, String ballotId, String itemIds,
                                     Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addBallotData");
        // memberId here comes from the argument, not from the User singleton as in the helper
        // methods.
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("ballotId", ballotId);
        reqParams.addQueryStringParameter("itemIds", itemIds);
        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }

    /**
     * 新增置顶
     */
    public static void addTopDataComment(String commentId, Callback.CommonCallback<String> callback) {
        // The comment id is sent as given and no user information is attached.
        ReqParams reqParams = getReqParams("addTopDataComment");
        reqParams.addQueryStringParameter("commentId", commentId);//评论id
        get(reqParams, callback);
    }

    /**
     * 访谈留言增加点赞数
     */

    public static void topGuestSpeech(String speechId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("topGuestSpeech");
        // This String overload and the int overload further down call the same service with the
        // same key.
        reqParams.addQueryStringParameter("speechId", speechId);//评论id
        get(reqParams, callback);
    }

    /**
     * 增加评论
     *
     * @param contentType    内容类别
     * @param contentId      内容id
     * @param cId            cId:关联栏目(主要针对专题稿件)
     * @param comment        评论内容
     * @param contentTitle   文章名
     * @param contentKeyword 文章关键字
     * @param contentCode    文章所属的节点
     * @param callback       回调
     */
    public static void addCommentData(int contentType, int contentId, int cId, String comment,
                                      String contentTitle, String contentKeyword, String contentCode,
                                      Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("addCommentData");
        // The content fields go in as body parameters through ReqParams' Object overload. Ints
        // such as contentType become decimal strings, and Strings reach the inherited String
        // overload.
        reqParams.addBodyParameter("contentType", contentType);
        reqParams.addBodyParameter("contentId", contentId);
        reqParams.addBodyParameter("comment", comment);
        reqParams.addBodyParameter("contentTitle", contentTitle);
        reqParams.addBodyParameter("contentKeyword", contentKeyword);
        reqParams.addBodyParameter("contentCode", contentCode);
        // cId is a query parameter, unlike the body fields above, and is left out when 0.
        if (cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        // setUserInfo adds memberId whatever the login state, and setNodeCode adds nodeCode only
        // when a node is stored.
        setUserInfo(reqParams);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 发评论 参数全的
     */
    public static void addCommentData(int contentType, int contentId, int cId, int fromFlag, String comment,
                                      String contentTitle, String contentKeyword, String contentCode,
                                      String pictureIds, String parentId, int type,
                                      int guestSpeechId,
                                      int audioStreamId,
                                      String position,
                                      String longitudeLatitude,
                                      Callback.CommonCallback<String> callback) throws Throwable {
        // The full form of addCommentData. It adds reply, audio, location and guest-speech fields
        // to the same service and uses the same cId and user rules as the short form.
        ReqParams reqParams = getReqParams("addCommentData");
        reqParams.addBodyParameter("contentType", contentType);//comment 表中
        reqParams.addBodyParameter("contentId", contentId);//comment 表中
        reqParams.addBodyParameter("comment", comment);   //评论内容
        reqParams.addBodyParameter("fromFlag", fromFlag);//内容类型 0(新闻)，1(活动)，2(问卷)，3(投票)，4(音频节目)，5(额外)，6(视频) 7(图集)


        reqParams.addBodyParameter("contentTitle", contentTitle);//评论中涉及原生评论 (题目和图片) 尽量填写
        reqParams.addBodyParameter("contentKeyword", contentKeyword);
        reqParams.addBodyParameter("contentCode", contentCode);
        reqParams.addBodyParameter("pictureIds", pictureIds);//文章图片id 多个id以逗号分隔
        //回复一些拼接 二级评论 parentId
        reqParams.addBodyParameter("parentId", parentId);  // 多个parentId以逗号分隔
        // 评论的类型
        reqParams.addBodyParameter("type", type); //1.文字 2.音频 3.文字+回复 4.文字+引用
        reqParams.addBodyParameter("audioStreamId", audioStreamId);
        // Null or empty position text is replaced by "", so the key is always present with an
        // empty value.
        reqParams.addBodyParameter("position", TextUtils.isEmpty(position) ? "" : position);
        // Same normalisation as position: the coordinates key is always sent, empty when no
        // location was given.
        reqParams.addBodyParameter("longitudeLatitude", TextUtils.isEmpty(longitudeLatitude) ? "" : longitudeLatitude);
        // 现场留言需要的参数 其他的评论不传默认是 0
        reqParams.addBodyParameter("guestSpeechId", guestSpeechId);

        // cId is again a query parameter and is left out when 0, as in the short form.
        if (cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);//专题内容关联栏目，非必传 其他传入 0
        }

        setUserInfo(reqParams);//memberId 用户id
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 添加置顶
     *
     * @param contentType
     * @param contentId
     * @param callback
     */

    public static void addTopDataByContent(int contentType, int contentId, Callback.CommonCallback<String> callback) {
        // No user or node information is attached, only the content type and id.
        ReqParams reqParams = getReqParams("addTopDataByContent");
        reqParams.addQueryStringParameter("contentType", contentType);
        reqParams.addQueryStringParameter("contentId", contentId);
        get(reqParams, callback);
    }


    /**
     * Reads the persisted Node from ConfigKeep on each call. With no node stored, the nodeCode key
     * is left out rather than sent empty.
     */
    protected static void setNodeCode(ReqParams reqParams) {
        Node node = ConfigKeep.getNode();
        if (node != null) {
            reqParams.addQueryStringParameter("nodeCode", node.getNodeCode());
        }
    }

    /**
     * Adds memberId whatever the login state, taking whatever getUserId returns from the
     * singleton.
     */
    protected static void setUserInfo(ReqParams reqParams) {

        // Compare setUserInfoId, which adds the same key only for a logged-in user.
        reqParams.addQueryStringParameter("memberId", User.getInstance().getUserId());
    }

    /**
     * Adds memberId only when a User instance exists and reports being logged in. Guests send no
     * memberId at all.
     */
    protected static void setUserInfoId(ReqParams reqParams) {

        User user = User.getInstance();

        if (user != null && user.isLogined()) {
            reqParams.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * Adds memberId and mobilePhone together: both for a logged-in user, neither otherwise.
     */
    protected static void setMemberPhone(ReqParams reqParams) {

        User user = User.getInstance();

        if (user != null) {
            if (user.isLogined()) {
                reqParams.addQueryStringParameter("memberId", user.getUserId());
                reqParams.addQueryStringParameter("mobilePhone", user.getPhone());
            }
        }
    }

    /**
     * 设置分页请求参数
     *
     * @param reqParams
     * @param page
     */
    private static void setPageParams(ReqParams reqParams, Page page) {
        // Uses the Page's pageNo, not getCurrentPage as getHuodongData does. Both values become
        // decimal strings.
        reqParams.addQueryStringParameter("pageNo", page.getPageNo());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /**
     * 设置分页请求参数
     *
     * @param reqParams
     * @param page
     */
    private static void setPageOneParams(ReqParams reqParams, PageOne page) {
        // Same keys as setPageParams but read from the PageOne type used by the PageOne search
        // overload.
        reqParams.addQueryStringParameter("pageNo", page.getPageNo());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /**
     * 获取视频直播间
     */
    public static void listLiveroom(int publishFlag, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // The caller chooses the publish state instead of getting a fixed 1, unlike
        // getHomePageData.
        ReqParams reqParams = getReqParams("listLiveroom");
        reqParams.addQueryStringParameter("publishFlag", publishFlag);//发布状态 发布状态 -1草稿箱 1已发布 2已预发布
        setNodeCode(reqParams);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }


    /**
     * 根据标签id去获取直播间信息
     */
    public static void listLiveroomsByTags(int publishFlag, Page page, String tags, Callback.CommonCallback<String> callback) throws Throwable {
        // Sent to the live host from TJBase rather than the default host, with the same retry and
        // timeout settings.
        ReqParams live = getReqParams(TJBase.getInstance().getLiveHost(), "listLiveroomsByTags");
        live.addQueryStringParameter("publishFlag", publishFlag);//发布状态 发布状态 -1草稿箱 1已发布 2已预发布
        live.addQueryStringParameter("tags", tags);//标签id
        setNodeCode(live);
        setPageParams(live, page);
        get(live, callback);
    }

    /**
     * 标签信息接口
     *
     * @param callback
     * @throws Throwable
     */
    public static void listLiveroomTags(Callback.CommonCallback<String> callback) throws Throwable {
        // Live host. Only the optional node code is sent.
        ReqParams reqParams = getReqParams(TJBase.getInstance().getLiveHost(), "listLiveroomTags");
        setNodeCode(reqParams);
        get(reqParams, callback);
    }


    /**
     * 获取嘉宾详情
     *
     * @param callback
     * @throws Throwable
     */
    public static void getGuestInfoByGuestid(int guestid, Callback.CommonCallback<String> callback) throws Throwable {
        // The argument guestid is sent under the key "guestId".
        ReqParams reqParams = getReqParams("getGuestInfoByGuestid");
        reqParams.addQueryStringParameter("guestId", guestid);
        get(reqParams, callback);
    }

    /**
     * 获取嘉宾留言
     *
     * @param callback
     * @throws Throwable
     */
    public static void listGuestReviewByLiveroomidAndSpeechId(int liveroomid, String speechId, Page page,
                                                              Callback.CommonCallback<String> callback) throws Throwable {
        // Only pageSize is sent from the Page. No page number key is added here, unlike
        // setPageParams.
        ReqParams reqParams = getReqParams(TJBase.getInstance().getLiveHost(), "listGuestReviewByLiveroomidAndSpeechId");
        reqParams.addQueryStringParameter("liveroomid", liveroomid);
        reqParams.addQueryStringParameter("speechId", speechId);
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        get(reqParams, callback);
    }


    /**
     * 根据直播篇ID去获取直播间信息
     */
    public static void getLiveroomInfo(int liveroomId, int cid, Callback.CommonCallback<String> callback)
            throws Throwable {
        // A cid of 0 leaves the cId key out. memberId is added only when logged in.
        ReqParams reqParams = getReqParams(TJBase.getInstance().getLiveHost(), "getLiveroomInfo");
        reqParams.addQueryStringParameter("liveroomId", liveroomId);
        if (cid != 0) {
            reqParams.addQueryStringParameter("cId", cid);
        }
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }


    /**
     * 获取我的推流列表
     *
     * @param page
     * @param callback
     */
    public static void getMyLiveRoomList(Page page, Callback.CommonCallback<String> callback) {
        // Sent as POST, so the proxy logs its body content. The user's id and phone are attached
        // only when logged in.
        ReqParams reqParams = getReqParams("getMyPushLiveRoomList");
        setPageParams(reqParams, page);
        setNodeCode(reqParams);
        setMemberPhone(reqParams);
        post(reqParams, callback);
    }

    /**
     * 获取物品列表
     */
    public static void listDrawRaffle(Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Paging and the optional node code are the only parameters.
        ReqParams reqParams = getReqParams("listDrawRaffle");
        setNodeCode(reqParams);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 获取中奖记录
     */

    public static void listAwardLogsByMemberId(int memberId, Page page, Callback.CommonCallback<String> callback)
            throws Throwable {
        // memberId is taken from the argument, not the User singleton.
        ReqParams reqParams = getReqParams("listAwardLogsByMemberId");
        reqParams.addQueryStringParameter("memberId", memberId);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 获取用户剩余抽奖次数
     */

    @Deprecated
    public static void getDrawRaffleTimes(int drawRaffleId, int memberId, int freeFlag, Callback.CommonCallback<String> callback)
            throws Throwable {
        // Every value comes from the arguments. No node or login information is added.
        ReqParams reqParams = getReqParams("getDrawRaffleTimes");
        reqParams.addQueryStringParameter("drawRaffleId", drawRaffleId);
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("freeFlag", freeFlag);//freeFlag 免费抽奖标志
        get(reqParams, callback);
    }


    /**
     * 抽奖操作
     */
    @Deprecated
    public static void doDrawRaffle(int surplusTimes, int drawRaffleId, int memberId, int freeFlag, Callback.CommonCallback<String> callback) throws Throwable {
        // The caller supplies the remaining count, and it is sent as given.
        ReqParams reqParams = getReqParams("doDrawRaffle");
        reqParams.addQueryStringParameter("drawRaffleId", drawRaffleId);
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("surplusTimes", surplusTimes); //surplusTimes 用户剩余抽奖次数
        reqParams.addQueryStringParameter("freeFlag", freeFlag);// freeFlag 免费抽奖标志
        get(reqParams, callback);
    }

    /**
     * 根据id获取抽奖详情
     */
    @Deprecated
    public static void findOneDrawRaffleById(int id, int cid, Callback.CommonCallback<String> callback) throws Throwable {
        // A cid of 0 leaves cId out. memberId is added only for a logged-in user.
        ReqParams reqParams = getReqParams("findOneDrawRaffleById");
        reqParams.addQueryStringParameter("id", id);
        if (cid != 0) {
            reqParams.addQueryStringParameter("cId", cid);
        }
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * 根据抽奖ID获取奖品信息
     */
    @Deprecated
    public static void listAwardByDrawRaffleId(int drawRaffleId, Callback.CommonCallback<String> callback) throws Throwable {
        // Only the raffle id is sent.
        ReqParams reqParams = getReqParams("listAwardByDrawRaffleId");
        reqParams.addQueryStringParameter("drawRaffleId", drawRaffleId);
        get(reqParams, callback);
    }

    /**
     * 积分明细
     */

    public static void getIntegralData(int memberId, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Calls the service named "scoreDetails" despite the method name.
        ReqParams reqParams = getReqParams("scoreDetails");
        reqParams.addQueryStringParameter("memberId", memberId);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 获取签到时间页面
     */

    public static void getUserBookinData(int memberId, String month, Callback.CommonCallback<String> callback) throws Throwable {

        // Same service and keys as getUserBookinInfo, but with an int member id and no returned
        // Cancelable.
        ReqParams reqParams = getReqParams("getSigntime");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("month", month);
        get(reqParams, callback);
    }

    /**
     * 获取活动
     *
     * @param callback 回调
     */
    public static void getHuodongData(String nodeCode, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // The node code comes from the argument rather than ConfigKeep.
        ReqParams reqParams = getReqParams("listActivity");
        reqParams.addQueryStringParameter("nodeCode", nodeCode);
        // Here pageNo is taken from getCurrentPage, while setPageParams uses getPageNo for the
        // same key.
        reqParams.addQueryStringParameter("pageNo", page.getCurrentPage());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        get(reqParams, callback);
    }

    /**
     * Lists activities for the member id given as a String. No paging is sent.
     */
    public static void getHuodongDataByMemberId(String memberId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("listActivitiesByMemberId");
        reqParams.addQueryStringParameter("memberId", memberId);
        get(reqParams, callback);
    }

    // 获取用户作品
    public static void getUserWorkByMemberId(String memberId, int sortType, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Paging keys are added inline with the same names and getters as setPageParams.
        ReqParams reqParams = getReqParams("listApplyFormByMemberId");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("sortType", sortType);
        reqParams.addQueryStringParameter("pageNo", page.getPageNo());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        get(reqParams, callback);
    }

    /**
     * 获取活动详情
     *
     * @param callback 回调
     */
    public static void getHuodongDetailData(int activityId, int cId, Callback.CommonCallback<String> callback) {
        // memberId is added only when logged in. A cId of 0 is left out.
        ReqParams reqParams = getReqParams("getActivityById");
        reqParams.addQueryStringParameter("activityId", activityId);
        setUserInfoId(reqParams);
        if (cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);
        }

        get(reqParams, callback);
    }

    /**
     * Both ids come from the arguments. No login state is read here.
     */
    public static void getUserApplyStatus(int activityId, int memberId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getApplyStatus");
        reqParams.addQueryStringParameter("activityId", activityId);
        reqParams.addQueryStringParameter("memberId", memberId);
        get(reqParams, callback);
    }

    /**
     * Checks apply status by phone number instead of member id.
     */
    public static void getApplyStatusByActivityIdAndPhone(int activityId, String phone, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getApplyStatusByActivityIdAndPhone");
        reqParams.addQueryStringParameter("activityId", activityId);
        reqParams.addQueryStringParameter("phone", phone);
        get(reqParams, callback);
    }

    /**
     * Only the activity id is sent.
     */
    public static void getApplyMemberModelByActivityId(int activityId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getApplyMemberModelByActivityId");
        reqParams.addQueryStringParameter("activityId", activityId);
        get(reqParams, callback);
    }

    /**
     * Only the activity id is sent.
     */
    public static void getApplyFormModelByActivityId(int activityId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getApplyFormModelByActivityId");
        reqParams.addQueryStringParameter("activityId", activityId);
        get(reqParams, callback);
    }

    /**
     * Page number and size are passed as plain ints instead of a Page object.
     */
    public static void getHuodongJoinListData(String memberId, int activityId, int sortType, int pageNo, int pageSize, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listApplyFormByActivityId");
        reqParams.addQueryStringParameter("activityId", activityId);
        reqParams.addQueryStringParameter("sortType", sortType);
        reqParams.addQueryStringParameter("pageNo", pageNo);
        reqParams.addQueryStringParameter("pageSize", pageSize);
        reqParams.addQueryStringParameter("memberId", memberId);
        get(reqParams, callback);
    }

    /**
     * Sent as POST with body parameters. activityId is turned into a String first, and the other
     * values are Strings already.
     */
    public static void sendHuodongSignupData(int activityId, String name, String phone, String validCode, String email, String memberId, String valueList, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addApplyMember");
        reqParams.addBodyParameter("activityId", activityId + "");
        reqParams.addBodyParameter("name", name);
        reqParams.addBodyParameter("phone", phone);
        reqParams.addBodyParameter("validCode", validCode);
        reqParams.addBodyParameter("email", email);
        reqParams.addBodyParameter("memberId", memberId);
        reqParams.addBodyParameter("valueList", valueList);
        post(reqParams, callback);
    }

    /**
     * Returns the Cancelable so an in-progress submission can be aborted.
     */
    public static Callback.Cancelable sendToJoinDataPost(String memberId, String activityId, String title, String proFile,
                                                         String valueList, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addApplyForm");
        reqParams.addBodyParameter("memberId", memberId);
        reqParams.addBodyParameter("activityId", activityId);
        reqParams.addBodyParameter("title", title);
        // An empty or null profile leaves the key out rather than sending an empty value.
        if (!TextUtils.isEmpty(proFile)) {
            reqParams.addBodyParameter("profile", proFile);
        }
        reqParams.addBodyParameter("valueList", valueList);
        return post(reqParams, callback);
    }

    public static Callback.Cancelable getApplyFormDetail(int applyFormId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getApplyFormDetail");
        // The id is converted with + "", which gives the same decimal string the Object overload
        // would produce.
        reqParams.addQueryStringParameter("applyFormId", applyFormId + "");
        return get(reqParams, callback);
    }

    public static Callback.Cancelable topApplyForm(int applyFormId, int memberId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("topApplyForm");
        // Both ids are converted to Strings before being added.
        reqParams.addQueryStringParameter("applyFormId", applyFormId + "");
        reqParams.addQueryStringParameter("memberId", memberId + "");
        return get(reqParams, callback);
    }



    /**
     * Adds the singleton's username under commentUserNick whatever the login state.
     */
    protected static void setUserNickName(ReqParams reqParams) {
        reqParams.addQueryStringParameter("commentUserNick", User.getInstance().getUsername());
    }

    public static void memberLogin(String phone, String pwd, Callback.CommonCallback<String> callback) {
        // Login credentials go in the query string of a GET, together with the optional node code.
        ReqParams reqParams = getReqParams("memberLogin");
        reqParams.addQueryStringParameter("mobilephone", phone);
        reqParams.addQueryStringParameter("password", pwd);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 第三方登陆
     */
    public static Callback.Cancelable thirdPlatformLogin(String openid,
                                                         String nickname,
                                                         String headerimg,
                                                         int gender,
                                                         String nodeCode,
                                                         ThirdPlatform.PlatformType flag,
                                                         Callback.CommonCallback<String> callback) {

        // Sent as POST with body parameters. The platform enum is reduced to the value its value()
        // method returns.
        ReqParams reqParams = getReqParams("thirdPlatformLogin");
        reqParams.addBodyParameter("openid", openid);
        reqParams.addBodyParameter("nickname", nickname);
        reqParams.addBodyParameter("headerimg", headerimg);
        reqParams.addBodyParameter("gender", gender);
        reqParams.addBodyParameter("nodeCode", nodeCode);
        reqParams.addBodyParameter("platformFlag", flag.value());
        return post(reqParams, callback);
    }

    /**
     * 绑定后手机号
     *
     * @param mobilephone       手机号
     * @param openid            三方唯一识别码
     * @param nodeCode          节点编码
     * @param hasRegisterBefore 是否已经注册
     * @param authCode          验证码
     * @param password          密码
     * @param platformFlag      三方平台
     * @param callback
     */
    public static Callback.Cancelable boundMobilephone(String mobilephone,
                                                       String openid,
                                                       String nodeCode,
                                                       boolean hasRegisterBefore,
                                                       String authCode,
                                                       String password,
                                                       int platformFlag,
                                                       Callback.CommonCallback<String> callback) {

        ReqParams reqParams = getReqParams("boundMobilephone");
        reqParams.addBodyParameter("mobilephone", mobilephone);
        reqParams.addBodyParameter("openid", openid);
        reqParams.addBodyParameter("nodeCode", nodeCode);
        // The boolean is sent as the integer 1 for true or 0 for false.
        reqParams.addBodyParameter("existOrNot", hasRegisterBefore ? 1 : 0);
        reqParams.addBodyParameter("authCode", authCode);
        reqParams.addBodyParameter("platformFlag", platformFlag);
        // An empty or null password leaves the key out.
        if (!TextUtils.isEmpty(password)) {
            reqParams.addBodyParameter("password", password);
        }
        return post(reqParams, callback);
    }

    /**
     * 绑定修改绑定第三方账号
     *
     * @param memberId     用户id
     * @param openId       三方平台标识
     * @param nickName     三方昵称
     * @param platformFlag 平台下的哪种平台
     * @param boundType    绑定类型  添加绑定 = 1; 修改绑定 = 2
     * @param callback     回调
     * @return
     */

    public static Callback.Cancelable boundOrRemoveBoundOpenid(int memberId, String openId,
                                                               String nickName, int platformFlag,
                                                               int boundType,
                                                               Callback.CommonCallback<String> callback) {

        // The boundType value is passed through unchanged. Its meaning is given in the doc comment
        // above.
        ReqParams reqParams = getReqParams("boundOrRemoveBoundOpenid");
        reqParams.addBodyParameter("memberId", memberId);
        reqParams.addBodyParameter("openid", openId);
        reqParams.addBodyParameter("nickName", nickName);
        reqParams.addBodyParameter("platformFlag", platformFlag);
        reqParams.addBodyParameter("boundType", boundType);
        return post(reqParams, callback);
    }

    /**
     * 注册
     *
     * @param mobilePhone             手机号
     * @param password                密码
     * @param nodeCode                节点编码
     * @param authCode                验证码
     * @param inviterInvitationCode   邀请人邀请码
     * @param callback
     */
    public static void memberRegister(String mobilePhone,
                                      String password,
                                      String nodeCode,
                                      String authCode,
                                      String inviterInvitationCode,
                                      Callback.CommonCallback<String> callback) {

        // The node code comes from the argument, not from ConfigKeep.
        ReqParams reqParams = getReqParams("memberRegister");
        reqParams.addQueryStringParameter("mobilePhone", mobilePhone);
        reqParams.addQueryStringParameter("password", password);
        reqParams.addQueryStringParameter("authCode", authCode);
        reqParams.addQueryStringParameter("nodeCode", nodeCode);
        // The inviter code is optional and is left out when empty or null.
        if (!TextUtils.isEmpty(inviterInvitationCode)) {
            reqParams.addQueryStringParameter("inviterInvitationCode", inviterInvitationCode);
        }

        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }


    /**
     * 获取验证码
     *
     * @param phone    手机号
     * @param nodeCode 节点号
     * @param callback 回调
     */
    public static void getAuthCode(String phone, String nodeCode, Callback.CommonCallback<String> callback) {
        // The phone goes under the lower-case key "mobilephone", while other methods use
        // "mobilePhone".
        ReqParams reqParams = getReqParams("getAuthCode");
        reqParams.addQueryStringParameter("mobilephone", phone);
        reqParams.addQueryStringParameter("nodeCode", nodeCode);
        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }

    /**
     * 修改密码
     *
     * @param phone    手机号
     * @param newPWD   新密码
     * @param authCode 验证码
     * @param callback
     */
    public static void userModifyPwd(String phone, String newPWD, String authCode, Callback.CommonCallback<String> callback) {
        // The node code is added from ConfigKeep when a node is stored.
        ReqParams reqParams = getReqParams("updatePassword");
        reqParams.addQueryStringParameter("mobilePhone", phone);
        reqParams.addQueryStringParameter("newPassword", newPWD);
        reqParams.addQueryStringParameter("authCode", authCode);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }


    /**
     * 上传头像并修改用户信息
     *
     * @param file             图片
     * @param enterpriseCode   加盟商代码
     * @param memberId         用户id
     * @param callback         回调
     * @return
     */

    public static Callback.Cancelable uploadUserPhoto(File file, String enterpriseCode, String memberId, Callback.CommonCallback<String> callback) {
        // Multipart POST carrying the file together with two text fields.
        ReqParams reqParams = getReqParams("uploadMemberPhoto");
        reqParams.addBodyParameter("file", file);
        reqParams.addBodyParameter("enterpriseCode", enterpriseCode);
        reqParams.addBodyParameter("memberId", memberId);
        reqParams.setMultipart(true);
        // This flag overrides the true value that getReqParams set on the same params.
        reqParams.setEnableAuthToken(false);//关闭authToken
        return post(reqParams, callback);
    }

    /**
     * 获取地址列表
     *
     * @param
     * @param callback 回调
     * @return
     */

    public static Callback.Cancelable getUserAddresses(String memberId, Callback.CommonCallback<String> callback) {
        // Returns the Cancelable so the listing can be aborted.
        ReqParams reqParams = getReqParams("listAddress");
        reqParams.addQueryStringParameter("memberId", memberId);
        return get(reqParams, callback);
    }

    /**
     * 新增地址
     *
     * @param memberId 用户id
     * @param nice     收货人
     * @param phone    电话号
     * @param province 省份
     * @param city     城市
     * @param county   县级
     * @param address  详细地址
     * @param callback 回调
     * @return
     */
    public static Callback.Cancelable addUserAddress(String memberId, String nice, String phone, String province,
                                                     String city, String county, String address,
                                                     Callback.CommonCallback<String> callback) {
        // Every address field is sent as a query parameter of a GET.
        ReqParams reqParams = getReqParams("addAddress");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("nice", nice);
        reqParams.addQueryStringParameter("phone", phone);
        reqParams.addQueryStringParameter("province", province);
        reqParams.addQueryStringParameter("city", city);
        reqParams.addQueryStringParameter("county", county);
        reqParams.addQueryStringParameter("address", address);
        return get(reqParams, callback);
    }

    /**
     * 编辑地址
     *
     * @param memberId  用户id
     * @param addressId 地址id
     * @param nice      收货人
     * @param phone     电话号
     * @param province  省份
     * @param city      城市
     * @param county    县级
     * @param address   详细地址
     * @param callback  回调
     * @return
     */
    public static Callback.Cancelable editUserAddress(String memberId, String addressId, String nice, String phone,
                                                      String province, String city, String county, String address,
                                                      Callback.CommonCallback<String> callback) {
        // Same fields as addUserAddress plus addressId, sent to the update service.
        ReqParams reqParams = getReqParams("updateAddress");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("addressId", addressId);
        reqParams.addQueryStringParameter("nice", nice);
        reqParams.addQueryStringParameter("phone", phone);
        reqParams.addQueryStringParameter("province", province);
        reqParams.addQueryStringParameter("city", city);
        reqParams.addQueryStringParameter("county", county);
        reqParams.addQueryStringParameter("address", address);
        return get(reqParams, callback);
    }

    /**
     * 删除地址
     *
     * @param addressId 地址id
     * @param callback  回调
     * @return
     */

    public static Callback.Cancelable deleteUserAddress(String addressId, Callback.CommonCallback<String> callback) {
        // Only the address id is sent. No member id is attached.
        ReqParams reqParams = getReqParams("deleteAddress");
        reqParams.addQueryStringParameter("addressId", addressId);
        return get(reqParams, callback);
    }


    /**
     * 设置默认地址
     *
     * @param status    状态
     *                  0 添加或编辑地址  1 设置默认地址
     * @param addressId 地址id
     * @param callback  回调
     * @return
     */

    public static Callback.Cancelable setupDefaultAddress(String status, String addressId, Callback.CommonCallback<String> callback) {
        // The status String is passed through unchanged. Its two meanings are in the doc comment
        // above.
        ReqParams reqParams = getReqParams("updateDefaultAddress");
        reqParams.addQueryStringParameter("status", status);
        reqParams.addQueryStringParameter("addressId", addressId);
        return get(reqParams, callback);
    }


    /**
     * 完善用户信息
     *
     * @param memberId   //会员id
     * @param mobilephone //手机号（必填）
     * @param password   //密码（必填）
     * @param nickName   // 昵称（非必填）
     * @param sex        //性别（非必填）
     * @param resourceId //图片资源ID（非必填）
     * @param email      // 邮箱（非必填）
     * @param province
     * @param city
     * @param county
     * @param callback
     * @return
     */
    public static Callback.Cancelable completeUserInfo(String memberId,
                                                       String mobilephone,
                                                       String password,
                                                       String nickName,
                                                       String sex,
                                                       String resourceId,
                                                       String email,
                                                       String province,
                                                       String city,
                                                       String county,
                                                       Callback.CommonCallback<String> callback) {

        // Every field is added even when empty. A null String goes to the inherited String
        // overload.
        ReqParams reqParams = getReqParams("updateRegister");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("mobilephone", mobilephone);
        reqParams.addQueryStringParameter("password", password);
        reqParams.addQueryStringParameter("nickName", nickName);
        reqParams.addQueryStringParameter("sex", sex);
        reqParams.addQueryStringParameter("resourceId", resourceId);
        reqParams.addQueryStringParameter("email", email);
        reqParams.addQueryStringParameter("province", province);
        reqParams.addQueryStringParameter("city", city);
        reqParams.addQueryStringParameter("county", county);

        // nodeCode is added last and only when a node is stored.
        setNodeCode(reqParams);
        return get(reqParams, callback);

    }

    /**
     * 绑定，换绑手机号
     *
     * @param mobilePhone
     * @param authCode
     * @param callback
     * @return
     */

    public static Callback.Cancelable bindUserPhone(String mobilePhone, String authCode, Callback.CommonCallback<String> callback) {
        // Sent to the service named "checkAuthCode" with the phone and the code.
        ReqParams reqParams = getReqParams("checkAuthCode");
        reqParams.addQueryStringParameter("mobilePhone", mobilePhone);
        reqParams.addQueryStringParameter("authCode", authCode);

        return get(reqParams, callback);
    }

    /**
     * 用户签到
     *
     * @param memberId 用户id
     * @param callback 回调用户签到
     */

    public static Callback.Cancelable userBookin(String memberId, Callback.CommonCallback<String> callback) {
        // The member id comes from the argument.
        ReqParams reqParams = getReqParams("sign");
        reqParams.addQueryStringParameter("memberId", memberId);
        return get(reqParams, callback);
    }

    /**
     * 获取签到时间
     *
     * @param memberId 用户id
     * @param month    月份
     * @param callback 回调
     * @return
     */

    public static Callback.Cancelable getUserBookinInfo(String memberId, String month, Callback.CommonCallback<String> callback) {
        // Same service and keys as getUserBookinData, but returns a Cancelable and takes a String
        // member id.
        ReqParams reqParams = getReqParams("getSigntime");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("month", month);
        return get(reqParams, callback);
    }

    /**
     * 上传图片
     *
     * @param file           图片
     * @param enterpriseCode 稿件编码
     * @return
     */

    public static Callback.Cancelable uploadResourcePicFile(File file, String enterpriseCode, Callback.ProgressCallback<String> callback) {
        // The callback is a ProgressCallback, so ProxyCallBack forwards onWaiting, onStarted and
        // onLoading to it as well.
        ReqParams reqParams = getReqParams("uploadResource");
        reqParams.addBodyParameter("file", file);
        reqParams.addBodyParameter("enterpriseCode", enterpriseCode);
        reqParams.setMultipart(true);
        reqParams.setAutoResume(true);//启用断点续传
        // A 90-second connect timeout replaces the 30-second default that getReqParams set.
        reqParams.setConnectTimeout(1000 * 90);
        reqParams.setEnableAuthToken(false);//关闭authToken 验证
        return post(reqParams, callback);

    }

    /**
     * 上传视频，音频
     *
     * @param file           文件
     * @param enterpriseCode 稿件编码
     * @return
     */

    public static Callback.Cancelable uploadResourceVideoFile(File file, int type, String enterpriseCode, Callback.ProgressCallback<String> progressCallback) {
        // Same upload service as the picture variant plus a type field. The connect timeout is 120
        // seconds here.
        ReqParams reqParams = getReqParams("uploadResource");
        reqParams.addBodyParameter("file", file);
        reqParams.addBodyParameter("type", type);
        reqParams.addBodyParameter("enterpriseCode", enterpriseCode);
        reqParams.setMultipart(true);
        reqParams.setAutoResume(true);//启用断点续传
        reqParams.setConnectTimeout(1000 * 120);
        reqParams.setEnableAuthToken(false);//关闭authToken 验证
        return post(reqParams, progressCallback);
    }

    /**
     * 判断手机号是否已经注册
     *
     * @param mobilePhone
     * @param callback
     * @return
     */

    public static Callback.Cancelable isMobilePhoneExist(String mobilePhone, Callback.CommonCallback<String> callback) {
        // The node code is added from ConfigKeep when one is stored.
        ReqParams reqParams = getReqParams("mobilePhoneExist");
        reqParams.addQueryStringParameter("mobilePhone", mobilePhone);
        setNodeCode(reqParams);
        return get(reqParams, callback);
    }

    /**
     * 图片上报接口
     *
     * @param picIds
     * @return
     */

    public static Callback.Cancelable updatePicReportData(String picIds) {
        // Returns null without sending anything when either picIds or the stored node code is
        // empty, so callers must check for null before using the result.
        String nodeCode = ConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(picIds) || TextUtils.isEmpty(nodeCode)) {
            return null;
        }
        ReqParams reqParams = getReqParams("updatePicReportData");
        reqParams.addQueryStringParameter("uniqueCode", nodeCode);
        reqParams.addQueryStringParameter("picIds", picIds);
        // No callback is passed. ProxyCallBack still logs the result and forwards nothing.
        return get(reqParams, null);
    }

    /**
     * 视频播放量上报接口
     *
     * @param contentId   稿件id
     * @param contentType 稿件类型   文章:0，问卷：2，投票：3，音频：4
     * @return
     */

    public static Callback.Cancelable addPlayDataByContent(int contentId, int contentType) {
        ReqParams reqParams = getReqParams("addPlayDataByContent");
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("contentType", contentType);
        // Fire-and-forget like the picture report: the result is only logged by the proxy.
        return get(reqParams, null);
    }

    /**
     * app 打开增加积分
     *
     * @param memberId
     * @param callback
     * @return
     */

    public static Callback.Cancelable addScoreByOpenClient(int memberId, Callback.CommonCallback<String> callback) {
        // The member id comes from the argument.
        ReqParams reqParams = getReqParams("addScoreByOpenClient");
        reqParams.addQueryStringParameter("memberId", memberId);

        return get(reqParams, callback);
    }

    /**
     * 分享增加积分
     *
     * @param memberId
     * @param contentId
     * @param contentName
     * @param contentType
     * @param callback
     * @return
     */

    public static Callback.Cancelable addScoreByshareContent(int memberId, int contentId, String contentName, int contentType, Callback.CommonCallback<String> callback) {
        // The content name is sent as given.
        ReqParams reqParams = getReqParams("addScoreByshareContent");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("contentName", contentName);
        reqParams.addQueryStringParameter("contentType", contentType);
        return get(reqParams, callback);
    }

    /**
     * 判断用户是否投过票
     *
     * @param ballotId 投票id
     * @param callback
     */

    @Deprecated
    public static void validateHasBallotOrNotByMember(int ballotId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("validateHasBallotOrNotByMember");
        reqParams.addQueryStringParameter("ballotId", ballotId); //投票id
        // memberId comes from setUserInfo, so it is sent even when no one is logged in.
        setUserInfo(reqParams);
        get(reqParams, callback);
    }

    /**
     * 获取抽奖次数
     *
     * @param drawRaffleId 抽奖id
     * @param contentId    内容id
     * @param contentType  稿件类型
     * @param callback
     * @return
     */
    public static Callback.Cancelable getDrawRaffleChance(int drawRaffleId, int contentId, int contentType,
                                                          int memberId, Callback.CommonCallback<String> callback) {
        // All four ids come from the arguments.
        ReqParams reqParams = getReqParams("getDrawRaffleChance");
        reqParams.addQueryStringParameter("drawRaffleId", drawRaffleId);
        reqParams.addQueryStringParameter("contentId", contentId);//内容id
        reqParams.addQueryStringParameter("contentType", contentType);//内容类型
        reqParams.addQueryStringParameter("memberId", memberId);

        return get(reqParams, callback);
    }

    /**
     * 商品分类
     */
    public static Callback.Cancelable getCommodityCate(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getCommodityCate");
        // The node code is the only parameter.
        setNodeCode(reqParams);
        return get(reqParams, callback);
    }


    /**
     * 根据所属分类查询商品
     *
     * @param commodityName   商品名
     * @param cateId          分类id
     * @param memberId        用户id
     * @param isAllCommodity  所有商品
     * @param page            分页
     * @param callback
     * @return
     */
    public static Callback.Cancelable listCommodity(String commodityName, int cateId, int memberId, int isAllCommodity,
                                                    Page page, Callback.CommonCallback<String> callback) {

        // Node code and paging are always attached. The filters below are added after them.
        ReqParams reqParams = getReqParams("listCommodity");
        setNodeCode(reqParams);
        setPageParams(reqParams, page);

        // The filters are exclusive in this order: name, then category, then member. For example,
        // name "tea" with cateId 3 sends only commodityName, and an empty name with cateId 3 and
        // memberId 9 sends only cateId=3.
        if (!TextUtils.isEmpty(commodityName)) {

            reqParams.addQueryStringParameter("commodityName", commodityName);

        } else if (cateId > 0) {

            reqParams.addQueryStringParameter("cateId", cateId);

        } else if (memberId > 0) {
            reqParams.addQueryStringParameter("memberId", memberId);
        }

        // This flag is independent of the chain above and is sent only when positive.
        if (isAllCommodity > 0) {
            reqParams.addQueryStringParameter("isAllCommodity", isAllCommodity);
        }
        return get(reqParams, callback);
    }


    /**
     * 获取商品详情
     *
     * @param commodityId 商品id
     * @param callback
     * @return
     */

    public static Callback.Cancelable getCommodityDetailed(int commodityId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getCommodityDetailed");
        // Only the commodity id is sent.
        reqParams.addQueryStringParameter("commodityId", commodityId);
        return get(reqParams, callback);
    }

    /**
     * 添加订单
     *
     * @param commodityId     商品id
     * @param commodityNumber 商品数量
     * @param address         收货地址
     * @param linkMan         收货人
     * @param phoneNumber     电话号码
     * @param sendType        送货方式
     * @param callback
     * @return
     */
    public static Callback.Cancelable addOrderForm(int commodityId, int commodityNumber, String address, String linkMan,
                                                   String phoneNumber, int sendType, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addOrderForm");
        // memberId is added through setUserInfo whatever the login state, among the order fields.
        reqParams.addQueryStringParameter("commodityId", commodityId);
        setUserInfo(reqParams);
        reqParams.addQueryStringParameter("commodityNumber", commodityNumber);
        reqParams.addQueryStringParameter("address", address);
        reqParams.addQueryStringParameter("linkMan", linkMan);
        reqParams.addQueryStringParameter("phoneNumber", phoneNumber);
        reqParams.addQueryStringParameter("sendType", sendType);
        return get(reqParams, callback);
    }

    /**
     * 获取订单列表
     *
     * @param page
     * @param callback
     * @return
     */
    public static Callback.Cancelable listOrderFormByMemberId(Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listOrderFormByMemberId");
        // The user id comes from setUserInfo, plus the optional node code and the paging keys.
        setUserInfo(reqParams);
        setNodeCode(reqParams);
        setPageParams(reqParams, page);
        return get(reqParams, callback);
    }


    /**
     * 获取订单详情
     *
     * @param orderFormId 订单表单id
     * @param callback
     * @return
     */
    public static Callback.Cancelable getOrderFormDetailed(int orderFormId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getOrderFormDetailed");
        // Only the order id is sent.
        reqParams.addQueryStringParameter("orderFormId", orderFormId);
        return get(reqParams, callback);
    }

    /**
     * 确认收货
     *
     * @param orderFormId 订单表单id
     * @param callback
     * @return
     */

    public static Callback.Cancelable confirmTakeDelivery(int orderFormId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("confirmTakeDelivery");
        // Only the order id is sent.
        reqParams.addQueryStringParameter("orderFormId", orderFormId);
        return get(reqParams, callback);
    }

    /**
     * 推荐好友
     *
     * @param memberId 会员id
     * @param callback 回调
     * @throws Throwable
     */

    public static void inviteFriends(int memberId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("inviteFriends");
        // The member id comes from the argument.
        reqParams.addQueryStringParameter("memberId", memberId);
        get(reqParams, callback);
    }

    /**
     * 获取专题分类
     *
     * @param contentId 专题id
     * @param callback  回调
     */

    public static void listContentClassifyBySpecialId(int contentId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listContentClassifyBySpecialId");
        // Only the special's content id is sent.
        reqParams.addQueryStringParameter("contentId", contentId);
        get(reqParams, callback);
    }


    /**
     * Adds memberId and memberNickname together for a logged-in user, neither otherwise.
     */
    protected static void setUserInfo1(ReqParams reqParams) {

        User user = User.getInstance();

        if (user != null && user.isLogined()) {
            reqParams.addQueryStringParameter("memberId", user.getUserId());
            reqParams.addQueryStringParameter("memberNickname", user.getUsername());
        }
    }



    /**
     * 获取打赏记录
     *
     * @param callback
     */
    public static void getRewardLogByliveroomId(int liveroomId, Callback.CommonCallback<String> callback) {
        // Sent to the live host, as the other live-room listing methods are.
        ReqParams reqParams = getReqParams(TJBase.getInstance().getLiveHost(),"getRewardLogByliveroomId");
        reqParams.addQueryStringParameter("liveroomId", liveroomId);
        get(reqParams, callback);
    }



    /**
     *打赏鲜花
     */
    public static void addFlowersLog(int liveroomId,
                                     String flowerJson,
                                     int chargeType,
                                     int number,
                                     String payType,
                                     Callback.CommonCallback<String> callback) {
        // Unlike getRewardLogByliveroomId, this uses the default host.
        ReqParams reqParams = getReqParams("addFlowersLog");
        reqParams.addQueryStringParameter("liveroomId", liveroomId);
        setUserInfo1(reqParams);
        reqParams.addQueryStringParameter("flowerJson", flowerJson);
        reqParams.addQueryStringParameter("chargeType", chargeType);
        reqParams.addQueryStringParameter("number", number);
        // An empty or null payType leaves the key out.
        if (!TextUtils.isEmpty(payType)){
            reqParams.addQueryStringParameter("payType", payType);
        }

        // terminalType is always 1, added by this method and by addDonationLog.
        reqParams.addQueryStringParameter("terminalType", 1);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }


    /**
     *打赏捐款
     */
    public static void addDonationLog(int liveroomId,
                                     String title,
                                     String amount,
                                     String payType,
                                     Callback.CommonCallback<String> callback) {
        // Same structure as addFlowersLog with a title and amount in place of the flower fields.
        ReqParams reqParams = getReqParams("addDonationLog");
        reqParams.addQueryStringParameter("liveroomId", liveroomId);
        setUserInfo1(reqParams);
        reqParams.addQueryStringParameter("title", title);
        reqParams.addQueryStringParameter("amount", amount);
        // An empty or null payType leaves the key out.
        if (!TextUtils.isEmpty(payType)){
            reqParams.addQueryStringParameter("payType", payType);
        }

        reqParams.addQueryStringParameter("terminalType", 1);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }


    /**
     * 获取鲜花记录
     */
    public static void listFlowersLog(int liveroomId, Page page,
                                      Callback.CommonCallback<String> callback) {
        // Default host, with paging through setPageParams.
        ReqParams reqParams = getReqParams("listFlowersLog");
        reqParams.addQueryStringParameter("liveroomId", liveroomId);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }


    /**
     * 获取捐款记录
     */
    public static void listDonationLog(int liveroomId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listDonationLog");
        reqParams.addQueryStringParameter("liveroomId", liveroomId);

        // Paging through setPageParams after the room id.
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }


    /**
     * 问政留言点赞
     */
    public static void topGuestSpeech(int speechId, Callback.CommonCallback<String> callback) {
        // The int overload. It calls the same service and key as the String version.
        ReqParams reqParams = getReqParams("topGuestSpeech");
        reqParams.addQueryStringParameter("speechId", speechId);
        get(reqParams, callback);
    }

    /**
     * 报名作品置顶取消置顶(多选置顶)
     *
     * @param callback
     */
    public static void multiselectTopApplyForm(String ids,int activityId,
                                               Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("multiselectTopApplyForm");
        reqParams.addQueryStringParameter("activityId", activityId);
        // The ids string is passed through unchanged under applyFormIds.
        reqParams.addQueryStringParameter("applyFormIds", ids);

        // memberId is added only when logged in.
        setUserInfoId(reqParams);//memberId 用户id
        get(reqParams, callback);
    }


    /**
     * 根据专题分类获取专题内容
     */
    public static void listSpecialContentsByContentClassifyId(int contentClassifyId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listSpecialContentsByContentClassifyId");
        reqParams.addQueryStringParameter("contentClassifyId", contentClassifyId);
        // The page number is sent under "currentPage" rather than "pageNo".
        reqParams.addQueryStringParameter("currentPage", page.getPageNo());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        get(reqParams, callback);
    }

    /**
     * The comma-joined id string is sent unchanged.
     */
    public static void listCommentByCommentIds(String commentIds, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listCommentByCommentIds");
        reqParams.addQueryStringParameter("commentIds", commentIds);
        get(reqParams, callback);
    }

    /**
     * 获取详情页模板样式
     *
     * @param type 0：帖子 1：活动 2：投票 3：留言 4：直播 5：问卷
     */
    public static void getDetailPageTemplate(int type, Callback.CommonCallback<String> callback) {
        // The type code is given in the doc comment above. "app" is the fixed site value.
        ReqParams reqParams = getReqParams("getDetailPageTemplate");
        setNodeCode(reqParams);
        reqParams.addQueryStringParameter("type", type);
        reqParams.addQueryStringParameter("site", "app");
        get(reqParams, callback);
    }


    /**
     * 获取所有问卷接口
     */
    public static void listQuestionnaireByCode(Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listQuestionnaireByCode");
        // publishFlag is passed as the String "1" and reaches the inherited String overload
        // directly.
        reqParams.addQueryStringParameter("publishFlag", "1");
        setPageParams(reqParams, page);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }


    /**
     * 获取问卷详情接口
     */
    public static void getQuestionnaireDetail(int questionnaireId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getQuestionnaireDetail");
        reqParams.addQueryStringParameter("questionnaireId", questionnaireId);
        // Both user id and node are attached. The user id is added whatever the login state.
        setUserInfo(reqParams);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 获取问卷主体对象
     */
    public static void getMainbodyList(int questionnaireId, Callback.CommonCallback<String> callback) {
        // Only the questionnaire id and the optional node code are sent.
        ReqParams reqParams = getReqParams("getMainbodyList");
        reqParams.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }


    /**
     * 获取问卷题目
     */
    public static void getQuestionnaireSubjects(int questionnaireId, Callback.CommonCallback<String> callback) {
        // Only the questionnaire id and the optional node code are sent.
        ReqParams reqParams = getReqParams("getQuestionnaireSubjects");
        reqParams.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }


    /**
     * 提交问卷答案
     *
     * @param questionnaireId 问卷ID
     * @param memberId        用户id
     * @param mainbodyId      主体ID 为0时不传
     * @param subjectValue    答案值
     * @param memberInfo      会员信息
     */
    public static void addQuestionAnswer(int questionnaireId, int memberId, int mainbodyId, String subjectValue, String memberInfo, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addQuestionAnswer");
        reqParams.addQueryStringParameter("questionnaireId", questionnaireId);
        reqParams.addQueryStringParameter("memberId", memberId);
        // A mainbodyId of 0 leaves the key out.
        if (mainbodyId != 0) {
            reqParams.addQueryStringParameter("mainbodyId", mainbodyId);
        }

        reqParams.addQueryStringParameter("subjectValue", subjectValue);
        // A null, empty or literal "{}" memberInfo leaves the key out, so an empty JSON object is
        // never sent.
        if (!TextUtils.isEmpty(memberInfo) && !memberInfo.equals("{}")) {
            reqParams.addQueryStringParameter("memberInfo", memberInfo);
        }
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 获取节点绑定用户信息
     */

    public static void getCustomMemberFields(int questionnaireId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getCustomMemberFields");
        // Only the questionnaire id and the optional node code are sent.
        reqParams.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 发现焦点数据
     *
     * @param callback
     * @throws Throwable
     */
    public static void getFoundFocusData(Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("getFoundFocusData");
        // publishType is always 1.
        reqParams.addQueryStringParameter("publishType", 1);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }


    /**
     * 获取新浪微博用户信息
     */

    public static void getWeiBoUserInfo(String accessToken, String uid, Callback.CommonCallback<String> callback) {
        // An absolute URL built without getReqParams, so this request keeps the xUtils default
        // retry count and timeout rather than the values set there.
        ReqParams reqParams = new ReqParams("https://api.weibo.com/2/users/show.json");
        reqParams.addQueryStringParameter("access_token", accessToken);
        reqParams.addQueryStringParameter("uid", uid);
        get(reqParams, callback);
    }


    /**
     * 获取音频
     *
     * @param contentId
     * @param cId
     * @param fromFlag
     * @param callback
     * @throws Throwable
     */

    public static void getAudionContentById(int contentId, int cId, int fromFlag,
                                            Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("getAudionContentById");
        reqParams.addQueryStringParameter("contentId", contentId);//内容的id
        // cId is added before fromFlag here, but follows the same rule as the other detail
        // methods: special flag and non-zero cId only.
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        reqParams.addQueryStringParameter("fromFlag", fromFlag);//内容类型 0(新闻)，1(活动)，2(问卷)，3(投票)，4(音频节目)，5(额外)，6(视频) 7 （图集），
        // The device id is attached first, then memberId only if logged in.
        setDeviceId(reqParams);
        setUserInfoId(reqParams);//memberId 用户id
        get(reqParams, callback);
    }

    /**
     * 上传推送token给服务端
     *
     * @param token
     */

    public static void addDeviceToken(String token, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("addDeviceToken");
        // The push token and the optional node code are the only parameters.
        reqParams.addQueryStringParameter("token", token);
        setNodeCode(reqParams);
        get(reqParams, callback);

    }

    /**
     * 获取推荐数据
     *
     * @param contentId 内容id
     * @param cId       栏目id
     * @param fromFlag  内容类型
     * @param callback
     */

    public static void listContentByEssenceChannel(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listContentByEssenceChannel");
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("fromFlag", fromFlag);
        // Here cId depends only on being non-zero, whatever fromFlag is.
        if (cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        get(reqParams, callback);
    }

    /**
     * 获取系统配置
     *
     * @param callback
     */

    public static void getSystemConfig(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getSystemConfig");
        // A 3-second connect timeout instead of 30, so a slow network fails quickly for this
        // request.
        reqParams.setConnectTimeout(1000 * 3);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 获取已关注
     *
     * @param callback
     */

    public static void getListMemberSubscribe(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listMemberSubscribe");
        setNodeCode(reqParams);
        // Login is checked through the static User.isAlreadyLogined rather than the instance's
        // isLogined.
        if (User.isAlreadyLogined()) {
            reqParams.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        // The device id comes from the app's DeviceUtils.getCustomUUID. setDeviceId sends an
        // Android ID from the tjbase DeviceUtils under the same key.
        reqParams.addQueryStringParameter("deviceId", DeviceUtils.getCustomUUID());
        // The fixed string "0,6" is sent as one comma-joined value.
        reqParams.addQueryStringParameter("contentType", "0,6");
        get(reqParams, callback);
    }

    /**
     * 获取未关注
     *
     * @param callback
     */

    public static void getListFreeMemberSubscribe(Callback.CommonCallback<String> callback) {
        // Same parameters as getListMemberSubscribe, sent to the service that lists items not yet
        // followed.
        ReqParams reqParams = getReqParams("listFreeMemberSubscribe");
        setNodeCode(reqParams);
        if (User.isAlreadyLogined()) {
            reqParams.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        reqParams.addQueryStringParameter("deviceId", DeviceUtils.getCustomUUID());
        reqParams.addQueryStringParameter("contentType", "0,6");
        get(reqParams, callback);
    }

    /**
     * 添加关注
     *
     * @param data
     * @param callback
     */

    public static void addMemberSubscribe(String data, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addMemberSubscribe");
        // memberId is added only when logged in. The device id is always sent.
        if (User.isAlreadyLogined()) {
            reqParams.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        reqParams.addQueryStringParameter("deviceId", DeviceUtils.getCustomUUID());
        reqParams.addQueryStringParameter("data", data);
        get(reqParams, callback);
    }

    /**
     * Adds the tjbase Android ID under "deviceId" and is used by the content-detail and
     * short-video methods. The subscription methods send a different identifier under the same
     * key.
     */
    protected static void setDeviceId(ReqParams reqParams) {
        reqParams.addQueryStringParameter("deviceId", com.tj.tjbase.utils.DeviceUtils.getAndroidID(App.getInstance().getApplicationContext()));
    }

    public static void getObjectStorageInfoAndFileUploadUrl(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getObjectStorageInfoAndFileUploadUrl");
        // A 3-second connect timeout, as in getSystemConfig.
        reqParams.setConnectTimeout(1000 * 3);
        get(reqParams, callback);
    }

    /*******************app中 解析栏目**********************/

    /**
     * 获取解析栏目
     */
    public static void getViewPointChannel(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getViewPointChannel");
        setNodeCode(reqParams);
        // Sent as POST with only the optional nodeCode as a query parameter.
        post(reqParams, callback);

    }

    /*******************短视频**********************/

    /**
     * 获取短视频列表
     */
    public static void getShortVideoList(Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("shortVideoList");
        // The Page values go under "page" and "size", not the pageNo and pageSize keys used by
        // setPageParams.
        reqParams.addQueryStringParameter("page", page.getPageNo());
        reqParams.addQueryStringParameter("size", page.getPageSize());
        setNodeCode(reqParams);
        setDeviceId(reqParams);
        User user = User.getInstance();
        // With no User instance, memberId is sent as "0". Otherwise the user's id is sent whatever
        // the login state.
        if (user == null) {
            reqParams.addQueryStringParameter("memberId", "0");//无用户实例时传0
        } else {
            reqParams.addQueryStringParameter("memberId", user.getUserId());
        }
        get(reqParams, callback);
    }

    /**
     * 获取我的短视频列表
     */
    public static void getMyShortVideoList(Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("myShortVideoList");
        reqParams.addQueryStringParameter("page", page.getPageNo());
        reqParams.addQueryStringParameter("size", page.getPageSize());
        setNodeCode(reqParams);
        User user = User.getInstance();
        // With no instance, both memberId and userId are "0". Otherwise both carry the same user
        // id.
        if (user == null) {
            reqParams.addQueryStringParameter("memberId", "0");//无用户实例时传0
            reqParams.addQueryStringParameter("userId", "0");//无用户实例时传0
        } else {
            reqParams.addQueryStringParameter("memberId", user.getUserId());
            reqParams.addQueryStringParameter("userId", user.getUserId());
        }

        get(reqParams, callback);
    }

    /**
     * 获取短视频详情
     *
     * @param id id
     */
    public static void getShortVideoDetail(int id, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("previewShortVideo");
        // Only the video id is sent.
        reqParams.addQueryStringParameter("id", id);//短视频id
        get(reqParams, callback);
    }

    /**
     * 点赞/取消点赞短视频
     *
     * @param id      id
     * @param isPraised true:已经被点赞，再次点击发送取消点赞动作，false:发送点赞动作
     */
    public static void praiseShortVideo(int id,boolean isPraised,Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("upTopCount");
        reqParams.addQueryStringParameter("id", id);//短视频id
        // The flag is inverted: isPraised true sends type 0 to withdraw the like, and false sends
        // 1 to add it.
        reqParams.addQueryStringParameter("type", isPraised ? 0 : 1);// 1:点赞,0:取消点赞

        get(reqParams, callback);
    }

    /**
     * 转发（分享）短视频
     * @param id id
     */
    public static void forwardShortVideo(int id,Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("upForwardCount");
        // Only the video id is sent.
        reqParams.addQueryStringParameter("id", id);//短视频id
        get(reqParams, callback);
    }

    /**
     * 删除短视频
     * @param ids 要删除的短视频ids
     * @param deleteType 0: 全部删除(数据库不保存),1.仅保存在个人中心(数据库保存且在个人中心模糊删除、公共中心可实际看到该数据并单独删除),2.取消个人中心(仅保存于公共中心、数据库保存且在个人中心模糊删除、公共中心可实际看到该数据并单独删除)
     */
    public static void deleteShortVideo(String ids,int deleteType, Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("deleteShortVideo");
        // Null or empty ids become "", so the key is always present.
        reqParams.addQueryStringParameter("ids", TextUtils.isEmpty(ids)?"":ids);//短视频id
        reqParams.addQueryStringParameter("deleteType", deleteType);//删除类型
        setNodeCode(reqParams);
        // Node code if stored and memberId whatever the login state, then sent as POST.
        setUserInfo(reqParams);
        post(reqParams, callback);
    }


    /**
     * 从流媒体系统获取列表
     *
     * @param url
     * @param callback
     */
    public static void getPartyMediaSystemLive(String url, Callback.CommonCallback<String> callback) {
        // Uses the caller's full URL instead of a configured host. It copies the retry and timeout
        // settings from getReqParams but not the auth-token flag.
        ReqParams params = new ReqParams(url);
        params.setMaxRetryCount(0);// 设置失败重试次数,不使用X自带重试
        params.setConnectTimeout(TIMEOUT);
        get(params, callback);
    }

    /*****************下载量上报********************/
    /***
     * 下载量上报
     * @param isInstall true 下载 false 激活
     */

    public static void reportDownLoadData(boolean isInstall, Callback.CommonCallback<String> callback){

        ReqParams reqParams = getReqParams("statisticAppDownloads");

        // Device and app details are added before installType, all as query parameters of the
        // POST.
        getDownLoadReportParams(reqParams);

        // true sends installType 1 and false sends 2.
        if (isInstall){
            reqParams.addQueryStringParameter("installType", 1);
        }else {
            reqParams.addQueryStringParameter("installType", 2);
        }


       post(reqParams, callback);



    }

    /**
     * Adds the node code when a node is stored, then device, app version, network and operator
     * details as query parameters.
     */
    public static void getDownLoadReportParams(ReqParams reqParams){

        Node node = ConfigKeep.getNode();
        if (node!= null){
            reqParams.addQueryStringParameter("code", node.getNodeCode());
        }

        // Joins the app name, the literal "-Android-" and the Android ID. For example, app name
        // "X" and ID "abc" give "X-Android-abc".
        reqParams.addQueryStringParameter("phoneSerialNumber",  DeviceUtils.getAppName()+"-Android-"+com.tj.tjbase.utils.DeviceUtils.getAndroidID(App.getInstance().getApplicationContext()));
        reqParams.addQueryStringParameter("mobilePhoneManufacturers",  //手机生产商
                DeviceUtils.getManufacturersName(Build.BRAND));
        reqParams.addQueryStringParameter("phoneModel", Build.MODEL);//手机型号
        reqParams.addQueryStringParameter("systemType", "Android");//	系统类型
        // The release string is prefixed with "Android ", so release "13" is sent as "Android 13".
        reqParams.addQueryStringParameter("systemVersion", "Android " + Build.VERSION.RELEASE);//手机系统版本号
        reqParams.addQueryStringParameter("applicationVersionNumber", DeviceUtils.getVersionName(App.getInstance().getApplicationContext()));//	应用程序版本号
        //手机流量网络接入类型
        reqParams.addQueryStringParameter("network", Utils.getNetworkStateName(Utils.getNetworkState(App.getInstance().getApplicationContext())));
        //运营商
        reqParams.addQueryStringParameter("operator", Utils.getOperatorName(App.getInstance().getApplicationContext()));
    }

    /***
     *  根据传入的contentId获取稿件文本
     * @param contentId
     * @param callback
     */
    public static void getContentTxt(String contentId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams(TJBase.getInstance().getBBHost(),"contentText");
        reqParams.addQueryStringParameter("contentId", contentId);
        get(reqParams, callback);
    }


    /**
     * Extends xUtils RequestParams with Object-typed parameter helpers and a GET check used by the
     * logging proxy and by AuthToken.
     */
    public static class ReqParams extends RequestParams {
        public ReqParams(String uri) {
            super(uri);

        }


        /**
         * 添加字符串请求参数
         * 方便加解密
         *
         * @param name
         * @param value
         */
        public void addBodyParameter(String name, Object value) {
            // Int and other non-String values are converted with String.valueOf, so 5 becomes "5".
            // A String argument resolves at compile time to the inherited String overload because
            // it is more specific, so it skips this method.
            super.addBodyParameter(name, String.valueOf(value));
        }

        /**
         * 添加字符串请求参数
         * 方便加解密
         *
         * @param name
         * @param value
         */
        public void addQueryStringParameter(String name, Object value) {
            // Same overload rule as addBodyParameter: ints and booleans are converted here, and
            // Strings go straight to RequestParams.
            super.addQueryStringParameter(name, String.valueOf(value));
        }

        /**
         * True only after get has stored HttpMethod.GET. Before get or post has run, the result
         * depends on whatever RequestParams holds by default.
         */
        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }

        /**
         * 是否允许DES加密（空实现）
         *
         * @param enableDES
         */
        public void setEnableDES(boolean enableDES) {
        }

        /**
         * 是否启用AuthToken（空实现）
         *
         * @param enableAuthToken
         */
        public void setEnableAuthToken(boolean enableAuthToken) {

        }
    }

    /**
     * Wraps the caller's callback, logs each request's URL, body and outcome, and forwards every
     * event to the caller. The progress events are forwarded only when the caller's callback is a
     * ProgressCallback.
     */
    public static class ProxyCallBack extends CallBack<String> {
        /**
         * May be null. Every forwarding method checks it before calling.
         */
        private Callback.CommonCallback<String> callback;
        /**
         * Stays at this marker only when the proxy is built with null params.
         */
        private String uri = "#empty_uri#";
        private String bodyContent = "";

        /**
         * The URL and body are captured once here, when request builds the proxy. Parameters added
         * after that point would not appear in the logs.
         */
        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams reqParams) {
            this.callback = callback;
            if (reqParams != null) {
                uri = getFullUrl(reqParams);
                bodyContent = getBodyContent(reqParams);
            }
        }

        /**
         * Rebuilds the URI with its query string for logging. For example, URI "H/list" with
         * pageNo=1 and pageSize=20 gives "H/list?pageNo=1&pageSize=20". Values are appended as
         * stored, without URL encoding.
         */
        public static String getFullUrl(ReqParams reqParams) {
            StringBuilder stringBuilder = new StringBuilder();

            if (reqParams != null) {
                List<KeyValue> params;
                if (reqParams.isGetMethod()) {
                    params = reqParams.getQueryStringParams();
                } else {

                    params = reqParams.getQueryStringParams();
                }


                // The '?' is added only when at least one query parameter exists, so a request
                // without any returns the bare URI.
                if (params != null && params.size() > 0) {
                    stringBuilder.append("?");
                }

                for (int i = 0; i < (params != null ? params.size() : 0); i++) {
                    KeyValue val = params.get(i);
                    String key = val.key;
                    String value = val.getValueStr();
                    stringBuilder.append(key);
                    stringBuilder.append("=");
                    stringBuilder.append(value);
                    stringBuilder.append("&");
                }
                // Removes the '&' left after the last pair.
                if (params != null && params.size() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                return reqParams.getUri() + stringBuilder.toString();
            }


            // Null params give an empty string, not the "#empty_uri#" default.
            return "";
        }

        /**
         * Returns the marker "GET METHOD" for GET requests and the RequestParams body content for
         * POST.
         */
        private static String getBodyContent(ReqParams reqParams) {
            String bodyContent = "";

            if (reqParams != null) {
                if (reqParams.isGetMethod()) {
                    bodyContent = "GET METHOD";
                } else {
                    bodyContent = reqParams.getBodyContent();
                }
            }
            return bodyContent;
        }

        @Override
        public void onSuccess(String result) {
            // The base CallBack runs first, then the log block, the picture report and finally the
            // caller.
            super.onSuccess(result);
            logI("request success start-----------------------------------------");
            logI("url:" + uri);
            logI("bodyContent:" + bodyContent);
            if (!TextUtils.isEmpty(result)) {
                // Only the first 500 characters are logged. A 1200-character body is logged as
                // characters 0 to 499.
                if (result.length() > 500) {
                    logI("responseBody:" + result.substring(0, 500));
                } else {
                    logI("responseBody:" + result);
                }
            } else {
                // Empty or null results are logged as they are.
                logI("responseBody:" + result);
            }
            logI("request success end-----------------------------------------");
            // The picture report runs before the caller is notified. Its exceptions are swallowed
            // inside reportPics, so it cannot block this forwarding.
            reportPics(result);
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        /**
         * 请求异常后的回调方法
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Logs the request context and message, prints the stack trace, then forwards both the
            // error and the isOnCallback flag unchanged.
            super.onError(ex, isOnCallback);

            logE("request Error start-----------------------------------------");
            logE("url:" + uri);
            logE("bodyContent:" + bodyContent);
            // getMessage may be null, in which case the line reads "error:null".
            logE("error:" + ex.getMessage());
            logE("request Error end-----------------------------------------");

            ex.printStackTrace();
            if (callback != null) {
                callback.onError(ex, isOnCallback);
            }
        }

        /**
         * 取消请求回调方法
         */
        @Override
        public void onCancelled(Callback.CancelledException cex) {
            // No logging on cancel, only the base call and forwarding.
            super.onCancelled(cex);
            if (callback != null) {
                callback.onCancelled(cex);
            }
        }

        /**
         * 完成请求(不管成功或失败)的回调方法
         */
        @Override
        public void onFinished() {
            // Called after success, error or cancel, so the caller's onFinished follows whichever
            // of those ran.
            super.onFinished();
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onWaiting() {
            super.onWaiting();//等待
            // Plain CommonCallback callers never see waiting events. Only ProgressCallback
            // implementations, such as the upload callers, receive them.
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback<String>) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();//开始请求
            // Same filter as onWaiting: the start event reaches only ProgressCallback
            // implementations.
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback<String>) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // Upload progress, with total and current byte counts and the isUploading flag, is
            // passed through unchanged.
            super.onLoading(total, current, isUploading);
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback<String>) callback).onLoading(total, current, isUploading);
            }
        }

    }

    /**
     * 获取authToken
     */
    public static class AuthToken {


        /**
         * 获取authToken
         */
        public static String getAuthToken(ReqParams reqParams) {

            // Signs the query parameters for a GET or the body parameters otherwise. The method
            // read here comes from get or post, so those must have run first.
            List<KeyValue> params;

            if (reqParams == null) {
                return null;
            }

            if (reqParams.isGetMethod()) {
                params = reqParams.getQueryStringParams();
            } else {

                params = reqParams.getBodyParams();
            }

            // Returns null when there is nothing to sign, which also keeps combinationParam from
            // receiving an empty map.
            if (params == null || params.size() == 0) {
                return null;
            }

            // TreeMap orders entries by key, so the signed string does not depend on insertion
            // order. A key added twice keeps only its last value.
            SortedMap<String, String> sortedMap = new TreeMap();

            for (int i = 0; i < params.size(); i++) {
                KeyValue val = params.get(i);
                String key = val.key;
                String value = val.getValueStr();
                sortedMap.put(key, value);
            }

            // For example, pageSize=20, nodeCode=N and pageNo=1 become
            // "nodeCode=N&pageNo=1&pageSize=20".
            String term = combinationParam(sortedMap);

            // A fixed suffix is joined after a '?' before hashing, so the digest covers both the
            // parameters and the suffix.
            String s1 = term + "?AUTH_SALT_PLACEHOLDER";
            String md5  = StrMd5.MD5(s1);
            // Adding the current time in milliseconds makes each token different, even for
            // identical parameters.
            String s2 = md5 + "?" + System.currentTimeMillis();
            // Encodes the bytes of the digest-plus-time string with the platform default charset.
            // NO_WRAP keeps the Base64 output on one line.
            String base64 = Base64.encodeToString(s2.getBytes(), Base64.NO_WRAP);
            // The Base64 text goes through StrMd5.reverse, and that result is the token returned.
            String authToken = StrMd5.reverse(base64);
            return authToken;
        }

        /**
         * 拼接参数
         *
         * @param sPara
         * @return
         */
        public static String combinationParam(SortedMap<String, String> sPara) {
            // Expects a non-empty map: with no entries, the deleteCharAt below would get index -1
            // and throw StringIndexOutOfBoundsException.
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry entry : sPara.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(value);
                stringBuilder.append("&");
            }
            // Drops the trailing '&' after the last pair.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }


    }


}
