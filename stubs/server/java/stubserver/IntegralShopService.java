// Stand-in for the points-shop area of the app's backend (not the real server): categories, commodities, their detail, exchange orders paid with the member's points.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Categories and commodities come from integralshop.json, under TJBase's host path. An order
 * (addOrderForm) takes the commodity's points from the member's points kept by UserService and
 * pieces from its stock; it is refused when the stock, the member's limit (exchangeNumber), the
 * flash-sale time or the points do not allow it. The money part of an order is not charged here.
 * listCommodity with a memberId lists what that member has exchanged, latest first.
 */
public final class IntegralShopService implements StubServer.Service {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private JsonObject data;
    private final JsonArray orders = new JsonArray();

    @Override
    public void register(StubServer server) {
        data = StubServer.data("integralshop.json").getAsJsonObject();
        server.route("getCommodityCate", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("categories")) {
                JsonObject category = e.getAsJsonObject();
                JsonObject top = new JsonObject();
                top.add("id", category.get("id"));
                top.add("name", category.get("name"));
                JsonArray children = new JsonArray();
                int total = count(category.get("id").getAsInt());
                for (JsonElement c : category.getAsJsonArray("children")) {
                    JsonObject child = c.getAsJsonObject().deepCopy();
                    child.addProperty("commodityCount", count(child.get("id").getAsInt()));
                    total += child.get("commodityCount").getAsInt();
                    children.add(child);
                }
                top.addProperty("commodityTotal", total);
                top.add("children", children);
                list.add(top);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return answer(1, "", d);
        });
        server.route("listCommodity", r -> {
            JsonArray all = new JsonArray();
            if (r.intParam("memberId", 0) > 0) {
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject order = orders.get(i).getAsJsonObject();
                    JsonObject commodity = commodity(order.get("commodityId").getAsInt());
                    if (order.get("memberId").getAsInt() == r.intParam("memberId", 0) && !all.contains(row(commodity))) {
                        all.add(row(commodity));
                    }
                }
            } else {
                for (JsonElement e : data.getAsJsonArray("commodities")) {
                    if (matches(e.getAsJsonObject(), r)) {
                        all.add(row(e.getAsJsonObject()));
                    }
                }
            }
            int size = r.intParam("pageSize", 20);
            JsonArray page = new JsonArray();
            for (int i = Math.max(r.intParam("pageNo", 0), 0) * size; i < all.size() && page.size() < size; i++) {
                page.add(all.get(i));
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", all.size());
            d.add("list", page);
            return answer(1, "", d);
        });
        server.route("getCommodityDetailed", r -> {
            JsonObject commodity = commodity(r.intParam("commodityId", -1));
            if (commodity == null) {
                return answer(0, "商品不存在", new JsonObject());
            }
            JsonObject d = commodity.deepCopy();
            d.remove("cateId");
            JsonArray pics = new JsonArray();
            for (JsonElement url : commodity.getAsJsonArray("pics")) {
                JsonObject pic = new JsonObject();
                pic.add("picUrl", url);
                pics.add(pic);
            }
            d.add("pics", pics);
            d.addProperty("currentTime", now());
            d.addProperty("commodityType", 1);
            d.addProperty("isRestriction", commodity.get("exchangeNumber").getAsInt() > 0);
            d.addProperty("restrictionTime", 0);
            d.add("restrictionNum", commodity.get("exchangeNumber"));
            return answer(1, "", d);
        });
        server.route("addOrderForm", this::addOrderForm);
        server.route("listOrderFormByMemberId", r -> {
            JsonArray mine = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orders.get(i).getAsJsonObject().get("memberId").getAsInt() == r.intParam("memberId", -1)) {
                    mine.add(orders.get(i));
                }
            }
            int size = r.intParam("pageSize", 20);
            JsonArray page = new JsonArray();
            for (int i = Math.max(r.intParam("pageNo", 0), 0) * size; i < mine.size() && page.size() < size; i++) {
                page.add(mine.get(i));
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", mine.size());
            d.add("list", page);
            return answer(1, "", d);
        });
    }

    private synchronized Object addOrderForm(StubServer.Request r) {
        int memberId = r.intParam("memberId", 0);
        JsonObject commodity = commodity(r.intParam("commodityId", -1));
        int number = r.intParam("commodityNumber", 1);
        if (memberId <= 0) {
            return answer(0, "请先登录", new JsonObject());
        }
        if (commodity == null || number < 1) {
            return answer(0, "商品不存在", new JsonObject());
        }
        int limit = commodity.get("exchangeNumber").getAsInt();
        int had = 0;
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("memberId").getAsInt() == memberId && order.get("commodityId").equals(commodity.get("id"))) {
                had += order.get("commodityNumber").getAsInt();
            }
        }
        String now = now();
        int points = commodity.get("exchangeMode").getAsInt() == 2 ? 0 : commodity.get("price").getAsInt() * number;
        if (commodity.get("remain").getAsInt() < number) {
            return answer(0, "库存不足", new JsonObject());
        }
        if (limit > 0 && had + number > limit) {
            return answer(0, "每位会员只能兑换" + limit + "个", new JsonObject());
        }
        if (commodity.get("panicBuyingFlag").getAsBoolean() && (now.compareTo(commodity.get("startDate").getAsString()) < 0
                || now.compareTo(commodity.get("endDate").getAsString()) >= 0)) {
            return answer(0, "不在抢购时间内", new JsonObject());
        }
        if (UserService.current.total(memberId) < points) {
            return answer(0, "积分不足", new JsonObject());
        }
        if (points > 0) {
            UserService.current.addPoints(memberId, "兑换" + commodity.get("name").getAsString(), -points);
        }
        commodity.addProperty("remain", commodity.get("remain").getAsInt() - number);
        JsonObject order = new JsonObject();
        order.addProperty("id", 5000 + orders.size() + 1);
        order.addProperty("memberId", memberId);
        order.add("commodityId", commodity.get("id"));
        order.add("commodityName", commodity.get("name"));
        order.add("picUrl", commodity.get("picUrl"));
        order.add("price", commodity.get("price"));
        order.addProperty("commodityNumber", number);
        // 自提 (deliveryType 1) waits to be picked up, the rest waits to be sent
        order.addProperty("status", commodity.get("deliveryType").getAsInt() == 1 ? 2 : 1);
        order.addProperty("orderFormTime", now);
        for (String key : new String[]{"address", "linkMan", "phoneNumber"}) {
            order.addProperty(key, r.param(key));
        }
        orders.add(order);
        return answer(1, "兑换成功", new JsonObject());
    }

    /** By name (commodityName), by category (cateId; with isAllCommodity=1 also its children), else all. */
    private boolean matches(JsonObject commodity, StubServer.Request r) {
        String name = r.param("commodityName");
        int cateId = r.intParam("cateId", 0);
        if (name != null && !name.isEmpty()) {
            return commodity.get("name").getAsString().contains(name);
        }
        if (cateId <= 0) {
            return true;
        }
        int own = commodity.get("cateId").getAsInt();
        if (own == cateId) {
            return true;
        }
        if (r.intParam("isAllCommodity", 0) == 1) {
            for (JsonElement e : data.getAsJsonArray("categories")) {
                if (e.getAsJsonObject().get("id").getAsInt() == cateId) {
                    for (JsonElement child : e.getAsJsonObject().getAsJsonArray("children")) {
                        if (child.getAsJsonObject().get("id").getAsInt() == own) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private int count(int cateId) {
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("commodities")) {
            if (e.getAsJsonObject().get("cateId").getAsInt() == cateId) {
                n++;
            }
        }
        return n;
    }

    private JsonObject commodity(int id) {
        for (JsonElement e : data.getAsJsonArray("commodities")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject row(JsonObject commodity) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "picUrl", "price", "moneyStr", "remain", "exchangeMode"}) {
            row.add(key, commodity.get(key));
        }
        return row;
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    private static JsonObject answer(int suc, String message, JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", suc);
        answer.addProperty("message", message);
        answer.add("data", body);
        return answer;
    }
}
