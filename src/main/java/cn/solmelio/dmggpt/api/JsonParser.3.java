package cn.solmelio.dmggpt.api;
import android.text.TextUtils;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.bean.RainbowItemType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * json结果解析类
 */
public class JsonParser {

    // 原生首页选择类型
    public static void setRainbowBeanItemType(RainbowBean rainbowBean, int positionForSort, String type, int contentType) {
        // Maps the server's home layout type to a column type, and for media layouts also to an
        // item type. For COMMON_021 and COMMON_023 the first item (positionForSort 0) is always
        // shown as COMMON_022. Later items get COMMON_024 or COMMON_025. For example, a COMMON_023
        // block with three items yields 022, 025, 025.
        if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.COMMON_021) {

            if (positionForSort == 0) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());

            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.COMMON_022) {

            // COMMON_022, COMMON_024 and COMMON_025 pass through unchanged whatever the position
            // or content type. Like the other COMMON branches, they never set the item type.
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.COMMON_023) {

            if (positionForSort == 0) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_025.getType());

            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.COMMON_024) {

            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.COMMON_025) {

            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_025.getType());

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.VIDEO_030) {

            // A media layout is kept only when the item's content type matches it. On a mismatch
            // the item drops to COMMON_024, and the item type is not set here, so whatever item
            // type the bean already held stays in place. Every media branch below follows the same
            // rule.
            if (TypeContent.VIDEO == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.VIDEO_030.getType());
                rainbowBean.setItemType(RainbowItemType.VIDEO_190.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.VIDEO_031) {

            if (TypeContent.VIDEO == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.VIDEO_031.getType());
                rainbowBean.setItemType(RainbowItemType.VIDEO_191.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.AUDIO_040) {

            if (TypeContent.AUDIO == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.AUDIO_040.getType());
                rainbowBean.setItemType(RainbowItemType.AUDIO_1110.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.AUDIO_041) {

            if (TypeContent.AUDIO == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.AUDIO_041.getType());
                rainbowBean.setItemType(RainbowItemType.AUDIO_1111.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.SPECIAL_050) {

            if (TypeContent.SPECIAL == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.SPECIAL_050.getType());
                rainbowBean.setItemType(RainbowItemType.SPECIAL_170.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.SPECIAL_051) {

            if (TypeContent.SPECIAL == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.SPECIAL_051.getType());
                rainbowBean.setItemType(RainbowItemType.SPECIAL_171.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.ACTIVITY_070) {

            if (TypeContent.ACTIVITY == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.ACTIVITY_070.getType());
                rainbowBean.setItemType(RainbowItemType.ACTIVITY_110.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.ACTIVITY_071) {

            if (TypeContent.ACTIVITY == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.ACTIVITY_071.getType());
                rainbowBean.setItemType(RainbowItemType.ACTIVITY_111.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.VOTE_090) {

            if (TypeContent.VOTE == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_090.getType());
                rainbowBean.setItemType(RainbowItemType.VOTE_130.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.VOTE_091) {

            if (TypeContent.VOTE == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_091.getType());
                rainbowBean.setItemType(RainbowItemType.VOTE_131.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.VOTE_092) {

            if (TypeContent.VOTE == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_092.getType());
                rainbowBean.setItemType(RainbowItemType.VOTE_132.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.QUESTIONNAIRE_0100) {

            if (TypeContent.SURVEY == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0100.getType());
                rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1100.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.QUESTIONNAIRE_0101) {

            if (TypeContent.SURVEY == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0101.getType());
                rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1101.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.QUESTIONNAIRE_0102) {

            if (TypeContent.SURVEY == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0102.getType());
                rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1102.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.LIVE_080) {

            // In the live group, LIVE_080 pairs with LIVE_141 and LIVE_081 with LIVE_140, while
            // LIVE_082 pairs with LIVE_142.
            if (TypeContent.LIVEROOM == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_080.getType());
                rainbowBean.setItemType(RainbowItemType.LIVE_141.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.LIVE_081) {

            if (TypeContent.LIVEROOM == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_081.getType());
                rainbowBean.setItemType(RainbowItemType.LIVE_140.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.LIVE_082) {

            if (TypeContent.LIVEROOM == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_082.getType());
                rainbowBean.setItemType(RainbowItemType.LIVE_142.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.AD_060) {

            if (TypeContent.AD == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_060.getType());
                rainbowBean.setItemType(RainbowItemType.AD_180.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.AD_061) {

            if (TypeContent.AD == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_061.getType());
                rainbowBean.setItemType(RainbowItemType.AD_181.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.AD_062) {

            if (TypeContent.AD == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_062.getType());
                rainbowBean.setItemType(RainbowItemType.AD_182.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.AD_063) {

            if (TypeContent.AD == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_063.getType());
                rainbowBean.setItemType(RainbowItemType.AD_183.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.AD_064) {

            if (TypeContent.AD == TypeContent.valueOf(contentType)) {

                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_064.getType());
                rainbowBean.setItemType(RainbowItemType.AD_184.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }

        }else{
            // Any other type falls back to COMMON_024, so every branch of this method sets some
            // column type.
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
        }
    }

    /**
     * Reads the node list from the "list" array. The URL key is the lower-case "mmsurl", while the
     * token key is "mmsToken".
     */
    public static List<Node> listNode(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        // Stays null until the array passes the empty check. A JSONException thrown before that
        // makes the method return null. One thrown inside the loop returns only the nodes parsed
        // before the failing entry, so a caller can get a short list with no sign of the error.
        List<Node> listNode = null;
        try {

            JSONArray jsonArray = filterData(jsonData).getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)){
                return null;
            }

            listNode = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonLists = jsonArray.getJSONObject(i);

                String nodeCode = jsonLists.getString("nodeCode");
                String name = jsonLists.getString("name");
                String mmsUrl = jsonLists.getString("mmsurl");
                String mmsToken = jsonLists.getString("mmsToken");
                Node node = new Node();
                node.setNodeCode(nodeCode);
                node.setName(name);
                node.setMmsUrl(mmsUrl);
                node.setMmsToken(mmsToken);

                listNode.add(node);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return listNode;
    }

    /**
     * 订阅栏目解析
     */
    public static List<Column> listSubscribeColumn(String jsonData, String nodeCode) throws JSONException {
        // Parse errors are thrown to the caller rather than caught. Empty input or an empty list
        // returns null, not an empty list. The nodeCode passed in is set on every column.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        JSONArray jsonArray = filterData(jsonData).getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)){
            return null;
        }
        List<Column> listColumn = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonLists = jsonArray.getJSONObject(i);

            int columnId = jsonLists.getInt("columnId");
            String columnName = jsonLists.getString("columnName");
            boolean isDefaultSubscribe = jsonLists.getBoolean("defaultSubscribe");
            int contentType = jsonLists.getInt("contentType");
            String imgUrl = jsonLists.getString("imageUrl");
            boolean hasChildren = jsonLists.getBoolean("existSubcolumn");
            Column subscribeColumn = new Column();
            subscribeColumn.setId(columnId);
            subscribeColumn.setName(columnName);
            subscribeColumn.setIsDefaultSubscribe(isDefaultSubscribe);
            subscribeColumn.setNodeCode(nodeCode);
            subscribeColumn.setColumn_img(imgUrl);
            subscribeColumn.setExistSubcolumn(hasChildren);
            // contentType 0, 6, 9 and 11 map to news, gallery, video and audio. For any other
            // value the column type is not set here. Of the column parsers in this class, only
            // this one handles 11.
            switch (contentType) {
                case 0:
                    subscribeColumn.setType(TypeColumn.NEWS);
                    break;
                case 6:
                    subscribeColumn.setType(TypeColumn.GALLERY);
                    break;
                case 9:
                    subscribeColumn.setType(TypeColumn.VIDEO);
                    break;
                case 11:
                    subscribeColumn.setType(TypeColumn.AUDIO);
                    break;
            }

            listColumn.add(subscribeColumn);
        }
        return listColumn;
    }




    public static List<Column> listChannelByParentId(String jsonData, String nodeCode) throws JSONException {
        // Parse errors are thrown to the caller. Empty input or an empty list returns null.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        JSONArray jsonArray = filterData(jsonData).getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)){
            return null;
        }
        List<Column> listChannel = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonLists = jsonArray.getJSONObject(i);

            int columnId = jsonLists.getInt("columnId");
            String columnName = jsonLists.getString("columnName");
            int contentType = jsonLists.getInt("contentType");
            String imgUrl = jsonLists.getString("imageUrl");

            boolean hasChildren = jsonLists.getBoolean("existSubcolumn");

            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imgUrl);
            column.setExistSubcolumn(hasChildren);
            // There is no case for 11 here, so a column with contentType 11 gets no type from this
            // method. defaultSubscribe is also not read.
            switch (contentType) {
                case 0:
                    column.setType(TypeColumn.NEWS);
                    break;
                case 6:
                    column.setType(TypeColumn.GALLERY);
                    break;
                case 9:
                    column.setType(TypeColumn.VIDEO);
                    break;
            }

            listChannel.add(column);
        }
        return listChannel;
    }



    /**
     * Builds a two-level tree: each entry in "list" becomes a parent column, and its "children"
     * array becomes that column's child columns. Parse errors are thrown to the caller.
     */
    public static List<Column> getChildrenByParentId(String jsonData, String nodeCode) throws JSONException {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        JSONArray jsonArray = filterData(jsonData).getJSONArray("list");
        if (isEmptyJSONArray(jsonArray))return null;

        List<Column> listChannel = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonLists = jsonArray.getJSONObject(i);

            int columnId = jsonLists.getInt("columnId");
            String columnName = jsonLists.getString("columnName");
            int contentType = jsonLists.getInt("contentType");
            String imgUrl = jsonLists.getString("imageUrl");

            // Every parent gets a non-null child list, which stays empty when the children array
            // is empty, so callers need no null check on it. Only one level is parsed. The
            // children's own children and their existSubcolumn are not read.
            List<Column> children = new ArrayList<>();

            JSONArray childrenArray = jsonLists.getJSONArray("children");
            if (!isEmptyJSONArray(childrenArray)) {

                for (int j = 0; j < childrenArray.length(); j++) {
                    JSONObject childrenlists = childrenArray.getJSONObject(j);

                    int ccolumnId = childrenlists.getInt("columnId");
                    String ccolumnName = childrenlists.getString("columnName");

                    Column channel = new Column();
                    channel.setId(ccolumnId);
                    channel.setName(ccolumnName);
                    channel.setNodeCode(nodeCode);
                    channel.setColumn_img(childrenlists.getString("imageUrl"));

                    int childrencontentType = childrenlists.getInt("contentType");
                    // Children use the same 0, 6 and 9 mapping as parents. Any other value leaves
                    // the child's type unset here.
                    switch (childrencontentType) {
                        case 0:
                            channel.setType(TypeColumn.NEWS);
                            break;
                        case 6:
                            channel.setType(TypeColumn.GALLERY);
                            break;
                        case 9:
                            channel.setType(TypeColumn.VIDEO);
                            break;
                    }

                    children.add(channel);

                }
            }

            // existSubcolumn is not set on the parent here. Its child list is the only record of
            // sub-columns.
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imgUrl);
            column.setChildColumns(children);
            switch (contentType) {
                case 0:
                    column.setType(TypeColumn.NEWS);
                    break;
                case 6:
                    column.setType(TypeColumn.GALLERY);
                    break;
                case 9:
                    column.setType(TypeColumn.VIDEO);
                    break;
            }
            listChannel.add(column);
        }
        return listChannel;

    }



    /**
     * Reads the top focus items of a column home page. Each item keeps both its id and its
     * contentId as separate fields.
     */
    public static List<Content> getColumnHomePageDataForTop(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        // Same rule as in listNode. The result is null on empty input, a style other than 1, an
        // empty focus list or an early JSONException, and a partial list if parsing fails partway
        // through the loop.
        List<Content> listContent = null;

        try {
            JSONObject responseObject = filterData(jsonData);

            int style = responseObject.getInt("style");

            // Only style 1 carries a focus list. Any other style returns null without reading
            // focusList.
            if (style != 1) return null;

            JSONArray jsonArray = responseObject.getJSONArray("focusList");
            if (isEmptyJSONArray(jsonArray))return null;

            listContent = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonLists = jsonArray.getJSONObject(i);

                int contentType = jsonLists.getInt("contentType");
                int id = jsonLists.getInt("id");
                int contentId = jsonLists.getInt("contentId");
                String title = jsonLists.getString("title");
                String imgUrl = jsonLists.getString("imgUrl");

                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setImgUrl(imgUrl);

                listContent.add(content);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return listContent;
    }

}
