package com.tj.tjbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.JsonResponseParser;
import com.tj.tjbase.pagingList.CommonResultBody;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.util.KeyValue;

import java.util.Map;

import testsupport.AppSetup;

/** The rules the screens rest on: the server's envelope, paging state, stored settings. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static final String OK = "{\"suc\":1,\"message\":\"ok\",\"data\":{\"points\":5,\"isSubscribe\":true}}";
    private static final String FAILED = "{\"suc\":0,\"message\":\"请先登录\"}";

    @Test
    public void envelopes() throws Throwable {
        assertTrue(BaseJsonParser.getResult(OK).isSuccess());
        assertTrue(BaseJsonParser.isSuccess(OK));
        assertEquals(5, BaseJsonParser.getPoints(OK));
        assertTrue(BaseJsonParser.isSuccessMediaIsSub(OK));
        assertEquals(5.0, ((Map<?, ?>) ((CommonResultBody<?>) new JsonResponseParser().parse(null, CommonResultBody.class, OK)).getData()).get("points"));

        assertEquals("请先登录", BaseJsonParser.getResult(FAILED).getMsg());
        assertFalse(BaseJsonParser.getResult(FAILED).isSuccess());
        assertEquals(0, BaseJsonParser.getPoints(FAILED));
        assertNull(BaseJsonParser.filterData(FAILED));
        assertNull(((CommonResultBody<?>) new JsonResponseParser().parse(null, CommonResultBody.class, FAILED)).getData());

        // without its message the envelope does not count as a result, though suc is 1
        assertFalse(BaseJsonParser.getResult("{\"suc\":1}").isSuccess());
        assertFalse(BaseJsonParser.isSuccess("<html>502</html>"));
        assertFalse(BaseJsonParser.getResult("<html>502</html>").isSuccess());
        assertThrows(JSONException.class, () -> BaseJsonParser.filterData("<html>502</html>"));
        assertThrows(JsonSyntaxException.class, () -> new JsonResponseParser().parse(null, CommonResultBody.class, "<html>502</html>"));
    }

    private static String query(Page page) {
        BaseApi.ReqParams params = new BaseApi.ReqParams("http://127.0.0.1/");
        BaseApi.setPageParams(params, page);
        StringBuilder query = new StringBuilder();
        for (KeyValue kv : params.getQueryStringParams()) {
            query.append(kv.key).append('=').append(kv.getValueStr()).append(';');
        }
        return query.toString();
    }

    @Test
    public void pageCountsFromZeroAndStartsOverOnRefresh() {
        Page page = new Page();
        assertTrue(page.isFirstPage());
        assertEquals("pageNo=0;pageSize=20;", query(page));
        page.nextPage();
        page.nextPage();
        assertFalse(page.isFirstPage());
        assertEquals(2, page.getCurrentPage());
        assertEquals("pageNo=2;pageSize=20;", query(page));
        page.setFirstPage();
        assertTrue(page.isFirstPage());
    }

    @Test
    public void configKeepDefaults() {
        AppSetup.start();
        assertEquals("YOUR_NODE_CODE", ConfigKeep.getNodeCode());
        assertFalse(ConfigKeep.isAllowDownload(false));
        assertTrue(ConfigKeep.isRecommendOpen(true));
        assertEquals(100, ConfigKeep.getTextZoom(100));
        assertEquals(-1, ConfigKeep.getLocalAppVersion());
        assertEquals(0, ConfigKeep.getHomePermissionRefusedTime());
        assertEquals(0, ConfigKeep.getSyncMessageTimestamp(7));
        Node node = new Node();
        node.setNodeCode("NODE_2");
        ConfigKeep.setNode(node);
        assertEquals("NODE_2", ConfigKeep.getNodeCode());
    }
}
