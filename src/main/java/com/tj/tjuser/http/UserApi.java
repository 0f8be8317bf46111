/*
 * Builds and sends the member requests of the user module: login, registration, codes, passwords,
 * profile, photo, third-party binding, addresses, sign-in, points, activities, comments, messages
 * and account cancellation. Each method gets parameters for a named endpoint from getReqParams,
 * adds query or body fields, and passes them with the caller's callback to get, post, getT or
 * postT. Some methods return the resulting Callback.Cancelable, while others discard it. Shared
 * helpers attach the logged-in member, node code or device id where needed, and listMemberCollect
 * answers from the local cache without sending a request.
 */
package com.tj.tjuser.http;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.DeviceUtils;

import java.io.File;

import org.xutils.common.Callback;

public class UserApi extends BaseApi {

    /**
     * Checks whether a phone number exists, with the node code attached, and returns the request
     * handle so the caller can cancel the check.
     */
    public static Callback.Cancelable isMobilePhoneExist(String phone, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("mobilePhoneExist");
        params.addQueryStringParameter("mobilePhone", phone);
        setNodeCode(params);
        return get(params, callback);
    }

    public static void memberLogin(String userName, String pwd, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("memberLogin");
        params.addQueryStringParameter("mobilephone", userName);
        params.addQueryStringParameter("password", pwd);
        // The push registration id stored under key_registration_id is sent only when it is
        // non-empty; without one, login proceeds without that parameter.
        String registerId = ConfigKeep.getString("key_registration_id", "");
        if (!TextUtils.isEmpty(registerId)) {
            params.addQueryStringParameter("registerId", registerId);
        }

        setNodeCode(params);
        get(params, callback);
    }

    public static void memberRegister(String phone, String pwd, String code, String authCode, String recommendCode, Callback.CommonCallback<String> callback) {
        // The node code comes from the caller as nodeCode rather than from setNodeCode. The
        // invitation code is added only when it is non-empty.
        ReqParams params = getReqParams("memberRegister");
        params.addQueryStringParameter("mobilePhone", phone);
        params.addQueryStringParameter("password", pwd);
        params.addQueryStringParameter("authCode", authCode);
        params.addQueryStringParameter("nodeCode", code);
        if (!TextUtils.isEmpty(recommendCode)) {
            params.addQueryStringParameter("inviterInvitationCode", recommendCode);
        }

        // Marks this request with setEnableDES(true), like getAuthCode, unlike the other requests
        // in this class.
        params.setEnableDES(true);
        get(params, callback);
    }


    public static void getAuthCode(String phone, String code, Callback.CommonCallback<String> callback) {
        // Requests a verification code using the caller's node code, with the same DES flag as
        // registration.
        ReqParams params = getReqParams("getAuthCode");
        params.addQueryStringParameter("mobilephone", phone);
        params.addQueryStringParameter("nodeCode", code);
        params.setEnableDES(true);
        get(params, callback);
    }

    public static Callback.Cancelable thirdPlatformLogin(String openid, String nickName, String headerImgUrl, String gender, String nodeCode, String platformFlag, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("thirdPlatformLogin");
        // Profile fields go in the POST body, but the stored registration id, when present, goes
        // in the query string, as in memberLogin.
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nickname", nickName);
        params.addBodyParameter("headerimg", headerImgUrl);
        params.addBodyParameter("gender", gender);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("platformFlag", platformFlag);
        String registerId = ConfigKeep.getString("key_registration_id", "");
        if (!TextUtils.isEmpty(registerId)) {
            params.addQueryStringParameter("registerId", registerId);
        }

        return post(params, callback);
    }

    public static void getWeiBoUserInfo(String access_token, String uid, Callback.CommonCallback<String> callback) {
        // Targets the Weibo API directly instead of a named endpoint, so none of the module's node
        // or member parameters are added.
        ReqParams params = new ReqParams("https://api.weibo.com/2/users/show.json");
        params.addQueryStringParameter("access_token", access_token);
        params.addQueryStringParameter("uid", uid);
        get(params, callback);
    }

    public static void userModifyPwd(String phone, String newPwd, String code, Callback.CommonCallback<String> callback) {
        // Resets the password for a phone using its verification code, with the node code added by
        // setNodeCode.
        ReqParams params = getReqParams("updatePassword");
        params.addQueryStringParameter("mobilePhone", phone);
        params.addQueryStringParameter("newPassword", newPwd);
        params.addQueryStringParameter("authCode", code);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 完善用户资料
     *
     * @param reserved 未使用
     */
    public static Callback.Cancelable completeUserInfo(String memberId, String mobilePhone, String reserved, String nickName,
                                                       String sex, String resourceId, String email, String province, String city, String county,
                                                       int age, Callback.CommonCallback<String> callback) {
        // The reserved argument is never added to the request. age is added as an int, and every
        // other argument is passed through as given.
        ReqParams params = getReqParams("updateRegister");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("mobilephone", mobilePhone);

        params.addQueryStringParameter("nickName", nickName);
        params.addQueryStringParameter("sex", sex);
        params.addQueryStringParameter("resourceId", resourceId);
        params.addQueryStringParameter("email", email);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("age", age);
        setNodeCode(params);

        return get(params, callback);
    }

    public static Callback.Cancelable uploadUserPhoto(File file, String enterprisecode, String memberID, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("uploadMemberPhoto");
        // Sends the file as a multipart POST body and calls setEnableAuthToken(false) for this
        // request alone.
        params.addBodyParameter("file", file);
        params.addBodyParameter("enterpriseCode", enterprisecode);
        params.addBodyParameter("memberId", memberID);
        params.setMultipart(true);
        params.setEnableAuthToken(false);
        return post(params, callback);
    }

    public static Callback.Cancelable boundMobilephone(String mobilePhone, String openId, String nodeCode, boolean existOrNot,
                                                       String authCode, String pwd, int platformFlag, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("boundMobilephone");
        params.addBodyParameter("mobilephone", mobilePhone);
        params.addBodyParameter("openid", openId);
        params.addBodyParameter("nodeCode", nodeCode);
        // existOrNot is sent as 1 for true and 0 for false, and platformFlag is sent as an int.
        params.addBodyParameter("existOrNot", existOrNot ? 1 : 0);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("platformFlag", platformFlag);
        // The password is included only when it is non-empty, so binding with an empty pwd sends
        // no password field at all.
        if (!TextUtils.isEmpty(pwd)) {
            params.addBodyParameter("password", pwd);
        }
        return post(params, callBack);
    }

    /***
     * memberId 用户id
     * addressId 地址id
     *
     */
    public static Callback.Cancelable editUserAddress(String memberId, String addressId, String nice, String phone,
                                                      String province, String city, String county, String address,
                                                      Callback.CommonCallback<String> callback) {
        // Same fields as addUserAddress plus addressId, which selects the address to change. No
        // login helper is called, so memberId must come from the caller.
        ReqParams params = getReqParams("updateAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("addressId", addressId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callback);
    }

    public static Callback.Cancelable addUserAddress(String memberId, String nice, String phone,
                                                     String province, String city, String county, String address,
                                                     Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callback);
    }

    public static Callback.Cancelable getUserAddresses(String userId, Callback.CommonCallback<String> callback) {
        // Lists addresses for the given member id; the caller supplies the id rather than
        // setUserInfo.
        ReqParams params = getReqParams("listAddress");
        params.addQueryStringParameter("memberId", userId);
        return get(params, callback);
    }

    public static Callback.Cancelable deleteUserAddress(String addressId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("deleteAddress");
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }


    public static Callback.Cancelable setupDefaultAddress(String status, String addressId, Callback.CommonCallback<String> callback) {
        // status and addressId are passed through unchanged; the caller decides the status values.
        ReqParams params = getReqParams("updateDefaultAddress");
        params.addQueryStringParameter("status", status);
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }

    /**
     * 绑定或取消绑定第三方账号
     *
     * @param memberId
     * @param weixinOpenId
     * @param nickName
     * @param platformFlag
     * @param boundType
     * @param callback
     * @return
     */
    public static Callback.Cancelable boundOrRemoveBoundOpenid(int memberId, String weixinOpenId, String nickName,
                                                               int platformFlag, int boundType, Callback.CommonCallback<String> callback) {
        // memberId, platformFlag and boundType are sent as int body fields; the caller chooses
        // boundType, which selects between binding and removing.
        ReqParams params = getReqParams("boundOrRemoveBoundOpenid");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("openid", weixinOpenId);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("platformFlag", platformFlag);
        params.addBodyParameter("boundType", boundType);
        return post(params, callback);
    }

    public static void getIntegralData(int memberId, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Points history for the given member, with the paging fields added by setPageParams from
        // page.
        ReqParams params = getReqParams("scoreDetails");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params,page);
        get(params, callback);
    }

    /**
     * 签到信息
     */
    public static Callback.Cancelable getUserBookinInfo(String memberId, String month, Callback.CommonCallback<String> callback) {
        // Sign-in records for the given member and month. The month string is passed exactly as
        // the caller formats it.
        ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("month", month);
        return get(params, callback);
    }

    /**
     * 签到
     */
    public static Callback.Cancelable userBookin(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("sign");
        // The member id is added only for a logged-in user, per setUserInfo. Otherwise the sign-in
        // request goes out without it.
        setUserInfo(params);
        return get(params, callback);
    }

    public static void getUserBookinData(int memberId, String month, Callback.CommonCallback<String> callback) throws Throwable {
        // Same endpoint and fields as getUserBookinInfo, but takes an int member id and returns no
        // handle.
        ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("month", month);
        get(params, callback);
    }

    public static void listAwardLogsByMemberId(Page page, Callback.CommonCallback<String> callback) {
        // The member id comes from setUserInfo and the paging fields from page.
        ReqParams params = getReqParams("listAwardLogsByMemberId");
        setUserInfo(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 根据用户ID获取用户参与的活动列表
     *
     * @param callback
     * @param <T>
     */
    public static <T> void getHuodongDataByMemberId(Callback.CommonCallback<T> callback) {
        ReqParams params = getReqParams("listActivitiesByMemberId");
        // Uses setUserInfoId instead of setUserInfo and sends through getT, so the callback's type
        // parameter sets the result type.
        setUserInfoId(params);
        getT(params, callback);
    }

    public static <T> void getUserWorkByMemberId(int operateWork, Page page, Callback.CommonCallback<T> callback) {
        ReqParams params = getReqParams("listApplyFormByMemberId");
        // operateWork is sent as sortType, together with the logged-in member id and the paging
        // fields.
        params.addQueryStringParameter("sortType", operateWork);
        setUserInfo(params);
        setPageParams(params, page);
        getT(params, callback);
    }

    public static Callback.Cancelable bindUserPhone(String phone, String authCode, Callback.CommonCallback<String> callback) {
        // Checks the phone and verification code against checkAuthCode with no member or node
        // fields attached.
        ReqParams params = getReqParams("checkAuthCode");
        params.addQueryStringParameter("mobilePhone",phone);
        params.addQueryStringParameter("authCode",authCode);
        return get(params, callback);
    }

    /**
     * 查询我的收藏列表
     */
    public static void listMemberCollect(Context context, Callback.CommonCallback<String> callback) {
        // No request is made. The callback's onSuccess is called at once on the calling thread
        // with the cached collect data, and context is not used.
        callback.onSuccess(DataCacheManager.getInstance().getCollectData());
    }

    /**
     * 我的评论
     */
    public static <T> void listMyComment(Page page, Callback.CommonCallback<T> callback) {
        User user = User.getInstance();
        // Targets the BB host from TJBase rather than the default base. userId, pageSize and
        // pageNum come straight from User and page, so page must not be null.
        ReqParams params = getReqParams(TJBase.getInstance().getBBHost(), "comments/byUser");
        params.addQueryStringParameter("userId", user.getUserId());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        params.addQueryStringParameter("pageNum", page.getPageNo());
        getT(params, callback);
    }

    /**
     * 设置用户id
     *
     * @param params
     */
    protected static void setUserInfo(ReqParams params) {
        User user = User.getInstance();
        // Adds memberId only for a non-null, logged-in user; otherwise the request simply has no
        // memberId.
        if (user != null && user.isLogined()) {
            int id = user.getUserId();
            params.addQueryStringParameter("memberId", id);
        }
    }

    /**
     * 添加设备id
     *
     * @param params
     */
    protected static void setDeviceId(ReqParams params, Context context) {
        // Sends the device's Android ID, which is why the callers of this helper must pass a
        // Context.
        String deviceId = DeviceUtils.getAndroidID(context);
        params.addQueryStringParameter("deviceId", deviceId);
    }

    /**
     * 获取用户积分签到批量接口
     */
    public static void getMemberSignAndScore(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getMemberSignAndScore");
        // memberId is added only when the user is logged in, and the request is sent with postT.
        setUserInfo(reqParams);
        postT(reqParams, callback);
    }

    /**
     * 删除所有收藏
     */
    public static void deleteAllMemberCollect(Context context, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("deleteAllMemberCollect");
        // Combines the member id from setMemberId with the device Android ID, so context must be a
        // valid Context.
        setMemberId(params);
        setDeviceId(params, context);
        post(params, callback);
    }

    /**
     * 获取用户信息接口
     */
    public static void getMemberInfo(String memNickname, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getMemberInfo");
        // The nickname is sent under the generic key name key.
        reqParams.addQueryStringParameter("key", memNickname);
        post(reqParams, callback);
    }


    /**
     * @param lastPageInfoId 大于0时作为timestamp参数传递
     */
    public static void getUserMessageList(long lastPageInfoId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listInformationClient");
        // Paging uses currentPage rather than pageNum, with sortOrder fixed at 1 and isNew fixed
        // at true.
        params.addQueryStringParameter("currentPage", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        params.addQueryStringParameter("sortOrder", 1);
        params.addQueryStringParameter("isNew", true);
        // The timestamp is added only for positive ids. For example, 0 sends no timestamp, while
        // 42 sends timestamp "42".
        if (lastPageInfoId > 0) {
            params.addQueryStringParameter("timestamp", lastPageInfoId + "");
        }
        setMemberId(params);
        // The node code is sent under the key code and is skipped when no node is stored.
        Node node = ConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("code", node.getNodeCode());
        }
        post(params, callback);
    }

    /**
     * 注销账号
     */
    public static void cancallationAccount(String memberId, String phone, String code, Callback.CommonCallback<String> callback) {
        // Account cancellation takes memberId, phone and node code all from the caller rather than
        // from the shared helpers.
        ReqParams params = getReqParams("cancellationAccount");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("mobilephone", phone);
        params.addQueryStringParameter("nodeCode", code);
        get(params, callback);
    }

}
