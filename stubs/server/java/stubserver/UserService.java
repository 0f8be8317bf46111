// Stand-in for the member area of the app's backend (not the real server): phones, SMS codes, register/login, profile, points, messages, lists by member.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Members come from user.json and from registration. The password is kept as the app sends it
 * (already encrypted) and compared as it is; boundMobilephone's, sent in clear, is first encrypted
 * as the login screen would send it (passwordKey). SMS codes are issued per phone by getAuthCode and stay
 * valid until the next one; codeFor gives what the SMS would carry. A login hands out a token that
 * getMemberInfo checks. Per-member lists (points, activities, works, draws, addresses)
 * are kept by member id (the activities by id, of HuodongService's); a member's comments are those ContentService keeps (comments/byUser, on the
 * BB host). Routes are suffixes of TJBase's host.
 */
public final class UserService implements StubServer.Service {

    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final List<JsonObject> REPORTS = new ArrayList<>();

    /** The last SMS code issued for this phone, or null. */
    public static String codeFor(String phone) {
        return CODES.get(phone);
    }

    /** The reports (and feedback) received by addContentReport, oldest first. */
    public static synchronized List<JsonObject> reports() {
        return new ArrayList<>(REPORTS);
    }

    /** The one serving now: the shop (IntegralShopService) pays orders with the member's points through it. */
    static UserService current;

    private final Random random = new Random();
    private final List<JsonObject> members = new ArrayList<>();
    private final Map<Integer, String> passwords = new ConcurrentHashMap<>();
    private final Map<Integer, String> tokens = new ConcurrentHashMap<>();
    /** Day keys of the daily bonuses already given, e.g. "login:3:2024-03-02". */
    private final Map<String, Boolean> bonuses = new ConcurrentHashMap<>();
    private JsonObject data;
    private int nextId;

    @Override
    public void register(StubServer server) {
        current = this;
        data = StubServer.data("user.json").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject m = member(e.getAsJsonObject());
            passwords.put(id(m), e.getAsJsonObject().get("password").getAsString());
            members.add(m);
            nextId = Math.max(nextId, id(m));
        }
        server.route("mobilePhoneExist", r -> byPhone(r.param("mobilePhone")) == null
                ? ok("手机号可用", new JsonObject()) : fail("手机号码已被注册"));
        server.route("getAuthCode", r -> {
            String phone = String.valueOf(r.param("mobilephone"));
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            CODES.put(phone, String.format("%06d", random.nextInt(1000000)));
            return ok("发送成功", new JsonObject());
        });
        server.route("checkAuthCode", r -> codeOk(r.param("mobilePhone"), r.param("authCode"))
                ? ok("验证成功", new JsonObject()) : fail("验证码错误"));
        server.route("memberRegister", this::memberRegister);
        server.route("memberLogin", r -> {
            JsonObject m = byPhone(r.param("mobilephone"));
            if (m == null || !String.valueOf(r.param("password")).equals(passwords.get(id(m)))) {
                return fail("手机号或密码错误");
            }
            return login(m, "登录成功");
        });
        server.route("thirdPlatformLogin", r -> {
            int flag = r.intParam("platformFlag", 0);
            JsonObject m = byOpenid(flag, r.param("openid"));
            if (m == null) {
                m = newMember("", r.param("nickname"), r.intParam("gender", 0), r.param("headerimg"));
                JsonObject platform = new JsonObject();
                platform.addProperty("platformFlag", flag);
                platform.addProperty("openid", r.param("openid"));
                platform.addProperty("nickName", r.param("nickname"));
                m.getAsJsonArray("thirdPlatform").add(platform);
            }
            return login(m, "登录成功");
        });
        server.route("boundMobilephone", this::boundMobilephone);
        server.route("boundOrRemoveBoundOpenid", this::boundOrRemoveBoundOpenid);
        server.route("updatePassword", r -> {
            if (!codeOk(r.param("mobilePhone"), r.param("authCode"))) {
                return fail("验证码错误");
            }
            JsonObject m = byPhone(r.param("mobilePhone"));
            if (m == null) {
                return fail("手机号码未注册");
            }
            passwords.put(id(m), r.param("newPassword"));
            return ok("密码修改成功", new JsonObject());
        });
        server.route("updateRegister", r -> {
            JsonObject m = byId(r.intParam("memberId", -1));
            if (m == null) {
                return fail("用户不存在");
            }
            m.addProperty("nickName", r.param("nickName"));
            m.addProperty("sex", r.intParam("sex", 0));
            m.addProperty("email", r.param("email"));
            m.addProperty("province", r.param("province"));
            m.addProperty("city", r.param("city"));
            m.addProperty("county", r.param("county"));
            m.addProperty("age", r.intParam("age", 0));
            if (UploadService.url(r.param("resourceId")) != null) {
                m.addProperty("resourceUrl", UploadService.url(r.param("resourceId")));
            }
            return ok("保存成功", new JsonObject());
        });
        server.route("getMemberInfo", r -> {
            Map<String, String> key = decryptKey(r.param("key"));
            JsonObject m = byId(parseInt(key.get("memberId")));
            if (m == null || !String.valueOf(key.get("token")).equals(tokens.get(id(m)))) {
                return fail("登录已失效");
            }
            JsonObject info = m.deepCopy();
            info.addProperty("score", total(id(m)));
            return ok("", info);
        });
        server.route("cancellationAccount", r -> {
            JsonObject m = byId(r.intParam("memberId", -1));
            if (m == null || !m.get("mobilePhone").getAsString().equals(r.param("mobilephone"))) {
                return fail("账号不存在");
            }
            members.remove(m);
            tokens.remove(id(m));
            return ok("注销成功", new JsonObject());
        });
        server.route("scoreDetails", r -> {
            int id = r.intParam("memberId", -1);
            JsonArray list = reversed(list("points", id));
            JsonObject d = page(list, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list");
            d.addProperty("totalScore", total(id));
            return ok("", d);
        });
        server.route("addScoreByOpenClient", r -> {
            JsonObject m = byId(r.intParam("memberId", -1));
            JsonObject d = new JsonObject();
            d.addProperty("points", m == null ? 0 : daily(m, "open", "打开客户端", data.get("openPoints").getAsInt()));
            return ok("", d);
        });
        server.route("getAgreement", r -> ok("", data.getAsJsonObject("agreement")));
        server.route("listInformationClient", r -> {
            int member = r.intParam("memberId", 0);
            long since = r.param("timestamp") == null ? 0 : Long.parseLong(r.param("timestamp"));
            JsonArray mine = new JsonArray();
            for (JsonElement e : reversed(data.getAsJsonArray("messages"))) {
                JsonObject msg = e.getAsJsonObject();
                int to = msg.get("memberId").getAsInt();
                if ((to == 0 || to == member) && time(msg.get("creationTime").getAsString()) >= since) {
                    mine.add(msg);
                }
            }
            JsonObject root = page(mine, r.intParam("currentPage", 0), r.intParam("pageSize", 20), "list");
            root.addProperty("suc", 1);
            root.addProperty("message", "");
            root.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            return root;
        });
        server.route("listActivitiesByMemberId", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : list("activities", r.intParam("memberId", -1))) {
                list.add(HuodongService.activity(id.getAsString()));
            }
            JsonObject d = page(list, 0, Math.max(list.size(), 1), "activityList");
            d.addProperty("pageNo", 0);
            d.addProperty("count", list.size());
            return ok("", d);
        });
        server.route("listApplyFormByMemberId", r -> ok("", page(list("works", r.intParam("memberId", -1)),
                r.intParam("pageNo", 0), r.intParam("pageSize", 20), "applyFormList")));
        server.route("listAwardLogsByMemberId", r -> ok("", page(list("lotteries", r.intParam("memberId", -1)),
                r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list")));
        server.route("comments/byUser", r -> {
            JsonObject root = page(ContentService.commentsBy(r.intParam("userId", -1)),
                    r.intParam("pageNum", 1) - 1, r.intParam("pageSize", 20), "comments");
            root.addProperty("suc", 1);
            root.addProperty("message", "");
            return root;
        });
        registerAddresses(server);
        server.route("addContentReport", r -> {
            synchronized (UserService.class) {
                REPORTS.add(JsonParser.parseString(r.param("data")).getAsJsonObject());
            }
            return ok("提交成功", new JsonObject());
        });
    }

    private Object memberRegister(StubServer.Request r) {
        String phone = r.param("mobilePhone");
        if (!codeOk(phone, r.param("authCode"))) {
            return fail("验证码错误");
        }
        if (byPhone(phone) != null) {
            return fail("手机号码已被注册");
        }
        JsonObject m = newMember(phone, "用户" + phone.substring(phone.length() - 4), 0, "");
        m.addProperty("inviterInvitationCode", r.param("inviterInvitationCode") == null ? "" : r.param("inviterInvitationCode"));
        passwords.put(id(m), r.param("password"));
        int points = data.get("registerPoints").getAsInt();
        addPoints(id(m), "注册奖励", points);
        JsonObject d = new JsonObject();
        d.addProperty("points", points);
        return ok("注册成功", d);
    }

    /**
     * existOrNot 1: the phone's account takes over the third-party binding (the account made by the
     * third-party login goes when it has no phone of its own). 0: the third-party account gets the
     * new phone and password. A wrong code answers data.suc 0.
     */
    private Object boundMobilephone(StubServer.Request r) {
        String phone = r.param("mobilephone");
        if (!codeOk(phone, r.param("authCode"))) {
            JsonObject d = new JsonObject();
            d.addProperty("suc", 0);
            return ok("验证码错误", d);
        }
        int flag = r.intParam("platformFlag", 0);
        JsonObject third = byOpenid(flag, r.param("openid"));
        JsonObject target = byPhone(phone);
        if ("1".equals(r.param("existOrNot"))) {
            if (target == null) {
                return fail("手机号码未注册");
            }
            if (third != null && third != target) {
                for (JsonElement p : third.getAsJsonArray("thirdPlatform")) {
                    if (p.getAsJsonObject().get("platformFlag").getAsInt() == flag) {
                        target.getAsJsonArray("thirdPlatform").add(p);
                    }
                }
                third.getAsJsonArray("thirdPlatform").remove(platformIndex(third, flag));
                if (third.get("mobilePhone").getAsString().isEmpty()) {
                    members.remove(third);
                }
            }
        } else {
            if (target != null) {
                return fail("手机号码已被注册");
            }
            if (third == null) {
                return fail("第三方账号不存在");
            }
            target = third;
            target.addProperty("mobilePhone", phone);
            // this call carries the password in clear: kept as the login screen will send it
            passwords.put(id(target), encrypt(String.valueOf(r.param("password"))));
        }
        JsonObject d = (JsonObject) ((JsonObject) login(target, "")).get("data");
        d.addProperty("suc", 1);
        return ok("绑定成功", d);
    }

    /** boundType 1 adds the binding, 2 changes it; an empty openid removes it. */
    private Object boundOrRemoveBoundOpenid(StubServer.Request r) {
        JsonObject m = byId(r.intParam("memberId", -1));
        if (m == null) {
            return fail("用户不存在");
        }
        int flag = r.intParam("platformFlag", 0);
        String openid = String.valueOf(r.param("openid") == null ? "" : r.param("openid"));
        JsonObject d = new JsonObject();
        JsonObject other = openid.isEmpty() ? null : byOpenid(flag, openid);
        if (other != null && other != m) {
            d.addProperty("suc", 0);
            return ok("该账号已绑定其他用户", d);
        }
        int index = platformIndex(m, flag);
        if (index >= 0) {
            m.getAsJsonArray("thirdPlatform").remove(index);
        }
        if (!openid.isEmpty()) {
            JsonObject platform = new JsonObject();
            platform.addProperty("platformFlag", flag);
            platform.addProperty("openid", openid);
            platform.addProperty("nickName", r.param("nickName"));
            m.getAsJsonArray("thirdPlatform").add(platform);
        }
        d.addProperty("suc", 1);
        return ok(openid.isEmpty() ? "解绑成功" : "绑定成功", d);
    }

    private void registerAddresses(StubServer server) {
        server.route("listAddress", r -> {
            JsonObject d = new JsonObject();
            d.add("list", list("addresses", r.intParam("memberId", -1)));
            return ok("", d);
        });
        server.route("addAddress", r -> {
            JsonArray list = list("addresses", r.intParam("memberId", -1));
            JsonObject a = new JsonObject();
            a.addProperty("id", nextAddressId());
            a.addProperty("isDefaultAddress", list.size() == 0 ? 1 : 0);
            list.add(fillAddress(a, r));
            return ok("添加成功", new JsonObject());
        });
        server.route("updateAddress", r -> {
            JsonObject a = address(r.param("addressId"));
            if (a == null) {
                return fail("地址不存在");
            }
            fillAddress(a, r);
            return ok("修改成功", new JsonObject());
        });
        server.route("deleteAddress", r -> {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("addresses").entrySet()) {
                JsonArray list = e.getValue().getAsJsonArray();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAsJsonObject().get("id").getAsString().equals(r.param("addressId"))) {
                        list.remove(i);
                        return ok("删除成功", new JsonObject());
                    }
                }
            }
            return fail("地址不存在");
        });
        server.route("updateDefaultAddress", r -> {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("addresses").entrySet()) {
                JsonArray list = e.getValue().getAsJsonArray();
                boolean mine = false;
                for (JsonElement a : list) {
                    mine |= a.getAsJsonObject().get("id").getAsString().equals(r.param("addressId"));
                }
                if (mine) {
                    for (JsonElement a : list) {
                        boolean it = a.getAsJsonObject().get("id").getAsString().equals(r.param("addressId"));
                        a.getAsJsonObject().addProperty("isDefaultAddress", it ? r.intParam("status", 1) : 0);
                    }
                    return ok("设置成功", new JsonObject());
                }
            }
            return fail("地址不存在");
        });
    }

    private int addressCount;

    private synchronized int nextAddressId() {
        return 700 + ++addressCount;
    }

    private static JsonObject fillAddress(JsonObject a, StubServer.Request r) {
        for (String k : new String[]{"nice", "phone", "province", "city", "county", "address"}) {
            a.addProperty(k, r.param(k));
        }
        return a;
    }

    private JsonObject address(String addressId) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("addresses").entrySet()) {
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                if (a.getAsJsonObject().get("id").getAsString().equals(addressId)) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- members

    private Object login(JsonObject m, String message) {
        String token = UUID.randomUUID().toString();
        tokens.put(id(m), token);
        JsonObject d = new JsonObject();
        d.add("memberInfo", m.deepCopy());
        d.addProperty("token", token);
        d.addProperty("points", daily(m, "login", "每日登录", data.get("loginPoints").getAsInt()));
        return ok(message, d);
    }

    /** The bonus is given once a day per member and kind; 0 after that. */
    private int daily(JsonObject m, String kind, String content, int points) {
        String key = kind + ":" + id(m) + ":" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (bonuses.putIfAbsent(key, true) != null) {
            return 0;
        }
        addPoints(id(m), content, points);
        return points;
    }

    private synchronized JsonObject newMember(String phone, String nickName, int sex, String avatar) {
        JsonObject from = new JsonObject();
        from.addProperty("id", ++nextId);
        from.addProperty("mobilePhone", phone);
        from.addProperty("nickName", nickName == null ? "" : nickName);
        from.addProperty("sex", sex);
        from.addProperty("resourceUrl", avatar == null ? "" : avatar);
        JsonObject m = member(from);
        members.add(m);
        return m;
    }

    /** Fills every memberInfo key the app reads. */
    private JsonObject member(JsonObject from) {
        JsonObject m = new JsonObject();
        int id = from.get("id").getAsInt();
        String code = "INV" + (1000 + id);
        m.addProperty("id", id);
        m.addProperty("anchorId", 0);
        for (String k : new String[]{"mobilePhone", "nickName", "resourceUrl", "email", "province", "city", "county"}) {
            m.addProperty(k, from.has(k) ? from.get(k).getAsString() : "");
        }
        m.addProperty("sex", from.has("sex") ? from.get("sex").getAsInt() : 0);
        m.addProperty("age", from.has("age") ? from.get("age").getAsInt() : 0);
        m.addProperty("invitationCode", code);
        m.addProperty("inviterInvitationCode", "");
        m.addProperty("shareUlr", data.get("shareUrl").getAsString() + code);
        m.addProperty("invitationUrl", data.get("shareUrl").getAsString() + code);
        m.addProperty("startLive", 0);
        m.add("thirdPlatform", from.has("thirdPlatform") ? from.getAsJsonArray("thirdPlatform").deepCopy() : new JsonArray());
        return m;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject m : new ArrayList<>(members)) {
            if (phone != null && !phone.isEmpty() && phone.equals(m.get("mobilePhone").getAsString())) {
                return m;
            }
        }
        return null;
    }

    /** The member with this id, or null (ContentService names a comment's writer). */
    JsonObject byId(int id) {
        for (JsonObject m : new ArrayList<>(members)) {
            if (id(m) == id) {
                return m;
            }
        }
        return null;
    }

    private JsonObject byOpenid(int flag, String openid) {
        for (JsonObject m : new ArrayList<>(members)) {
            int i = platformIndex(m, flag);
            if (i >= 0 && m.getAsJsonArray("thirdPlatform").get(i).getAsJsonObject().get("openid").getAsString().equals(openid)) {
                return m;
            }
        }
        return null;
    }

    private static int platformIndex(JsonObject m, int flag) {
        JsonArray platforms = m.getAsJsonArray("thirdPlatform");
        for (int i = 0; i < platforms.size(); i++) {
            if (platforms.get(i).getAsJsonObject().get("platformFlag").getAsInt() == flag) {
                return i;
            }
        }
        return -1;
    }

    private static int id(JsonObject m) {
        return m.get("id").getAsInt();
    }

    private static boolean codeOk(String phone, String code) {
        return code != null && code.equals(CODES.get(phone));
    }

    /** A password as the app sends it to memberLogin: AES/ECB/PKCS5 with the passwordKey, Base64. */
    private String encrypt(String password) {
        try {
            byte[] k = Arrays.copyOf(data.get("passwordKey").getAsString().getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The getMemberInfo key: AES/CBC/PKCS5 of "memberId=..&token=..&timestamp=.." (key bytes as IV), Base64. */
    private Map<String, String> decryptKey(String key) {
        Map<String, String> fields = new ConcurrentHashMap<>();
        try {
            byte[] k = Arrays.copyOf(data.get("memberKey").getAsString().getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            String text = new String(cipher.doFinal(Base64.getDecoder().decode(key)), StandardCharsets.UTF_8);
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        } catch (Exception e) {
            // an unreadable key identifies nobody
        }
        return fields;
    }

    // ---- per-member lists

    private JsonArray list(String name, int memberId) {
        JsonObject all = data.getAsJsonObject(name);
        String key = String.valueOf(memberId);
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }

    void addPoints(int memberId, String content, int points) {
        JsonObject row = new JsonObject();
        row.addProperty("content", content);
        row.addProperty("score", (points >= 0 ? "+" : "") + points);
        row.addProperty("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        list("points", memberId).add(row);
    }

    int total(int memberId) {
        int sum = 0;
        for (JsonElement e : list("points", memberId)) {
            sum += Integer.parseInt(e.getAsJsonObject().get("score").getAsString().replace("+", ""));
        }
        return sum;
    }

    private static JsonArray reversed(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    /** One page (pageNo from 0) under the given key, with total. */
    private static JsonObject page(JsonArray list, int pageNo, int pageSize, String key) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(pageNo, 0) * pageSize; i < list.size() && items.size() < pageSize; i++) {
            items.add(list.get(i));
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", list.size());
        d.add(key, items);
        return d;
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonObject ok(String message, JsonObject d) {
        JsonObject root = new JsonObject();
        root.addProperty("suc", 1);
        root.addProperty("message", message);
        root.add("data", d);
        return root;
    }

    private static JsonObject fail(String message) {
        JsonObject root = new JsonObject();
        root.addProperty("suc", 0);
        root.addProperty("message", message);
        root.add("data", new JsonObject());
        return root;
    }
}
