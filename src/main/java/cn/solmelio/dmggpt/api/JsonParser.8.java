package cn.solmelio.dmggpt.api;
import android.text.TextUtils;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Segment;
import cn.solmelio.dmggpt.bean.Stream;
import cn.solmelio.dmggpt.styletype.TemplateStyle;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON responses into Content and RainbowBean objects. Every method first passes the
 * raw string through filterData and reads its fields from the object that call returns.
 */
public class JsonParser {

    /**
     * 抽奖详情
     */
    @Deprecated
    public static Content getDrawRaffleItem(String json) {

        // There is no empty-input check here. Any parse failure, including one caused by empty
        // input, returns null.
        try {
            Content tipsItemBean = new Content();
            JSONObject data = JsonParser.filterData(json);
            int id = data.getInt("id");
            tipsItemBean.setId(id);
            // The same raffle id is stored as both id and contentId.
            tipsItemBean.setContentId(id);
            tipsItemBean.setTitle(data.getString("raffleName"));
            tipsItemBean.setStartTime(data.getString("startDate"));
            tipsItemBean.setEndDate(data.getString("endDate"));
            tipsItemBean.setRaffleType(data.getInt("raffleType"));
            tipsItemBean.setRaffleForm(data.getInt("raffleForm"));
            tipsItemBean.setNodeUserId(data.getInt("nodeUserId"));
            tipsItemBean.setNodeCode(data.getString("nodeCode"));
            tipsItemBean.setResourceId(data.getInt("resourceId"));
            tipsItemBean.setResourceUrl(data.getString("resourceUrl"));
            tipsItemBean.setBackgroundMusicId(data.getInt("backgroundMusicId"));
            tipsItemBean.setSubtitle(data.getString("subhead"));
            tipsItemBean.setDetails(data.getString("details"));
            tipsItemBean.setStatus(data.getInt("status"));
            return tipsItemBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public static Content doDrawRaffle(String json) {
        if (TextUtils.isEmpty(json)) {
            return new Content();
        }
        try {
            JSONObject data = JsonParser.filterData(json);
            Content content = new Content();
            content.setId(data.getInt("drawRaffleId"));
            content.setSurplusTimes(data.getInt("surplusTimes"));
            content.setResult(data.getInt("result"));
            content.setRaffleType(data.getInt("raffleType"));
            content.setRaffleForm(data.getInt("raffleForm"));
            content.setAwardid(data.getString("awardid"));
            content.setAwardName(data.getString("awardName"));
            content.setAwardType(data.getInt("awardType"));
            // The response field coins is stored as the award number.
            content.setAwardNum(data.getInt("coins"));

            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 抽奖结果
     */
    public static List<Content> listAwardByDrawRaffleId(String json) {
        // Empty input returns an empty list, but a parse failure returns null instead of the items
        // read so far.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {

            List<Content> list = new ArrayList<>();
            JSONObject data = JsonParser.filterData(json);
            JSONArray jsonArray = data.getJSONArray("awards");
            // A response with no awards gives an empty list, not null.
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Content Content = new Content();
                    Content.setResourceUrl(obj.getString("resourceUrl"));
                    Content.setDetails(obj.getString("details"));
                    Content.setAwardName(obj.getString("awardName"));
                    list.add(Content);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 抽奖次数
     */
    public static Content getDrawRaffleTimes(String json) {
        // Empty input gives a blank Content, and a parse failure gives null. Only drawRaffleId and
        // surplusTimes are filled.
        if (TextUtils.isEmpty(json)) {
            return new Content();
        }
        try {
            Content content = new Content();
            JSONObject data = JsonParser.filterData(json);
            content.setId(data.getInt("drawRaffleId"));
            content.setSurplusTimes(data.getInt("surplusTimes"));
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 搜索内容
    public static List<Content> searchContent(String json) throws JSONException {
        List<Content> list = new ArrayList<Content>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = JsonParser.filterData(json);
            JSONArray jsonArray = data.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) return list;
            for (int i = 0; i < jsonArray.length(); i++) {
                Content contentList = new Content();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int id = jsonObject.getInt("id");
                int contentid = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");
                String summary = jsonObject.getString("summary");
                String appPublishTime = jsonObject.getString("appPublishTime");
                contentList.setContentType(contentType);
                contentList.setId(id);
                contentList.setContentId(contentid);
                contentList.setTitle(title);
                contentList.setSummary(summary);
                contentList.setPublishTime(appPublishTime);
                String json1 = jsonObject.getJSONArray("imgList").toString();
                // The image array is serialised back to text and parsed again by parseImgList.
                contentList.setImages(parseImgList(json1));
                list.add(contentList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // 搜索彩虹内容
    public static List<RainbowBean> searchRainbowContent(String json) {
        List<RainbowBean> list = new ArrayList<RainbowBean>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = JsonParser.filterData(json);
            JSONArray jsonArray = data.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) return list;
            for (int i = 0; i < jsonArray.length(); i++) {
                Content contentList = new Content();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");

                String startTime = jsonObject.getString("startTime");
                String endTime = jsonObject.getString("endTime");
                String title = jsonObject.getString("title");
                String status = jsonObject.getString("status");
                String source = jsonObject.getString("source");
                String mode = jsonObject.getString("style");
                String summary = jsonObject.getString("summary");
                String appPublishTime = jsonObject.getString("appPublishTime");
                // A missing commentCount becomes 0, which is stored on the bean as the string "0".
                int commentNum = jsonObject.getInt("commentCount", 0);

                int sourceType = jsonObject.getInt("sourceType");
                int type = 0;
                if (sourceType == 2) {
                    type = 2;
                }

                // The factory decides the concrete bean type from these arguments, so its result
                // controls which of the instanceof blocks below run. The first and second
                // arguments are the item's id and contentId; type is 2 only when sourceType is 2
                // and 0 for every other value.
                RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(type == 2 ? id : id, contentId, contentType, type, mode);
                rainbowBean.setTitle(title);
                rainbowBean.setTime(appPublishTime);
                rainbowBean.setSource(source);
                rainbowBean.setItemType(mode);
                rainbowBean.setCommentNum(commentNum + "");

                JSONArray arr = jsonObject.getJSONArray("imgList");
                List<String> urlList = new ArrayList<>();
                if (!isEmptyJSONArray(arr)) {
                    for (int j = 0; j < arr.length(); j++) {
                        JSONObject jsonImg = arr.getJSONObject(j);
                        String url = jsonImg.getString("url");
                        String bigUrl = jsonImg.getString("bigUrl");
                        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(bigUrl)) {
                            continue;
                        }
                        // The url is preferred over bigUrl. With the entries {url:"", bigUrl:"b"}
                        // and {url:"a", bigUrl:"c"} the list becomes ["b", "a"]. Entries where
                        // both are empty were skipped just above, so the inner "" branch is never
                        // reached.
                        String uu = TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl) ? "" : bigUrl) : url;
                        urlList.add(uu);
                    }
                } else {
                    String imgUrl = jsonObject.getString("imgUrl");
                    urlList.add(imgUrl);
                }

                rainbowBean.setImgList(urlList);
                // imgCount is read separately from imgList, so it can differ from the size of the
                // URL list built above.
                rainbowBean.setImgCount(jsonObject.has("imgCount") ? jsonObject.getInt("imgCount") : 0);
                if (rainbowBean instanceof RainbowVideoBean) {
                    ((RainbowVideoBean) rainbowBean).setDuration(jsonObject.getString("duration"));
                    JSONObject playInfo = jsonObject.getJSONObject("playInfo");
                    // The playUrl inside playInfo wins. If playInfo is absent or its playUrl is
                    // empty, the item's top-level playUrl is used and the vertical flag is left
                    // untouched.
                    if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                        ((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));
                        int width = playInfo.getInt("videoWidth");
                        int height = playInfo.getInt("videoHeight");
                        // Only a strictly taller frame counts as vertical: 720x1280 sets the flag,
                        // while a square 720x720 frame does not.
                        if (height > width) {
                            rainbowBean.setVerticalVideo(true);
                        }
                    } else {
                        ((RainbowVideoBean) rainbowBean).setPlayUrl(jsonObject.getString("playUrl"));
                    }
                }

                if (rainbowBean instanceof RainbowAudioBean) {
                    ((RainbowAudioBean) rainbowBean).setDuration(jsonObject.getString("duration"));
                }

                if (rainbowBean instanceof RainbowLiveBean) {
                    ((RainbowLiveBean) rainbowBean).setState(jsonObject.getString("" + status));
                    ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                    ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                    // A missing participantsNumber is stored as the string "0".
                    int joinNum = jsonObject.getInt("participantsNumber", 0);
                    ((RainbowLiveBean) rainbowBean).setJoinNum(joinNum + "");
                }

                if (rainbowBean instanceof RainbowActivityBean) {
                    ((RainbowActivityBean) rainbowBean).setState(jsonObject.getString("" + status));
                    ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                    ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                }
                if (rainbowBean instanceof RainbowVoteBean) {
                    ((RainbowVoteBean) rainbowBean).setState(jsonObject.getString("" + status));
                    ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                    ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                    int joinNum = jsonObject.getInt("participantsNumber", 0);
                    ((RainbowVoteBean) rainbowBean).setJoinNum(joinNum + "");

                }
                if (rainbowBean instanceof RainbowQueationnaireBean) {
                    ((RainbowQueationnaireBean) rainbowBean).setState(jsonObject.getString("" + status));
                    ((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
                    ((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
                    ((RainbowQueationnaireBean) rainbowBean).setHasPrize(jsonObject.getBoolean("isRelatedDrawRaffle", false));
                }
                if (rainbowBean instanceof RainbowAdBean) {

                }

                list.add(rainbowBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // 搜索彩虹内容的扩展版
    public static List<RainbowBean> searchRainbowContentSearch(String json,String content) {
        List<RainbowBean> list = new ArrayList<RainbowBean>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = JsonParser.filterData(json);
            JSONArray jsonArray = data.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) return list;
            for (int i = 0; i < jsonArray.length(); i++) {
                Content contentList = new Content();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");

                String startTime = jsonObject.getString("startTime");
                String endTime = jsonObject.getString("endTime");
                String title = jsonObject.getString("title");
                // Unlike searchRainbowContent, status is read as an int and defaults to 0 when
                // absent. The live state below is built from it as text, e.g. 1 becomes "1".
                int status = jsonObject.has("status") ? jsonObject.getInt("status") : 0;
                String source = jsonObject.getString("source");
                String mode = jsonObject.getString("style");
                String summary = jsonObject.getString("summary");
                String appPublishTime = jsonObject.getString("appPublishTime");
                int commentNum = jsonObject.getInt("commentCount", 0);

                int sourceType = jsonObject.getInt("sourceType");
                int type = 0;
                if (sourceType == 2) {
                    type = 2;
                }

                // For live rooms and short videos the first argument is contentId instead of id,
                // so those beans are keyed by contentId in both slots. All other content types
                // pass id first and contentId second.
                RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(contentType == TypeContent.LIVEROOM.value() || contentType == TypeContent.SHORTVIDEO.value() ? contentId : id, contentId, contentType, type, mode);
                rainbowBean.setTitle(title);
                rainbowBean.setTime(appPublishTime);
                rainbowBean.setSource(source);
                rainbowBean.setItemType(mode);
                rainbowBean.setCommentNum(commentNum + "");

                JSONArray arr = jsonObject.getJSONArray("imgList");
                List<String> urlList = new ArrayList<>();
                if (!isEmptyJSONArray(arr)) {
                    for (int j = 0; j < arr.length(); j++) {
                        JSONObject jsonImg = arr.getJSONObject(j);
                        String url = jsonImg.getString("url");
                        String bigUrl = jsonImg.getString("bigUrl");
                        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(bigUrl)) {
                            continue;
                        }
                        String uu = TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl) ? "" : bigUrl) : url;
                        urlList.add(uu);
                    }
                } else {
                    String imgUrl = jsonObject.getString("imgUrl");
                    urlList.add(imgUrl);
                }

                rainbowBean.setImgList(urlList);
                rainbowBean.setImgCount(jsonObject.has("imgCount") ? jsonObject.getInt("imgCount") : 0);
                if (rainbowBean instanceof RainbowVideoBean) {
                    ((RainbowVideoBean) rainbowBean).setDuration(jsonObject.getString("duration"));
                    JSONObject playInfo = jsonObject.getJSONObject("playInfo");
                    // Same playUrl fallback and vertical test as in searchRainbowContent.
                    if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                        ((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));
                        int width = playInfo.getInt("videoWidth");
                        int height = playInfo.getInt("videoHeight");
                        if (height > width) {
                            rainbowBean.setVerticalVideo(true);
                        }
                    } else {
                        ((RainbowVideoBean) rainbowBean).setPlayUrl(jsonObject.getString("playUrl"));
                    }
                }

                if (rainbowBean instanceof RainbowAudioBean) {
                    ((RainbowAudioBean) rainbowBean).setDuration(jsonObject.getString("duration"));
                }

                if (rainbowBean instanceof RainbowLiveBean) {
                    ((RainbowLiveBean) rainbowBean).setState(status + "");
                    ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                    ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                    int joinNum = jsonObject.getInt("participantsNumber", 0);
                    ((RainbowLiveBean) rainbowBean).setJoinNum(joinNum + "");
                    // liveParamType defaults to 0 when the key is missing. The live play URL is
                    // always taken from the item's top-level playUrl.
                    int liveParamType = jsonObject.has("liveParamType") ? jsonObject.getInt("liveParamType") : 0;
                    String livePlayUrl = jsonObject.getString("playUrl");
                    ((RainbowLiveBean) rainbowBean).setLivePlayUrl(livePlayUrl);
                    ((RainbowLiveBean) rainbowBean).setLiveParamType(liveParamType);
                }

                if (rainbowBean instanceof RainbowActivityBean) {
                    ((RainbowActivityBean) rainbowBean).setState(jsonObject.getString("" + status));
                    ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                    ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                }
                if (rainbowBean instanceof RainbowVoteBean) {
                    ((RainbowVoteBean) rainbowBean).setState(jsonObject.getString("" + status));
                    ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                    ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                    int joinNum = jsonObject.getInt("participantsNumber", 0);
                    ((RainbowVoteBean) rainbowBean).setJoinNum(joinNum + "");

                }
                if (rainbowBean instanceof RainbowQueationnaireBean) {
                    ((RainbowQueationnaireBean) rainbowBean).setState(jsonObject.getString("" + status));
                    ((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
                    ((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
                    ((RainbowQueationnaireBean) rainbowBean).setHasPrize(jsonObject.getBoolean("isRelatedDrawRaffle", false));
                }
                if (rainbowBean instanceof RainbowAdBean) {

                }

                // Every bean in this list carries the same highlight text, so the caller's search
                // term is applied to all results.
                rainbowBean.setmHighlightText(content);
                list.add(rainbowBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // 热搜词
    public static List<Content> listHotSearchWord(String json) throws JSONException {
        List<Content> list = new ArrayList<Content>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = JsonParser.filterData(json);
            JSONArray jsonArray = data.getJSONArray("listWord");
            if (isEmptyJSONArray(jsonArray)) return list;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Content contentList = new Content();
                contentList.setTitle(jsonObject.getString("word"));
                list.add(contentList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Always returns a non-null Content. If parsing fails partway, the fields set before the
     * failure are kept and the rest are left at their defaults.
     */
    public static Content getVideoContentById(String json) {

        Content nodeContent = new Content();
        if (TextUtils.isEmpty(json)) {
            return nodeContent;
        }
        try {
            JSONObject data = JsonParser.filterData(json);
            // The whole unwrapped data object is kept as text before any field is read, so
            // rootJson is set even when a later field fails.
            nodeContent.setRootJson(data.toString());
            nodeContent.setId(data.getInt("id"));
            nodeContent.setContentId(data.getInt("contentId"));
            nodeContent.setCode(data.getString("code"));
            nodeContent.setTitle(data.getString("title"));
            nodeContent.setSubtitle(data.getString("subtitle"));
            nodeContent.setImgUrl(data.getString("imgUrl"));
            nodeContent.setPublishTime(data.getString("publishTime"));
            nodeContent.setText(data.getString("text"));
            nodeContent.setSummary(data.getString("summary"));
            nodeContent.setTopCount(data.getInt("topCount"));
            nodeContent.setShareUrl(data.getString("shareUlr"));
            nodeContent.setCommentCount(data.getInt("commentCount"));
            nodeContent.setIsAllowComment(data.getBoolean("allowComment"));
            nodeContent.setSource(data.getString("source"));

            nodeContent.setCollect(data.has("isCollect") ? data.getBoolean("isCollect") : false);
            int contentType = data.getInt("contentType");
            // The type is fixed to VIDEO for every response parsed here.
            nodeContent.setTypeContent(TypeContent.VIDEO);
            nodeContent.setPoints(data.getInt("points"));

            JSONArray jsonArray2 = data.getJSONArray("videoList");
            List<Segment> list2 = new ArrayList<>();
            // Segments without playUrls still get an empty stream list, not null.
            if (!isEmptyJSONArray(jsonArray2)) {
                for (int i = 0; i < jsonArray2.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject jsonObject = jsonArray2.getJSONObject(i);
                    String title = jsonObject.getString("title");
                    JSONArray playUrls = jsonObject.getJSONArray("playUrls");
                    List<Stream> list3 = new ArrayList<>();
                    if (!isEmptyJSONArray(playUrls)) {
                        for (int j = 0; j < playUrls.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject playUrl = playUrls.getJSONObject(j);
                            stream.setBitStreamName(playUrl.getString("bitStreamName"));
                            stream.setPlayUrl(playUrl.getString("playUrl"));
                            list3.add(stream);
                        }
                    }
                    segment.setTitle(title);
                    segment.setStreamList(list3);
                    list2.add(segment);
                }
            }
            // Segments are stored before relatedList is read, so a failure in the related items
            // still leaves the segments on the result.
            nodeContent.setSegments(list2);

            JSONArray jsonArray3 = data.getJSONArray("relatedList");
            List<Content> list3 = new ArrayList<>();
            if (!isEmptyJSONArray(jsonArray3)) {
                for (int i = 0; i < jsonArray3.length(); i++) {
                    Content segment = new Content();
                    JSONObject playInfo = jsonArray3.getJSONObject(i);

                    segment.setContentType(playInfo.getInt("contentType"));
                    segment.setId(playInfo.getInt("id"));
                    segment.setContentId(playInfo.getInt("contentId"));
                    segment.setTitle(playInfo.getString("title"));
                    segment.setDuration(playInfo.getString("duration"));
                    segment.setPublishTime(playInfo.getString("publishTime"));
                    segment.setPlayCount(playInfo.getInt("playCount"));
                    segment.setImgUrl(playInfo.getString("imgUrl"));
                    segment.setFromFlag(playInfo.getInt("fromFlag"));

                    list3.add(segment);
                }
            }

            nodeContent.setRelatedContents(list3);

            JSONObject jsonObject1 = data.getJSONObject("templateStyle");
            // The template style is set only when the serialised object is non-empty. If it is not
            // set, the Content keeps whatever template style it had by default.
            if (!TextUtils.isEmpty(jsonObject1.toString())) {
                TemplateStyle templateStyle = new TemplateStyle();
                templateStyle.setIsDisplayCollection(jsonObject1.getBoolean("isDisplayCollection"));
                templateStyle.setIsDisplayShare(jsonObject1.getBoolean("isDisplayShare"));
                templateStyle.setIsSupportComment(jsonObject1.getBoolean("isSupportComment"));
                templateStyle.setIsSupportRelatedVideo(jsonObject1.getBoolean("isSupportRelatedVideo"));
                templateStyle.setIsSupportDescription(jsonObject1.getBoolean("isSupportDescription"));
                nodeContent.setTemplateStyle(templateStyle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return nodeContent;
    }

}
