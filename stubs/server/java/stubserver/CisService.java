// Stand-in for the convenience services' order list of the app's backend (not the real server): a member's payment orders, as XML.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The orders of cis.json. getOrder answers one page (pageNo from 0) of the member's orders as
 * &lt;orders&gt;&lt;order&gt;..&lt;/order&gt;&lt;/orders&gt;, the shape PaymentIndentListXml reads.
 */
public final class CisService implements StubServer.Service {

    private static final String[] FIELDS = {"merchantSeqNo", "qryDate", "feeUserNo", "feeUserName", "address", "payFeeSum", "compFlag"};

    @Override
    public void register(StubServer server) {
        JsonArray orders = StubServer.data("cis.json").getAsJsonObject().getAsJsonArray("orders");
        server.route("getOrder", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : orders) {
                if (String.valueOf(e.getAsJsonObject().get("memberId").getAsInt()).equals(r.param("memberId"))) {
                    mine.add(e);
                }
            }
            JsonArray page = HuodongService.page(mine, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list").getAsJsonArray("list");
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><orders>");
            for (JsonElement e : page) {
                JsonObject order = e.getAsJsonObject();
                xml.append("<order>");
                for (String field : FIELDS) {
                    xml.append('<').append(field).append('>').append(order.get(field).getAsString()
                            .replace("&", "&amp;").replace("<", "&lt;")).append("</").append(field).append('>');
                }
                xml.append("</order>");
            }
            return xml.append("</orders>").toString();
        });
    }
}
