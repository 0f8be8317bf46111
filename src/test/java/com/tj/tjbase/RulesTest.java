/*
 * Pins the rules that screens rely on: BaseJsonParser and JsonResponseParser on good, failed and
 * non-JSON answers; the paging query built by BaseApi.setPageParams from a Page; the defaults that
 * ConfigKeep returns; and how NewsRainbowListAdapter rebinds a reused row. The query helper turns
 * request params into one comparable string, and the special helper builds SPECIAL content rows
 * for the adapter.
 */
package com.tj.tjbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.JsonResponseParser;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.rainbow.adapter.NewsRainbowListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.util.KeyValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testsupport.AppSetup;

/** The rules the screens rest on: the server's envelope, paging state, stored settings. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * A success with a message and a data object; FAILED has suc 0, a message and no data.
     */
    private static final String OK = "{\"suc\":1,\"message\":\"ok\",\"data\":{\"points\":5,\"isSubscribe\":true}}";
    private static final String FAILED = "{\"suc\":0,\"message\":\"请先登录\"}";

    @Test
    public void envelopes() throws Throwable {
        assertTrue(BaseJsonParser.getResult(OK).isSuccess());
        assertTrue(BaseJsonParser.isSuccess(OK));
        assertEquals(5, BaseJsonParser.getPoints(OK));
        assertTrue(BaseJsonParser.isSuccessMediaIsSub(OK));
        // Gson reads numbers in an untyped Map as Double, so points comes back as 5.0.
        assertEquals(5.0, ((Map<?, ?>) ((CommonResultBody<?>) new JsonResponseParser().parse(null, CommonResultBody.class, OK)).getData()).get("points"));

        assertEquals("请先登录", BaseJsonParser.getResult(FAILED).getMsg());
        assertFalse(BaseJsonParser.getResult(FAILED).isSuccess());
        // Failed answers give 0 points and null data instead of throwing.
        assertEquals(0, BaseJsonParser.getPoints(FAILED));
        assertNull(BaseJsonParser.filterData(FAILED));
        assertNull(((CommonResultBody<?>) new JsonResponseParser().parse(null, CommonResultBody.class, FAILED)).getData());

        // without its message the envelope does not count as a result, though suc is 1
        assertFalse(BaseJsonParser.getResult("{\"suc\":1}").isSuccess());
        // A non-JSON body such as an HTML error page is only failure for the boolean checks:
        // filterData and JsonResponseParser throw instead, so their callers must catch.
        assertFalse(BaseJsonParser.isSuccess("<html>502</html>"));
        assertFalse(BaseJsonParser.getResult("<html>502</html>").isSuccess());
        assertThrows(JSONException.class, () -> BaseJsonParser.filterData("<html>502</html>"));
        assertThrows(JsonSyntaxException.class, () -> new JsonResponseParser().parse(null, CommonResultBody.class, "<html>502</html>"));
    }

    /**
     * Lets setPageParams add paging to request params for a local URL, then flattens the query
     * params in order as key=value pairs, each followed by a semicolon, as in
     * pageNo=0;pageSize=20;.
     */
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
        // A new Page is page 0 with 20 rows.
        assertEquals("pageNo=0;pageSize=20;", query(page));
        page.nextPage();
        page.nextPage();
        assertFalse(page.isFirstPage());
        assertEquals(2, page.getCurrentPage());
        // Two nextPage calls from 0 give page 2, and that number goes into the query unchanged.
        assertEquals("pageNo=2;pageSize=20;", query(page));
        page.setFirstPage();
        assertTrue(page.isFirstPage());
    }

    @Test
    public void configKeepDefaults() {
        AppSetup.start();
        assertEquals("YOUR_NODE_CODE", ConfigKeep.getNodeCode());
        // With nothing stored, these getters give back the default they are passed.
        assertFalse(ConfigKeep.isAllowDownload(false));
        assertTrue(ConfigKeep.isRecommendOpen(true));
        assertEquals(100, ConfigKeep.getTextZoom(100));
        assertEquals(-1, ConfigKeep.getLocalAppVersion());
        assertEquals(0, ConfigKeep.getHomePermissionRefusedTime());
        // This getter returns 0 even though it is passed 7.
        assertEquals(0, ConfigKeep.getSyncMessageTimestamp(7));
        Node node = new Node();
        node.setNodeCode("NODE_2");
        // setNode stores the node, and getNodeCode then reads the new code instead of the
        // placeholder.
        ConfigKeep.setNode(node);
        assertEquals("NODE_2", ConfigKeep.getNodeCode());
    }

    /**
     * Builds SPECIAL content with one row type and image list, wrapped in an ArrayList so the list
     * can be changed.
     */
    private static RainbowBean special(int id, String itemType, String... images) {
        RainbowBean bean = new RainbowBean(id, id, TypeContent.SPECIAL.value(), 0);
        bean.setItemType(itemType);
        bean.setTitle("专题" + id);
        bean.setImgList(new ArrayList<>(List.of(images)));
        return bean;
    }

    /**
     * A home list whose first row is the 103 card: the view of row 1 overlaps that card, and when
     * it is reused for a later row it takes its own look again and no earlier picture.
     */
    @Test
    public void aReusedRowOfTheHomeListKeepsNothingOfItsLastRow() {
        AppSetup.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsRainbowListAdapter adapter = new NewsRainbowListAdapter(activity);
        adapter.setContents(new ArrayList<>(List.of(special(1, "1_0_3"),
                special(2, "1_7_2", "http://127.0.0.1/a.jpg"), special(3, "1_7_2"))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Item type 1_0_3 maps to view type 103, the card that row 1 overlaps.
        assertEquals(103, adapter.getItemViewType(0));
        // A single holder is created for row 1's type and then reused for row 2, as a recycled row
        // would be.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        // The background and layout params are kept from creation so they can be compared after
        // the rebind.
        Drawable own = row.itemView.getBackground();
        RecyclerView.LayoutParams margins = (RecyclerView.LayoutParams) row.itemView.getLayoutParams();
        adapter.onBindViewHolder(row, 1);
        // Binding row 1 pulls it up with a negative top margin over the card above.
        assertTrue(margins.topMargin < 0);
        ImageView photo = row.itemView.findViewById(R.id.iv_photo);
        ColorDrawable earlierPicture = new ColorDrawable(Color.BLUE);
        photo.setImageDrawable(earlierPicture);

        // Row 2 has no images and does not follow the card: its margin must return to 0, its
        // background must be the one it was created with, and the planted picture must be
        // replaced.
        adapter.onBindViewHolder(row, 2);
        assertEquals(0, margins.topMargin);
        assertEquals(own, row.itemView.getBackground());
        assertNotSame(earlierPicture, photo.getDrawable());
    }
}
