package cn.solmelio.dmggpt.api;
import android.text.TextUtils;
import android.util.SparseArray;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.styletype.TemplateStyle;
import cn.solmelio.dmggpt.ui.baoliao.bean.SocketConfig;
import cn.solmelio.dmggpt.ui.integral.bean.Category;
import cn.solmelio.dmggpt.ui.integral.bean.Order;
import cn.solmelio.dmggpt.ui.integral.bean.Product;
import cn.solmelio.dmggpt.ui.liveroom.bean.Flower;
import cn.solmelio.dmggpt.ui.liveroom.bean.Reward;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server JSON strings into beans. No method throws a parse error. Each
 * one prints the stack trace and returns a default or whatever it had built before the failure.
 * What an empty or bad input returns (null, an empty object or a partial list) differs from method
 * to method, so callers must check each contract.
 */
public class JsonParser {

    /**
     * Returns null for empty input. Otherwise it returns a list that keeps the columns parsed
     * before any error.
     */
    public static List<Column> listCategoryByParentId(String jsonStr) {
        List<Column> list = null;
        JSONObject jsonObject = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        list = new ArrayList<Column>();
        try {
            jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("category");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                int tid = 0;
                String name = null;
                // A missing "id" leaves the column id at 0 and a missing "name" leaves the name
                // null. Neither skips the entry.
                if (jsonObject.has("id")) {
                    tid = jsonObject.getInt("id");
                }
                if (jsonObject.has("name")) {
                    name = jsonObject.getString("name");
                }
                Column column = new Column();
                column.setName(name);
                column.setId(tid);
                list.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @Description: 查询评论
     */
    public static List<Comment> getComments(String jsonStr) {
        List<Comment> list = null;
        JSONObject j = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        list = new ArrayList<Comment>();
        try {
            j = new JSONObject(jsonStr);
            JSONArray jsonArray = j.getJSONArray("commentList");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                j = jsonArray.getJSONObject(i);
                j.getInt("id");
                String commentTime = j.getString("commentTime");
                String commentUserNick = j.getString("commentUserNick");
                String commentContent = j.getString("commentContent");

                Comment comment = new Comment();
                comment.setMemberName(commentUserNick);
                // commentTime is parsed as a long and handed to Utils.formatData. An empty value
                // leaves the create time unset.
                if (!TextUtils.isEmpty(commentTime)) {
                    comment.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
                }
                comment.setText(commentContent);
                list.add(comment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static SparseArray<SocketConfig> getFileUploadInfo(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // Key 2 holds the video upload config and key 1 the picture config, with capacity for
        // exactly these two.
        SparseArray<SocketConfig> configs = new SparseArray<>(2);
        JSONObject j;
        try {
            j = new JSONObject(jsonStr);
            JSONObject videoJson = null;
            if (j.has("videoFileUploadInfo")) {
                videoJson = j.getJSONObject("videoFileUploadInfo");
            }
            SocketConfig videoConfig = null;
            if (videoJson != null) {
                String videoIp = null;
                int videoPort = 0;
                if (videoJson.has("serverIp")) {
                    videoIp = videoJson.getString("serverIp");
                }
                if (videoJson.has("port")) {
                    videoPort = videoJson.getInt("port");
                }
                // A config is built only when both an IP and a non-zero port are present.
                // Otherwise the value stays null, and null is still stored under its key.
                if (!TextUtils.isEmpty(videoIp) && videoPort != 0) {
                    videoConfig = new SocketConfig(videoIp, videoPort, 2);
                }
            }

            JSONObject picJson = null;
            if (j.has("picFileUploadInfo")) {
                picJson = j.getJSONObject("picFileUploadInfo");

            }
            SocketConfig picConfig = null;
            if (picJson != null) {
                String picIp = null;
                int picPort = 0;
                if (picJson.has("serverIp")) {
                    picIp = picJson.getString("serverIp");
                }
                if (picJson.has("port")) {
                    picPort = picJson.getInt("port");
                }
                if (!TextUtils.isEmpty(picIp) && (picPort != 0)) {
                    picConfig = new SocketConfig(picIp, picPort, 2);
                }
            }
            // Both puts run only after both sections parse. Any exception above leaves the array
            // empty, not half-filled.
            configs.put(2, videoConfig);
            configs.put(1, picConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configs;
    }

    public static String getResultCode(String jsonStr) {
        // "0" is returned when the input cannot be parsed or has no readable "result".
        String result = "0";
        try {
            JSONObject j = filterData(jsonStr);
            result = j.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getResultDaffleForm(String jsonStr) {
        // "1" is returned when the input cannot be parsed or has no readable "daffleForm".
        String daffleForm = "1";
        try {
            JSONObject j = filterData(jsonStr);
            daffleForm = j.getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return daffleForm;
    }

    /**
     * This reads "result" straight from the raw JSON without going through filterData, unlike
     * getResultCode. It falls back to "0" on failure.
     */
    public static String getResultCodeBaoliao(String jsonStr) {
        String result = "0";
        JSONObject j= null;
        try {
            j = new JSONObject(jsonStr);
            result = j.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * @Description: 账号登录
     */
    public static User memberLogin(String jsonStr) {
        // This fills the shared User instance in place rather than a new object. Every getter runs
        // before the first setter, so one missing or mistyped profile field leaves all profile
        // fields at their previous values.
        User user = User.getInstance();
        try {
            JSONObject j;
            j = filterData(jsonStr);
            JSONObject member = j.getJSONObject("memberInfo");
            int userId = member.getInt("id");
            int anchorId = member.getInt("anchorId");
            String phone = member.getString("mobilePhone");
            String username = member.getString("nickName");
            int gender = member.getInt("sex");
            String portrait = member.getString("resourceUrl");
            String email = member.getString("email");
            String province = member.getString("province");
            String city = member.getString("city");
            String county = member.getString("county");
            String invitationCode = member.getString("invitationCode");
            String inviterInvitationCode = member.getString("inviterInvitationCode");
            String shareUlr = member.getString("shareUlr");

            user.setUserId(userId);
            user.setAnchorId(anchorId);
            user.setPhone(phone);
            user.setUsername(username);
            user.setGender(gender + "");
            user.setPhotoUrl(portrait);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);

            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUlr);

            // The bound-platform list is only replaced when the array is non-empty. An empty array
            // keeps whatever list the user already had.
            JSONArray thirdPlatform = member.getJSONArray("thirdPlatform");
            if (!(isEmptyJSONArray(thirdPlatform))) {
                List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
                // The list is attached to the user before it is filled, so a bad entry part-way
                // through leaves the user with only the platforms read so far.
                user.setBindThirdPlatforms(bindThirdPlatforms);
                for (int i = 0; i < thirdPlatform.length(); i++) {
                    JSONObject platformJson = thirdPlatform.getJSONObject(i);
                    ThirdPlatform.PlatformType p = ThirdPlatform.PlatformType.parseValue(platformJson.getInt("platformFlag"));
                    // Entries whose platformFlag maps to no PlatformType are skipped, not stored.
                    if (p != null) {
                        ThirdPlatform platform = new ThirdPlatform();
                        platform.setOpenid(platformJson.getString("openid"));
                        platform.setNickname(platformJson.getString("nickName"));
                        platform.setPlatformType(p);
                        bindThirdPlatforms.add(platform);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * @Description: 第三方登录
     */
    public static User thirdPlatformLogin(String jsonStr) {
        // This is the same mapping as memberLogin, except anchorId is not read. The shared user
        // keeps whatever anchorId it held before this call.
        User user = User.getInstance();
        try {
            JSONObject j;
            j = filterData(jsonStr);
            JSONObject member = j.getJSONObject("memberInfo");
            int userId = member.getInt("id");
            String phone = member.getString("mobilePhone");
            String username = member.getString("nickName");
            int gender = member.getInt("sex");
            String portrait = member.getString("resourceUrl");
            String email = member.getString("email");
            String province = member.getString("province");
            String city = member.getString("city");
            String county = member.getString("county");
            String invitationCode = member.getString("invitationCode");
            String inviterInvitationCode = member.getString("inviterInvitationCode");
            String shareUlr = member.getString("shareUlr");

            user.setUserId(userId);
            user.setPhone(phone);
            user.setUsername(username);
            user.setGender(gender + "");
            user.setPhotoUrl(portrait);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);

            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUlr);

            JSONArray thirdPlatform = member.getJSONArray("thirdPlatform");
            if (!(isEmptyJSONArray(thirdPlatform))) {
                List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
                user.setBindThirdPlatforms(bindThirdPlatforms);
                for (int i = 0; i < thirdPlatform.length(); i++) {
                    JSONObject platformJson = thirdPlatform.getJSONObject(i);
                    ThirdPlatform.PlatformType p = ThirdPlatform.PlatformType.parseValue(platformJson.getInt("platformFlag"));
                    if (p != null) {
                        ThirdPlatform platform = new ThirdPlatform();
                        platform.setOpenid(platformJson.getString("openid"));
                        platform.setNickname(platformJson.getString("nickName"));
                        platform.setPlatformType(p);
                        bindThirdPlatforms.add(platform);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Returns data.suc from the response. Empty input and any failure also return 0, so a real 0
     * from the server cannot be told apart from an error.
     */
    public static int boundOrRemoveBoundOpenid(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        }
        int errorCode;
        JSONObject j;
        try {
            j = new JSONObject(jsonStr);
            JSONObject data = j.getJSONObject("data");
            errorCode = data.getInt("suc");
            return errorCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @Description: 获取用户收货地址列表
     */
    public static List<UserReceiveAddress> getAddresses(String jsonStr) {
        // Never returns null. A failure on any entry returns the addresses read before it.
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONObject j;
            j = filterData(jsonStr);
            JSONArray jsonArray = j.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                UserReceiveAddress address = new UserReceiveAddress();
                j = jsonArray.getJSONObject(i);
                String id = j.getString("id");
                String nice = j.getString("nice");
                String phone = j.getString("phone");
                String province = j.getString("province");
                String city = j.getString("city");
                String county = j.getString("county");
                String address_ = j.getString("address");
                int isDefaultAddress = j.getInt("isDefaultAddress");
                boolean flag = false;
                // Only the value 1 marks the default address. Any other number counts as not
                // default.
                if (1 == isDefaultAddress) {
                    flag = true;
                }
                address.setAddressId(id);
                address.setReceiverName(nice);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(address_);
                address.setIsDefaultAddress(flag);
                addresses.add(address);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * @Description: 查询会员签到时间列表
     */
    public static List<String> getSignedDates(String jsonStr) {
        // Never returns null. Each entry contributes its "signtime" string as-is, in server order.
        List<String> dates = new ArrayList<>();
        try {
            JSONObject j;
            j = filterData(jsonStr);
            JSONArray jsonArray = j.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                j = jsonArray.getJSONObject(i);
                String signtime = j.getString("signtime");
                dates.add(signtime);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * @Description: 获取用户中奖列表
     */
    public static List<Content> listAwardLogsByMemberId(String jsonStr) {
        // This contract differs from the other list parsers. An empty input gives an empty list,
        // and any failure while reading an entry returns null, dropping entries already read.
        List<Content> list = null;
        JSONObject j = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return new ArrayList<Content>();
        }
        try {
            list = new ArrayList<Content>();
            j = filterData(jsonStr);
            JSONArray jsonArray = j.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Content content = new Content();
                    j = jsonArray.getJSONObject(i);
                    int id = j.getInt("id");
                    String title = j.getString("raffleName");
                    String startTime = j.getString("drawTime");
                    String awardId = j.getString("awardId");
                    String awardName = j.getString("awardName");
                    String award = j.getString("award");
                    String resourceUrl = j.getString("resourceUrl");
                    int luckerStatus = j.getInt("luckerStatus");
                    String awardRule = j.getString("awardRule");
                    content.setId(id);
                    content.setTitle(title);
                    content.setStartTime(startTime);
                    content.setAwardid(awardId);
                    content.setAwardName(awardName);
                    content.setAward(award);
                    content.setResourceUrl(resourceUrl);
                    content.setStatus(luckerStatus);
                    content.setAwardRule(awardRule);
                    list.add(content);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * @Description: 查询评论
     */
    public static List<Comment> getTVComments(String jsonStr) {
        // Returns null for empty input. Here the comment id is kept as a string while the member
        // id is read as an int.
        List<Comment> list = null;
        JSONObject j = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        list = new ArrayList<Comment>();
        try {
            j = new JSONObject(jsonStr);
            JSONArray jsonArray = j.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                j = jsonArray.getJSONObject(i);
                String id = j.getString("id");
                int memberid = j.getInt("memberid");
                String commentContent = j.getString("commentContent");
                String createTime = j.getString("createdTimeDescription");
                String memberNickName = j.getString("memberNickName");
                String portraitUrl = j.getString("portraitUrl");
                Comment comment = new Comment();
                comment.setId(id);
                comment.setMemberId(memberid);
                comment.setText(commentContent);
                comment.setCreateTime(createTime);
                comment.setMemberName(memberNickName);
                comment.setMemberImg(portraitUrl);
                list.add(comment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @Description: 查询商品分类
     */
    public static List<Category> getCommodityCate(String jsonStr) {
        // Returns null for empty input. The category tree is read only two levels deep, and
        // children's own "children" are ignored.
        List<Category> list = null;
        JSONObject j = null;
        JSONObject temp = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        list = new ArrayList<Category>();
        try {
            j = filterData(jsonStr);
            JSONArray jsonArray = j.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    j = jsonArray.getJSONObject(i);
                    Category category = new Category();
                    category.setId(j.getInt("id"));
                    category.setName(j.getString("name"));
                    // Top-level categories take their count from "commodityTotal", but children
                    // take it from "commodityCount". The keys differ by level.
                    category.setCommodityCount(j.getInt("commodityTotal"));
                    JSONArray childArray = j.getJSONArray("children");
                    // Every top-level category gets a non-null child list, even when "children" is
                    // empty.
                    List<Category> childList = new ArrayList<Category>();
                    if (!isEmptyJSONArray(childArray)) {
                        for (int k = 0; k < childArray.length(); k++) {
                            temp = childArray.getJSONObject(k);
                            Category temCategoty = new Category();
                            temCategoty.setId(temp.getInt("id"));
                            temCategoty.setName(temp.getString("name"));
                            temCategoty.setCommodityCount(temp.getInt("commodityCount"));
                            childList.add(temCategoty);
                        }
                    }
                    category.setChildCg(childList);
                    list.add(category);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @Description: 查询商品列表
     */
    public static List<Product> listCommodity(String jsonStr) {
        // Returns null for empty input. Otherwise it returns the products parsed before any JSON
        // error.
        List<Product> list = null;
        JSONObject j = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        list = new ArrayList<Product>();
        try {
            j = filterData(jsonStr);
            JSONArray jsonArray = j.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                j = jsonArray.getJSONObject(i);
                Product p = new Product();
                p.setId(j.getInt("id"));
                p.setName(j.getString("name"));
                p.setPicUrl(j.getString("picUrl"));
                p.setPrice(j.getInt("price"));
                p.setRemain(j.getInt("remain"));
                list.add(p);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @Description: 查询商品详情
     */
    public static Product getCommodityDetailed(String jsonStr) {
        // Never returns null: empty input and parse failures both yield a Product.
        if (TextUtils.isEmpty(jsonStr)) {
            return new Product();
        }
        Product product = new Product();
        JSONArray jsonArray = null;
        JSONObject j;
        try {
            j = filterData(jsonStr);
            // The name is set before anything else is read. A failure in pics or in the
            // restriction fields leaves a Product with only its name filled.
            product.setName(j.getString("name"));
            jsonArray = j.getJSONArray("pics");
            // Each "pics" entry is an object whose "picUrl" is collected. A failure stops the
            // whole detail parse, not just the picture list.
            List<String> pics = new ArrayList<String>();
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    pics.add(jsonArray.getJSONObject(i).getString("picUrl"));
                }
            }
            // The restriction fields are read before any further setter runs, so if one of them is
            // missing, price, remain and the rest stay unset.
            boolean isRestriction = j.getBoolean("isRestriction");
            int restrictionTime = j.getInt("restrictionTime");
            int restrictionNum = j.getInt("restrictionNum");
            product.setPics(pics); //图片链接
            product.setPrice(j.getInt("price"));   //价格
            product.setRemain(j.getInt("remain")); //剩余量
            product.setMerchantName(j.getString("merchantName")); //商品所属商家
            product.setCommodityType(j.getInt("commodityType"));  //商品的类型(1;可兑换;2;可领取;);
            product.setDeliveryType(j.getInt("deliveryType"));    //投递方式(1:邮寄;2:自取);
            product.setDetail(j.getString("detail"));             //详情描述
            product.setPickUpAddress(j.getString("pickUpAddress")); //自取地址
            product.setRestriction(isRestriction);   //是否限购
            product.setRestrictionTime(restrictionTime); //限购时间(天)
            product.setRestrictionNum(restrictionNum);   //限购数量
        } catch (Exception e) {
            e.printStackTrace();
        }

        return product;
    }

    /**
     * @Description: 根据会员ID查询兑换订单
     */
    public static List<Order> listOrderFormByMerchantId(String jsonStr) {
        // Returns null for empty input. Otherwise it returns the orders parsed before any JSON
        // error.
        List<Order> list = null;
        JSONObject j = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        list = new ArrayList<Order>();
        try {
            j = filterData(jsonStr);
            JSONArray jsonArray = j.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                j = jsonArray.getJSONObject(i);
                Order order = new Order();
                order.setId(j.getInt("id"));
                order.setCommodityName(j.getString("commodityName"));
                order.setPicUrl(j.getString("picUrl"));
                order.setPrice(j.getInt("price"));
                order.setCommodityNumber(j.getInt("commodityNumber"));
                order.setStatus(j.getInt("status"));
                order.setOrderFormTime(j.getString("orderFormTime"));
                list.add(order);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @Description: 查询兑换订单详情
     */
    public static Order getOrderFormDetailed(String jsonStr) {
        // Never returns null. Fields are set in order, so a failure keeps every field before the
        // failing key and leaves the rest unset.
        if (TextUtils.isEmpty(jsonStr)) {
            return new Order();
        }
        Order order = new Order();
        JSONObject j;
        try {
            j = filterData(jsonStr);
            order.setId(j.getInt("id"));
            order.setSerialNumber(j.getString("serialNumber")); //兑换单号
            order.setAuthenticationCode(j.getString("authenticationCode"));    //提货码
            order.setCommodityName(j.getString("commodityName")); //商品名称
            order.setCommodityId(j.getInt("commodityId"));   //商品ID
            order.setCommodityDetail(j.getString("commodityDetail")); //商品描述
            order.setPicUrl(j.getString("picUrl"));  //商品图片地址
            order.setDeliveryType(j.getInt("deliveryType"));  //投递方式(1:邮寄;2:自取)
            order.setCommodityType(j.getInt("commodityType")); //商品类型(1:可兑换;2:可领取)
            order.setDeliveryAddress(j.getString("deliveryAddress")); //邮寄地址
            order.setPickUpAddress(j.getString("pickUpAddress")); // 自取地址
            order.setLinkMan(j.getString("linkMan")); //联系人
            order.setPhoneNumber(j.getString("phoneNumber"));    //联系电话
            order.setExpressName(j.getString("expressName")); //快递名称
            order.setExpressSerialNumber(j.getString("expressSerialNumber")); //快递单号
            order.setStatus(j.getInt("status"));  //状态(-1:审核不通过;0:未处理; 1:已处理: 2: 待领取(已出票);3: 已过期,4:待领取(未出票))
            order.setOrderFormTime(j.getString("orderFormTime")); //兑换时间
            order.setDeliveryTime(j.getString("deliveryTime")); //出票时间
            order.setExchangeTime(j.getString("exchangeTime")); //兑换成功时间
            order.setPrice(j.getInt("price")); //中奖积分
            order.setCommodityNumber(j.getInt("commodityNumber")); //商品数量
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * @Description: 获取鲜花记录
     */
    public static List<Content> listFlowersLog(String jsonStr) {
        // Returns null for empty input. Each entry maps memberId, memberNickname and portraitUrl
        // onto a Content's id, title and imgUrl.
        List<Content> list = null;
        JSONObject j = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        list = new ArrayList<Content>();
        try {
            j = filterData(jsonStr);
            JSONArray jsonArray = j.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                j = jsonArray.getJSONObject(i);
                Content content = new Content();
                content.setId(j.getInt("memberId"));   //memberid
                content.setTitle(j.getString("memberNickname"));  //memberNickname
                content.setImgUrl(j.getString("portraitUrl"));   //portraitUrl
                JSONObject flowerJson = j.getJSONObject("flowerJson");
                Flower flower = new Flower();
                // The type is first checked as a string so that an empty value skips the int read
                // instead of failing the whole list.
                if (!TextUtils.isEmpty(flowerJson.getString("type"))) {
                    flower.setType(flowerJson.getInt("type"));
                }
                flower.setTitle(flowerJson.getString("name"));
                flower.setImageUrl(flowerJson.getString("picUrl"));
                list.add(content);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @Description: 获取搏一搏记录
     */
    public static List<Content> listDonationLog(String jsonStr) {
        // Returns null for empty input. Each entry's member fields map onto Content the same way
        // as in listFlowersLog.
        List<Content> list = null;
        JSONObject j = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        list = new ArrayList<Content>();
        try {
            j = filterData(jsonStr);
            JSONArray jsonArray = j.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                j = jsonArray.getJSONObject(i);
                Content content = new Content();
                content.setId(j.getInt("memberId"));   //memberid
                content.setTitle(j.getString("memberNickname"));  //memberNickname
                content.setImgUrl(j.getString("portraitUrl"));   //portraitUrl
                Reward reward = new Reward();
                reward.setName(j.getString("title"));
                reward.setAmount(j.getString("amount"));
                list.add(content);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @Description: 验证模板更新
     */
    public static TemplateStyle getTemplateStyle(String jsonStr) {
        // An empty input gives a fresh TemplateStyle, but a parse failure gives null, so callers
        // must handle both.
        if (TextUtils.isEmpty(jsonStr)) {
            return new TemplateStyle();
        }
        try {
            JSONObject j = filterData(jsonStr);
            TemplateStyle style = new TemplateStyle();
            style.setStyle(j.getJSONObject("templateStyle").getString("style"));
            return style;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
