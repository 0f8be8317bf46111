/*
 * Turns JSON response strings for the user module into app objects: the shared user profile,
 * points, addresses, sign-in dates, lottery records, activities, comments, favourites and
 * messages. Most methods first go through filterData, which unwraps the top-level "data" object; a
 * few read top-level keys such as "suc", "comments" or "list" directly. The four profile parsers
 * write field by field into the User from User.getInstance() instead of building a new object, so
 * whatever they do not set keeps its earlier value. Failures are mostly caught and printed, and
 * each method then returns a default, a partly filled object, or null.
 */
package com.tj.tjuser.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserCollectBean;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjuser.bean.UserBookInData;
import com.tj.tjuser.bean.UserCommentNew;
import com.tj.tjuser.bean.UserHuodong;
import com.tj.tjuser.bean.UserHuodongEntitytem;
import com.tj.tjuser.bean.UserIntegralBean;
import com.tj.tjuser.bean.UserLotteryRecordBean;
import com.tj.tjuser.bean.UserMessageBean;
import com.tj.tjuser.bean.UserSponsorUrlListItem;
import com.tj.tjuser.bean.huodong.ApplyFormListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and keeps no state of its own, so the only shared state touched here is
 * the User from User.getInstance(). Callers must tell apart methods that return an empty list,
 * null, or a partly filled result on bad input.
 */
public class UserJsonParser extends BaseJsonParser {

    /**
     * 第三方登录
     */
    public static User thirdPlatformLogin(String jsonStr) {
        // The setters below change this User in place. If a JSONException is thrown part way
        // through, the setters that already ran keep their new values, and the same User is still
        // returned.
        User ly_user = User.getInstance();
        try {
            JSONObject dataObj;
            dataObj = filterData(jsonStr);
            // filterData gives null when the response has no "data" key; the User is then returned
            // with none of its fields changed.
            if (dataObj == null)
                return ly_user;
            // The profile sits under data.memberInfo, and the token sits beside it in data. The
            // fields read with plain getString or getInt are required: if any one is missing,
            // parsing stops with a JSONException.
            JSONObject info = dataObj.getJSONObject("memberInfo");
            int id = info.getInt("id");

            String phone = info.getString("mobilePhone");
            String userName = info.getString("nickName");
            int sex = info.getInt("sex");
            String photoUrl = info.getString("resourceUrl");

            String email = info.getString("email");
            String province = info.getString("province");
            String city = info.getString("city");
            String county = info.getString("county");

            String myIviteCode = info.getString("invitationCode");
            String useedIviteCode = info.getString("inviterInvitationCode");
            String shareUlr = info.getString("shareUlr");
            // Optional keys get defaults when absent: "" for invitationUrl, 0 for age and
            // startLive, "" for token.
            String invitationUrl = info.has("invitationUrl") ? info.getString("invitationUrl") : "";
            int age = info.has("age") ? info.getInt("age") : 0;

            ly_user.setUserId(id);
            // When a JSON value is null, org.json's getString returns the text "null", so that
            // text is stored as "". The location fields below also treat "0" as unset, so a
            // province of "0" is stored as "".
            ly_user.setPhone(phone.equals("null") ? "" : phone);
            ly_user.setUsername(userName.equals("null") ? "" : userName);
            // The int gender becomes text by concatenation; for example, sex 1 is stored as "1".
            ly_user.setGender(sex + "");
            ly_user.setAge(age);
            ly_user.setPhotoUrl(photoUrl);
            ly_user.setEmail(email.equals("null") ? "" : email);
            ly_user.setProvince(province.equals("null") || province.equals("0") ? "" : province);
            ly_user.setCity(city.equals("null") || city.equals("0") ? "" : city);
            ly_user.setCounty(county.equals("null") || county.equals("0") ? "" : county);
            ly_user.setInvitationCode(myIviteCode);
            ly_user.setInviterInvitationCode(useedIviteCode);
            ly_user.setShareUlr(shareUlr);
            ly_user.setInvitationUrl(invitationUrl);
            ly_user.setStartLive(info.has("startLive") ? info.getInt("startLive") : 0);

            ly_user.setToken(dataObj.has("token") ? dataObj.getString("token") : "");

            // The new list is set on the user before the loop fills it. If a later item fails, the
            // user already holds the items added up to that point.
            JSONArray thirdPlatformArray = info.getJSONArray("thirdPlatform");
            // If the array is empty, the method returns with an empty bound list, so no account
            // of the list the shared user held before stays on it.
            if (isEmptyJSONArray(thirdPlatformArray)) {
                ly_user.setBindThirdPlatforms(new ArrayList<>());
                return ly_user;
            }

            List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
            ly_user.setBindThirdPlatforms(bindThirdPlatforms);
            for (int i = 0; i < thirdPlatformArray.length(); i++) {
                JSONObject itemObject = thirdPlatformArray.getJSONObject(i);
                // A platformFlag that parseValue does not map to a known type gives null, and that
                // entry is skipped. For example, with flags [1, 99] where only 1 is known, the
                // list ends with one entry.
                ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseValue(itemObject.getInt("platformFlag"));
                if (null == platformType)
                    continue;

                ThirdPlatform thirdPlatform = new ThirdPlatform();
                thirdPlatform.setOpenid(itemObject.getString("openid"));
                thirdPlatform.setNickname(itemObject.getString("nickName"));
                thirdPlatform.setPlatformType(platformType);
                bindThirdPlatforms.add(thirdPlatform);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return ly_user;
    }

    /**
     * Parses a login response with the same steps as thirdPlatformLogin, and also reads an
     * optional anchorId that defaults to 0.
     */
    public static User memberLogin(String jsonStr) {
        User ly_user = User.getInstance();
        try {
            JSONObject dataObj;
            dataObj = filterData(jsonStr);
            // Unlike thirdPlatformLogin, there is no check for a missing "data" object before
            // memberInfo is read.
            JSONObject info = dataObj.getJSONObject("memberInfo");
            int id = info.getInt("id");
            int anchorId = info.has("anchorId") ? info.getInt("anchorId") : 0;
            String phone = info.getString("mobilePhone");
            String userName = info.getString("nickName");
            int sex = info.getInt("sex");
            String photoUrl = info.getString("resourceUrl");

            String email = info.getString("email");
            String province = info.getString("province");
            String city = info.getString("city");
            String county = info.getString("county");

            String myIviteCode = info.getString("invitationCode");
            String useedIviteCode = info.getString("inviterInvitationCode");
            String shareUlr = info.getString("shareUlr");
            String invitationUrl = info.has("invitationUrl") ? info.getString("invitationUrl") : "";
            int age = info.has("age") ? info.getInt("age") : 0;

            ly_user.setUserId(id);
            ly_user.setAnchorId(anchorId);
            ly_user.setPhone(phone.equals("null") ? "" : phone);
            ly_user.setUsername(userName.equals("null") ? "" : userName);
            ly_user.setGender(sex + "");
            ly_user.setAge(age);
            ly_user.setPhotoUrl(photoUrl);
            ly_user.setEmail(email.equals("null") ? "" : email);
            ly_user.setProvince(province.equals("null") || province.equals("0") ? "" : province);
            ly_user.setCity(city.equals("null") || city.equals("0") ? "" : city);
            ly_user.setCounty(county.equals("null") || county.equals("0") ? "" : county);
            ly_user.setInvitationCode(myIviteCode);
            ly_user.setInviterInvitationCode(useedIviteCode);
            ly_user.setShareUlr(shareUlr);
            ly_user.setInvitationUrl(invitationUrl);
            ly_user.setStartLive(info.has("startLive") ? info.getInt("startLive") : 0);

            // The token comes from the data object, not from memberInfo, so a token nested in
            // memberInfo would be ignored.
            ly_user.setToken(dataObj.has("token") ? dataObj.getString("token") : "");

            JSONArray thirdPlatformArray = info.getJSONArray("thirdPlatform");
            // Same early return as in thirdPlatformLogin: an empty array empties the bound list.
            if (isEmptyJSONArray(thirdPlatformArray)) {
                ly_user.setBindThirdPlatforms(new ArrayList<>());
                return ly_user;
            }

            List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
            ly_user.setBindThirdPlatforms(bindThirdPlatforms);
            for (int i = 0; i < thirdPlatformArray.length(); i++) {
                JSONObject itemObject = thirdPlatformArray.getJSONObject(i);
                ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseValue(itemObject.getInt("platformFlag"));
                if (null == platformType)
                    continue;

                ThirdPlatform thirdPlatform = new ThirdPlatform();
                thirdPlatform.setOpenid(itemObject.getString("openid"));
                thirdPlatform.setNickname(itemObject.getString("nickName"));
                thirdPlatform.setPlatformType(platformType);
                bindThirdPlatforms.add(thirdPlatform);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return ly_user;
    }

    /**
     * The argument is the raw response text. filterData unwraps "data", and the profile keys are
     * read from it directly rather than from a memberInfo child. No token is read or written, so
     * the user keeps any token set earlier.
     */
    public static User parsememberInfo(String memberInfo) {
        User ly_user = User.getInstance();
        JSONObject info;
        try {
            // Here info is the "data" object itself, which is why id, nickName and the other keys
            // sit one level higher than in memberLogin.
            info = filterData(memberInfo);

            int id = info.getInt("id");
            int anchorId = info.has("anchorId") ? info.getInt("anchorId") : 0;
            String phone = info.getString("mobilePhone");
            String userName = info.getString("nickName");
            int sex = info.getInt("sex");
            String photoUrl = info.getString("resourceUrl");

            String email = info.getString("email");
            String province = info.getString("province");
            String city = info.getString("city");
            String county = info.getString("county");

            String myIviteCode = info.getString("invitationCode");
            String useedIviteCode = info.getString("inviterInvitationCode");
            String shareUlr = info.getString("shareUlr");
            String invitationUrl = info.has("invitationUrl") ? info.getString("invitationUrl") : "";
            int age = info.has("age") ? info.getInt("age") : 0;
            ly_user.setUserId(id);
            ly_user.setAnchorId(anchorId);
            ly_user.setPhone(phone.equals("null") ? "" : phone);
            ly_user.setUsername(userName.equals("null") ? "" : userName);
            ly_user.setGender(sex + "");
            ly_user.setAge(age);
            ly_user.setPhotoUrl(photoUrl);
            ly_user.setEmail(email.equals("null") ? "" : email);
            ly_user.setProvince(province.equals("null") || province.equals("0") ? "" : province);
            ly_user.setCity(city.equals("null") || city.equals("0") ? "" : city);
            ly_user.setCounty(county.equals("null") || county.equals("0") ? "" : county);
            ly_user.setInvitationCode(myIviteCode);
            ly_user.setInviterInvitationCode(useedIviteCode);
            ly_user.setShareUlr(shareUlr);
            ly_user.setInvitationUrl(invitationUrl);
            ly_user.setStartLive(info.has("startLive") ? info.getInt("startLive") : 0);

            JSONArray thirdPlatformArray = info.getJSONArray("thirdPlatform");
            // Same early return: an empty array empties the bound list.
            if (isEmptyJSONArray(thirdPlatformArray)) {
                ly_user.setBindThirdPlatforms(new ArrayList<>());
                return ly_user;
            }

            List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
            ly_user.setBindThirdPlatforms(bindThirdPlatforms);
            for (int i = 0; i < thirdPlatformArray.length(); i++) {
                JSONObject itemObject = thirdPlatformArray.getJSONObject(i);
                ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseValue(itemObject.getInt("platformFlag"));
                if (null == platformType)
                    continue;

                ThirdPlatform thirdPlatform = new ThirdPlatform();
                thirdPlatform.setOpenid(itemObject.getString("openid"));
                thirdPlatform.setNickname(itemObject.getString("nickName"));
                thirdPlatform.setPlatformType(platformType);
                bindThirdPlatforms.add(thirdPlatform);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ly_user;
    }

    /**
     * Returns 0 for empty input, for any parse failure, when "suc" is not 1, or when data has no
     * "points" key. Only a successful response that includes points returns a nonzero value.
     */
    public static int getPoints(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return 0;
        int points = 0;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // "suc" is read from the top level of the response, while points sit inside "data".
            // The text is therefore parsed twice: once here and once in filterData.
            int suc = jsonObj.getInt("suc");
            if (suc == 1) {
                // Because the catch below takes every Exception, a missing "data" object, which
                // makes data null, also ends in a return of 0.
                JSONObject data = filterData(jsonStr);
                if (data.has("points")) {
                    points = data.getInt("points");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * 绑定(解绑)第三方账号
     */
    public static int boundOrRemoveBoundOpenid(String jsonStr) {
        // Any failure returns 0, the same as an empty response, so a caller cannot tell a parse
        // error from a result of 0.
        if (TextUtils.isEmpty(jsonStr))
            return 0;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // In this response "suc" is read from inside "data", not from the top level as in
            // isSuccess and getPoints.
            JSONObject data = jsonObj.getJSONObject("data");
            return data.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns an empty list when "data" is missing. If item i fails to parse, the list keeps the
     * items before i and is returned without error.
     */
    public static List<UserReceiveAddress> getAddresses(String jsonStr) {
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONObject dataObj = filterData(jsonStr);
            if (dataObj == null)
                return addresses;
            JSONArray list = dataObj.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject obj = list.getJSONObject(i);
                String addressId = obj.getString("id");
                // The receiver's name is read from the key "nice".
                String receiverName = obj.getString("nice");
                String phone = obj.getString("phone");
                String province = obj.getString("province");
                String city = obj.getString("city");
                String county = obj.getString("county");
                String detailAddress = obj.getString("address");
                int is = obj.getInt("isDefaultAddress");
                // Only the value 1 marks the default address; 0, 2 or any other number gives
                // false.
                boolean select = 1 == is;

                address.setAddressId(addressId);
                address.setReceiverName(receiverName);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(detailAddress);
                address.setIsDefaultAddress(select);
                addresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * Collects each "signtime" string from data.list in array order. Any JSONException returns
     * whatever was gathered so far, and an empty array gives an empty list.
     */
    public static List<String> getSignedDates(String signJson) {
        List<String> data_success = new ArrayList<>();
        try {
            // Only JSONException is caught. If filterData returns null because "data" is missing,
            // the next line fails with an exception that is not handled here.
            JSONObject dataObj = filterData(signJson);
            JSONArray data = dataObj.getJSONArray("list");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                String dateStr = item.getString("signtime");
                data_success.add(dateStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data_success;
    }

    //获取用户签到的数据
    public static List<UserBookInData> getUserBookInData(String signJson) {
        // Empty or null input returns null, not the empty list created here, while an empty "list"
        // array returns an empty list. Callers must handle both.
        List<UserBookInData> data_success = new ArrayList<>();
        if (TextUtils.isEmpty(signJson))
            return null;
        try {
            JSONObject dataObj = filterData(signJson);
            JSONArray data = dataObj.getJSONArray("list");
            if (isEmptyJSONArray(data))
                return data_success;
            for (int i = 0; i < data.length(); i++) {
                UserBookInData item = new UserBookInData();
                JSONObject rowData = data.getJSONObject(i);
                String dateStr = rowData.getString("signtime");
                item.setSigntime(dateStr);
                data_success.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data_success;
    }

    /**
     * Parses the whole text, then returns its "data" child object. Invalid JSON throws a
     * JSONException, and a response with no "data" key returns null. Each caller either checks for
     * null or lets the later exception end its parsing.
     */
    public static JSONObject filterData(String jsonStr) throws JSONException {
        JSONObject originData = new JSONObject(jsonStr);

        // If "data" exists but is not an object, for example an array, getJSONObject throws a
        // JSONException here.
        return originData.has("data") ? originData.getJSONObject("data") : null;
    }

    //获取用户积分
    public static List<UserIntegralBean> getIntegralData(String signJson) {
        // Same result shape as getUserBookInData: null for empty input, an empty list for an empty
        // array, and a partial list if a row fails.
        List<UserIntegralBean> data_success = new ArrayList<>();
        if (TextUtils.isEmpty(signJson))
            return null;
        try {
            JSONObject dataObj = filterData(signJson);
            JSONArray data = dataObj.getJSONArray("list");
            if (isEmptyJSONArray(data))
                return data_success;
            for (int i = 0; i < data.length(); i++) {
                UserIntegralBean item = new UserIntegralBean();
                JSONObject rowData = data.getJSONObject(i);
                String content = rowData.getString("content");
                // Score and createdTime are kept as strings; no number or date parsing happens
                // here.
                String score = rowData.getString("score");
                String createdTime = rowData.getString("createdTime");
                item.setContent(content);
                item.setCreation_time(createdTime);
                item.setScore(score);
                data_success.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data_success;
    }

    //获取用户抽奖数据
    public static List<UserLotteryRecordBean> listAwardLogsByMemberId(String jsonStr) {

        // Three outcomes: empty input gives an empty list, a parse failure gives null, and success
        // gives the filled list.
        if (TextUtils.isEmpty(jsonStr))
            return new ArrayList<>();

        List<UserLotteryRecordBean> dataList;
        try {
            dataList = new ArrayList<>();
            JSONObject dataObj = filterData(jsonStr);
            JSONArray data = dataObj.getJSONArray("list");
            if (isEmptyJSONArray(data))
                return dataList;

            for (int i = 0; i < data.length(); i++) {
                UserLotteryRecordBean bean = new UserLotteryRecordBean();
                JSONObject item = data.getJSONObject(i);
                int id = item.getInt("id");//抽奖活动id
                String title = item.getString("raffleName");//抽奖名称
                String startTime = item.getString("drawTime");//活动时间
                String awardid = item.getString("awardId");
                String awardName = item.getString("awardName");//奖品的名字
                String award = item.getString("award");//奖品等级
                String resourceUrl = item.getString("resourceUrl");
                // luckerStatus is stored as the raw int, with no mapping applied here.
                int status = item.getInt("luckerStatus");//是否获奖
                String awardRule = item.getString("awardRule");

                bean.setId(id);
                bean.setTitle(title);
                bean.setStartTime(startTime);
                bean.setAwardid(awardid);
                bean.setAwardName(awardName);
                bean.setAward(award);
                bean.setResourceUrl(resourceUrl);
                bean.setStatus(status);
                bean.setAwardRule(awardRule);
                dataList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Because any Exception lands here, even items parsed before the failure are dropped,
            // and the caller gets null.
            return null;
        }
        return dataList;
    }

    /**
     * 获取在个人中心活动列表的数据
     */
    public static UserHuodong getHuodongData(String forumJson) {
        // Empty input returns null. A JSONException returns this object with only the fields set
        // before the failure.
        UserHuodong userHuodong = new UserHuodong();
        if (TextUtils.isEmpty(forumJson))
            return null;
        try {
            //读取根节点
            JSONObject dataObj = filterData(forumJson);

            //获取总数
            int total = dataObj.getInt("total");
            userHuodong.setTotal(total);

            //当前页
            int pageNo = dataObj.getInt("pageNo");
            userHuodong.setPageNo(pageNo);

            //获取当前页有效条数
            int count = dataObj.getInt("count");
            userHuodong.setCount(count);

            //读取子节点
            JSONArray activityList = dataObj.getJSONArray("activityList");
            // The activity list is built locally and attached only after every item parses. After
            // a failure, activityList on the result is never set.
            List<UserHuodongEntitytem> data_success = new ArrayList<>();
            for (int i = 0; i < activityList.length(); i++) {
                UserHuodongEntitytem item = new UserHuodongEntitytem();
                JSONObject itemObject = activityList.getJSONObject(i);
                int id = itemObject.getInt("id");
                String activityName = itemObject.getString("activityName");
                String startTime = itemObject.getString("startTime");
                String endTime = itemObject.getString("endTime");
                String subject = itemObject.getString("subject");
                String form = itemObject.getString("form");
                String pictureUrl = itemObject.getString("pictureUrl");
                String status = itemObject.getString("status");
                String description = itemObject.getString("description");
                String address = itemObject.getString("address");
                String city = itemObject.getString("city");
                int participantsNumber = itemObject.getInt("participantsNumber");
                String shareUrl = itemObject.getString("shareUrl");


                item.setActivityName(activityName);
                item.setId(id);
                item.setStartTime(startTime);
                item.setEndTime(endTime);
                item.setSubject(subject);
                item.setForm(form);
                item.setPictureUrl(pictureUrl);
                item.setStatus(status);
                item.setDescription(description);
                item.setAddress(address);
                item.setCity(city);
                item.setParticipantsNumber(participantsNumber);
                item.setShareUrl(shareUrl);

                // Each activity must carry a sponsorUrlList array, even an empty one; a missing
                // array ends the whole parse through the catch below.
                JSONArray sponsorUrlList = itemObject.getJSONArray("sponsorUrlList");
                List<UserSponsorUrlListItem> data_listSponsor = new ArrayList<>();
                for (int j = 0; j < sponsorUrlList.length(); j++) {
                    UserSponsorUrlListItem itemSponsorObject = new UserSponsorUrlListItem();
                    JSONObject sponsorUrlListObject = sponsorUrlList.getJSONObject(j);
                    String sponsor = sponsorUrlListObject.getString("sponsor");
                    String linkAddress = sponsorUrlListObject.getString("linkAddress");
                    itemSponsorObject.setSponsor(sponsor);
                    itemSponsorObject.setLinkAddress(linkAddress);
                    data_listSponsor.add(itemSponsorObject);

                }
                item.setSponsorUrlList(data_listSponsor);
                data_success.add(item);
            }
            userHuodong.setActivityList(data_success);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns the partly filled object rather than null, unlike the empty-input case
            // above.
            return userHuodong;
        }
        return userHuodong;
    }

    /**
     * Builds display beans for activities from data.list. Empty input and any JSONException both
     * return null. An empty list array gives an empty list.
     */
    public static List<RainbowBean> getHuodongDataFromUserCenter(String activityJson) {
        try {
            if (TextUtils.isEmpty(activityJson))
                return null;
            // 读取根节点
            JSONObject dataObj = filterData(activityJson);

            // 读取list子节点
            JSONArray activityList = dataObj.getJSONArray("list");
            List<RainbowBean> infoList = new ArrayList<>();

            // The list-wide style is the templateStyle "style" when present and non-empty;
            // otherwise it is RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE. If templateStyle
            // exists but lacks a "style" key, getString throws, and the method returns null.
            JSONObject jsonstyle = dataObj.has("templateStyle") ? dataObj.getJSONObject("templateStyle") : null;
            String style = RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE;
            if (null != jsonstyle && !TextUtils.isEmpty(jsonstyle.getString("style")))
                style = jsonstyle.getString("style");

            for (int i = 0; i < activityList.length(); i++) {
                JSONObject itemObject = activityList.getJSONObject(i);

                int id = itemObject.getInt("id");// ID
                String activityName = itemObject.getString("activityName");// 标题
                // 格式为 "开始时间~结束时间"
                String activityTime = itemObject.getString("activityTime");
                // activityTime is split at the first '~': "a~b" gives start "a" and end "b", and
                // "x~y~z" gives start "x" and end "y~z". A value without '~' gives the whole value
                // as start and "" as end.
                int indexTilde = activityTime.indexOf('~');
                String startTime = indexTilde < 0 ? activityTime : activityTime.substring(0, indexTilde);
                String endTime = indexTilde < 0 ? "" : activityTime.substring(indexTilde + 1);
                String status = itemObject.getString("status");

                itemObject.getInt("checkStatus");

                String pictureUrl = itemObject.getString("pictureUrl");

                String logo = itemObject.has("style") ? itemObject.getString("style") : "";
                // A non-empty "style" on the item overrides the list-wide style. For example, an
                // item style of "" with a template style of "big" gives "big".
                String itemStyle = TextUtils.isEmpty(logo) ? style : logo;
                // A missing sourceType counts as 1. Only sourceType 2 maps to originalPlatform 2;
                // 1, 3 or any other value maps to 0.
                int sourceType = itemObject.has("sourceType") ? itemObject.getInt("sourceType") : 1;
                int originalPlatform = sourceType == 2 ? 2 : 0;
                // The activity id is passed twice as both id arguments, and the content type is
                // always TypeContent.ACTIVITY.
                RainbowBean rainbowInfo = RainbowContentTypeFactory.getRainbowBean(id, id, TypeContent.ACTIVITY.value(), originalPlatform, itemStyle);
                rainbowInfo.setTitle(activityName);
                rainbowInfo.setItemType(itemStyle);
                List<String> imgList = new ArrayList<>();
                // The image list always holds exactly one entry, and an empty or null picture URL
                // becomes "".
                if (TextUtils.isEmpty(pictureUrl))
                    pictureUrl = "";
                imgList.add(pictureUrl);
                rainbowInfo.setImgList(imgList);

                // The state and the start and end times are set only when the factory returned a
                // RainbowActivityBean; other bean types get just the title, item type and image.
                if (rainbowInfo instanceof RainbowActivityBean) {
                    ((RainbowActivityBean) rainbowInfo).setState(status + "");
                    ((RainbowActivityBean) rainbowInfo).setStartTime(startTime);
                    ((RainbowActivityBean) rainbowInfo).setEndTime(endTime);
                }
                infoList.add(rainbowInfo);
            }
            return infoList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns true only when the top-level "suc" is exactly 1. Empty input, invalid JSON, a
     * missing key or any other value gives false.
     */
    public static boolean isSuccess(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return false;
        int suc = 0;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            suc = jsonObj.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1 == suc;
    }

    /**
     * Reads a top-level "comments" array, not one inside "data", and maps it to beans with
     * GsonTool. Empty input gives an empty list; any failure gives null.
     */
    public static List<UserCommentNew> getListMyComment(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return new ArrayList<>();
        List<UserCommentNew> list = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            JSONArray array = jsonObj.getJSONArray("comments");
            list = GsonTool.fromJsonList(array.toString(), UserCommentNew.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads data.applyFormList through GsonTool. A missing "data" object makes jsonObj null, and
     * the catch of all Exceptions then returns null.
     */
    public static List<ApplyFormListItem> listApplyFormByMemberId(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return new ArrayList<>();
        List<ApplyFormListItem> list = null;
        try {
            JSONObject jsonObj = filterData(jsonStr);
            JSONArray array = jsonObj.getJSONArray("applyFormList");
            list = GsonTool.fromJsonList(array.toString(), ApplyFormListItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads data.collectArray through GsonTool. Empty input gives an empty list, while any
     * failure, including a missing "data", returns null.
     */
    public static List<UserCollectBean> listMemberCollect(String jsonStr) {
        List<UserCollectBean> dataList;
        if (TextUtils.isEmpty(jsonStr))
            return new ArrayList<>();

        try {
            JSONObject dataObj = filterData(jsonStr);
            JSONArray data = dataObj.getJSONArray("collectArray");
            dataList = GsonTool.fromJsonList(data.toString(), UserCollectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return dataList;
    }

    /**
     * Reads a top-level "list" array without going through filterData, unlike the other list
     * parsers. Empty input gives an empty list; any failure gives null.
     */
    public static List<UserMessageBean> listMemberMessage(String jsonStr) {
        List<UserMessageBean> dataList;
        if (TextUtils.isEmpty(jsonStr))
            return new ArrayList<>();
        try {
            JSONObject dataObj = new JSONObject(jsonStr);
            JSONArray data = dataObj.getJSONArray("list");
            dataList = GsonTool.fromJsonList(data.toString(), UserMessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return dataList;
    }


    /**
     * Updates the User after a phone is bound. More of the keys are optional here than in the
     * login parsers. Email and anchorId are never set, so they keep their earlier values.
     */
    public static User boundMobilephoneMemberInfo(String jsonStr) {
        User ly_user = User.getInstance();
        try {
            JSONObject dataObj = filterData(jsonStr);
            JSONObject info = dataObj.getJSONObject("memberInfo");
            int id = info.getInt("id");
            String phone = info.getString("mobilePhone");
            String userName = info.getString("nickName");
            int sex = info.getInt("sex");
            // resourceUrl, invitationCode, inviterInvitationCode, shareUlr and invitationUrl
            // default to "" when absent. Province, city and county are still required and throw if
            // missing.
            String photoUrl = info.has("resourceUrl") ? info.getString("resourceUrl") : "";

            String province = info.getString("province");
            String city = info.getString("city");
            String county = info.getString("county");

            String myIviteCode = info.has("invitationCode") ? info.getString("invitationCode") : "";
            String useedIviteCode = info.has("inviterInvitationCode") ? info.getString("inviterInvitationCode") : "";
            String shareUlr = info.has("shareUlr") ? info.getString("shareUlr") : "";
            String invitationUrl = info.has("invitationUrl") ? info.getString("invitationUrl") : "";
            int age = info.has("age") ? info.getInt("age") : 0;
            ly_user.setUserId(id);
            ly_user.setPhone(phone.equals("null") ? "" : phone);
            ly_user.setUsername(userName.equals("null") ? "" : userName);
            ly_user.setGender(sex + "");
            ly_user.setAge(age);
            ly_user.setPhotoUrl(photoUrl);

            ly_user.setProvince(province.equals("null") || province.equals("0") ? "" : province);
            ly_user.setCity(city.equals("null") || city.equals("0") ? "" : city);
            ly_user.setCounty(county.equals("null") || county.equals("0") ? "" : county);
            ly_user.setInvitationCode(myIviteCode);
            ly_user.setInviterInvitationCode(useedIviteCode);
            ly_user.setShareUlr(shareUlr);
            ly_user.setInvitationUrl(invitationUrl);
            ly_user.setStartLive(info.has("startLive") ? info.getInt("startLive") : 0);

            ly_user.setToken(dataObj.has("token") ? dataObj.getString("token") : "");

            // A missing thirdPlatform array throws a JSONException, which is caught below. The
            // profile fields and token set above stay on the user, and the bound list keeps
            // whatever value it held before.
            JSONArray thirdPlatformArray = info.getJSONArray("thirdPlatform");
            // Same early return: an empty array empties the bound list.
            if (isEmptyJSONArray(thirdPlatformArray)) {
                ly_user.setBindThirdPlatforms(new ArrayList<>());
                return ly_user;
            }

            List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
            ly_user.setBindThirdPlatforms(bindThirdPlatforms);
            for (int i = 0; i < thirdPlatformArray.length(); i++) {
                JSONObject itemObject = thirdPlatformArray.getJSONObject(i);
                ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseValue(itemObject.getInt("platformFlag"));
                if (null == platformType)
                    continue;

                ThirdPlatform thirdPlatform = new ThirdPlatform();
                thirdPlatform.setOpenid(itemObject.getString("openid"));
                thirdPlatform.setNickname(itemObject.getString("nickName"));
                thirdPlatform.setPlatformType(platformType);
                bindThirdPlatforms.add(thirdPlatform);
            }

        } catch (JSONException e) {
            // Only JSONException is caught. If "data" is missing, filterData returns null, and
            // reading memberInfo fails with an exception that this method does not handle.
            e.printStackTrace();
        }

        return ly_user;
    }

}
