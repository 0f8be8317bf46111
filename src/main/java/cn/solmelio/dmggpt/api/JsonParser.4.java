package cn.solmelio.dmggpt.api;
import android.text.TextUtils;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {
    /**
     * 获取栏目首页轮播数据
     */
    public static List<RainbowBean> getColumnHomePageRainbowDataForTop(String ret) {
        // Empty input returns null, not an empty list, and so does a response whose focusList is
        // empty. Callers must null-check.
        if (TextUtils.isEmpty(ret)) {
            return null;
        }
        List<RainbowBean> list = null;
        // A JSONException stops the loop but keeps the beans already added. The caller then gets a
        // partial list rather than null once the list has been created.
        try {
            JSONObject jsonObject = filterData(ret);
            //轮播focusList
            JSONArray rainbowPageList = jsonObject.getJSONArray("focusList");
            if (!isEmptyJSONArray(rainbowPageList)) {
                list = new ArrayList<RainbowBean>();
                for (int index = 0; index < rainbowPageList.length(); index++) {
                    // jsonObject is reassigned to the current item, so the top-level response
                    // object is no longer reachable inside the loop.
                    jsonObject = rainbowPageList.getJSONObject(index);
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    int fromFlag = jsonObject.getInt("fromFlag");
                    String title = jsonObject.getString("title");
                    // Only LIVEROOM items become RainbowLiveBean. Every other content type gets a
                    // plain RainbowBean, so the live-only block below runs just for live rooms.
                    RainbowBean rainbowBean = null;
                    //根据不同TYPE新建不同的Bean
                    if (TypeContent.LIVEROOM.equals(TypeContent.valueOf(contentType))) {
                        //直播
                        rainbowBean = new RainbowLiveBean(id, contentId, contentType, fromFlag);
                    } else {
                        rainbowBean = new RainbowBean(id, contentId, contentType, fromFlag);
                    }
                    rainbowBean.setTitle(title);
                    //首页轮播图片
                    JSONArray imgList = jsonObject.getJSONArray("imgList");
                    List<String> images = new ArrayList<String>();
                    if (!isEmptyJSONArray(imgList)) {
                        for (int i = 0; i < imgList.length(); i++) {
                            JSONObject subJSONObject = imgList.getJSONObject(i);
                            String url = subJSONObject.getString("url");
                            String bigUrl = subJSONObject.getString("bigUrl");
                            // Entries with neither url nor bigUrl are dropped. Otherwise url is
                            // preferred and bigUrl is used only when url is empty, e.g. {url:"",
                            // bigUrl:"b.jpg"} adds "b.jpg".
                            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(bigUrl)) {
                                continue;
                            }
                            if (TextUtils.isEmpty(url)) {
                                url = TextUtils.isEmpty(bigUrl) ? "" : bigUrl;
                            }
                            images.add(url);
                        }
                    } else {
                        // Without an image array the single imgUrl is used. It is added even when
                        // empty, so images always holds exactly one entry on this path.
                        String imgUrl = jsonObject.getString("imgUrl");
                        images.add(imgUrl);
                    }
                    rainbowBean.setImgList(images);

                    // imgCount falls back to 0 when the key is absent.
                    int imgCount = 0;
                    if (jsonObject.has("imgCount")) {
                        imgCount = jsonObject.getInt("imgCount");
                    }
                    rainbowBean.setImgCount(imgCount);
                    if (rainbowBean instanceof RainbowLiveBean) {
                        // -1 stands for a missing liveParamType. Any value the server sends
                        // replaces it.
                        int liveParamType = -1;
                        if (jsonObject.has("liveParamType")) {
                            liveParamType = jsonObject.getInt("liveParamType");
                        }
                        String playUrl = jsonObject.getString("playUrl");
                        ((RainbowLiveBean) rainbowBean).setLiveParamType(liveParamType);
                        ((RainbowLiveBean) rainbowBean).setLivePlayUrl(playUrl);
                    }

                    list.add(rainbowBean);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed. The method still returns whatever list was built,
            // possibly null.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取栏目首页数据 根据style
     * 以下各种Type Content 对应的参数各不相同，这里把关系结清一下
     * style=1 -list- City StartTiem endTime
     * ContentId Title HasTopView ContentType SingleStyle SubTitle duration
     * PlayCount TopCount/commentCount  ShareUrl imgUrl imgCount
     * style=2 -list- ContentId ContentType Title SubTitle  Url(imgUlr) publishtime TopCount(threeTopNums)
     * playCount  commentCount shareUrl
     * style=3 -list- ContentId Title ContentType imgUrl  imgCount commentCount playCount
     * style=4 -list- publishTime ContentType ContentId Title ImgUlr playCount commentCount duration shareUrl
     *
     * @param hasTopView :是否有头部轮播图
     */
    public static List<Content> getColumnHomePageData(String ret, boolean hasTopView) {
        // Empty input returns null, and so does a style other than 1 to 4 or an empty contentList.
        if (TextUtils.isEmpty(ret)) {
            return null;
        }
        List<Content> list = null;
        try {
            JSONObject jsonObject = filterData(ret);
            // The top-level style decides which keys each item must carry. The per-item key
            // "style" read inside style 1 is a separate value stored as singleStyle.
            int style = jsonObject.getInt("style");
            Content content = null;
            if (style == 1) {
                JSONArray jSONArray_1 = jsonObject.getJSONArray("contentList");
                if (!isEmptyJSONArray(jSONArray_1)) {
                    list = new ArrayList<Content>();
                    for (int index_1 = 0; index_1 < jSONArray_1.length(); index_1++) {
                        JSONObject jSONObject_1 = jSONArray_1.getJSONObject(index_1);
                        int contenttype = jSONObject_1.getInt("contentType");
                        int id = jSONObject_1.getInt("id");
                        int contentid = jSONObject_1.getInt("contentId");
                        String title = jSONObject_1.getString("title");
                        String summary = jSONObject_1.getString("summary");
                        int commentCount = jSONObject_1.getInt("commentCount");
                        int participantsNumber = jSONObject_1.getInt("participantsNumber");
                        int playCount = jSONObject_1.getInt("playCount");
                        //发布时间,开始、结束时间
                        String publishTime = jSONObject_1.getString("publishTime");
                        String startDate = jSONObject_1.getString("startDate");
                        String endDate = jSONObject_1.getString("endDate");

                        String startTime = jSONObject_1.getString("startTime");
                        String endTime = jSONObject_1.getString("endTime");
                        String imgUrl = jSONObject_1.getString("imgUrl");
                        int imgCount = jSONObject_1.getInt("imgCount");
                        int status = jSONObject_1.getInt("status");
                        String singleStyle = jSONObject_1.getString("style");
                        content = new Content();
                        content.setId(id);
                        // Only style 1 records hasTopView on each item. Items from the other
                        // styles keep whatever default Content has.
                        content.setIsHasTopView(hasTopView);
                        content.setContentId(contentid);
                        content.setTitle(title);
                        content.setContentType(contenttype);
                        content.setSummary(summary);
                        //发布时间
                        content.setPublishTime(publishTime);
                        //播放量
                        content.setPlayCount(playCount);

                        content.setCommentCount(commentCount);
                        //单条样式
                        content.setSingleStyle(singleStyle);
                        {
                            String subTitle = jSONObject_1.getString("subTitle");
                            content.setSubtitle(subTitle);
                        }
                        //时长
                        {
                            String duration = jSONObject_1.getString("duration");
                            content.setDuration(duration);
                        }
                        //播放量
                        {
                            int playCount2 = jSONObject_1.getInt("playCount");
                            content.setPlayCount(playCount2);
                        }
                        {
                            //点赞量
                            int playCount3 = jSONObject_1.getInt("topCount");
                            content.setTopCount(playCount3);
                            //评论数量
                            int commentCount2 = jSONObject_1.getInt("commentCount");
                            content.setCommentCount(commentCount2);
                            //分享Url
                            String shareUrl = jSONObject_1.getString("shareUrl");
                            content.setShareUrl(shareUrl);
                        }

                        //单图
                        content.setImgUrl(imgUrl);

                        content.setImgCount(imgCount);
                        //城市
                        String city = jSONObject_1.getString("city");
                        content.setCity(city);
                        //开始时间
                        content.setStartTime(startTime);
                        //结束时间
                        content.setEndTime(endTime);
                        //状态
                        content.setStatus(status);
                        content.setStartDate(startDate);
                        content.setEndDate(endDate);
                        content.setParticipantsNumber(participantsNumber);
                        // The same participant count is stored in both participantsNumber and
                        // partCount.
                        content.setPartCount(participantsNumber);

                        // 栏目首页 多图 根据styple 取得的数据
                        JSONArray jSONArray = jSONObject_1.getJSONArray("imgList");
                        String result_1 = jSONArray.toString();
                        content.setImages(parseImgList(result_1));
                        list.add(content);
                    }
                }
            } else if (style == 2) {
                JSONArray jSONArray_2 = jsonObject.getJSONArray("contentList");
                if (!isEmptyJSONArray(jSONArray_2)) {
                    list = new ArrayList<Content>();
                    for (int index_2 = 0; index_2 < jSONArray_2.length(); index_2++) {
                        content = new Content();
                        JSONObject jSONObject_2 = jSONArray_2.getJSONObject(index_2);
                        //新闻内容  id，type,title,  图片url，发布时间，点赞次数，评论次数 分享Url
                        int contentType = jSONObject_2.getInt("contentType");
                        int id = jSONObject_2.getInt("id");
                        int contentId = jSONObject_2.getInt("contentId");
                        String title = jSONObject_2.getString("title");
                        String subTitle = jSONObject_2.getString("subTitle");
                        String duration = jSONObject_2.getString("duration");
                        String url = jSONObject_2.getString("imgUrl");
                        String publishtime = jSONObject_2.getString("publishTime");
                        int topCounts = jSONObject_2.getInt("topCount");
                        int commentCounts = jSONObject_2.getInt("commentCount");
                        // This style reads the share link under the key spelled "shareUlr", unlike
                        // style 1, which reads "shareUrl". The key must match the server field
                        // exactly.
                        String shareUrl = jSONObject_2.getString("shareUlr");
                        int playCount = jSONObject_2.getInt("playCount");
                        content.setContentType(contentType);
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setSubtitle(subTitle);
                        content.setDuration(duration);
                        content.setImgUrl(url);
                        content.setPublishTime(publishtime);
                        content.setPlayCount(playCount);
                        content.setTopCount(topCounts);
                        content.setCommentCount(commentCounts);
                        content.setShareUrl(shareUrl);

                        list.add(content);

                    }
                }
            } else if (style == 3) {
                JSONArray jSONArray_3 = jsonObject.getJSONArray("contentList");
                if (!isEmptyJSONArray(jSONArray_3)) {
                    list = new ArrayList<Content>();
                    for (int index_3 = 0; index_3 < jSONArray_3.length(); index_3++) {
                        JSONObject jSONObject_3 = jSONArray_3.getJSONObject(index_3);
                        int contentType = jSONObject_3.getInt("contentType");
                        int id = jSONObject_3.getInt("id");
                        int contentId = jSONObject_3.getInt("contentId");
                        String title = jSONObject_3.getString("title");
                        String imgUrl = jSONObject_3.getString("imgUrl");

                        int imgCount = jSONObject_3.getInt("imgCount");
                        int commentCount = jSONObject_3.getInt("commentCount");
                        int playCount = jSONObject_3.getInt("playCount");
                        content = new Content();

                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        // 栏目首页 多图 根据styple 取得的数据
                        JSONArray jSONArray = jSONObject_3.getJSONArray("imgList");
                        String result_1 = jSONArray.toString();
                        content.setImages(parseImgList(result_1));
                        list.add(content);
                    }
                }

            } else if (style == 4) {
                JSONArray jSONArray = jsonObject.getJSONArray("contentList");
                if (!isEmptyJSONArray(jSONArray)) {
                    list = new ArrayList<Content>();
                    for (int index = 0; index < jSONArray.length(); index++) {
                        JSONObject jSONObject_TV = jSONArray.getJSONObject(index);
                        int contentType = jSONObject_TV.getInt("contentType");
                        int id = jSONObject_TV.getInt("id");
                        int contentId = jSONObject_TV.getInt("contentId");
                        String title = jSONObject_TV.getString("title");
                        String imgUrl = jSONObject_TV.getString("imgUrl");
                        int commentCount = jSONObject_TV.getInt("commentCount");
                        int playCount = jSONObject_TV.getInt("playCount");
                        String duration = jSONObject_TV.getString("duration");
                        // Same "shareUlr" key as style 2.
                        String shareUrl = jSONObject_TV.getString("shareUlr");
                        String subTitle = jSONObject_TV.getString("subTitle");
                        String publishTime = jSONObject_TV.getString("publishTime");

                        content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setSubtitle(subTitle);
                        content.setTitle(title);
                        content.setPublishTime(publishTime);
                        content.setDuration(duration);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setShareUrl(shareUrl);
                        list.add(content);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取栏目彩虹圈列表总数
     */
    public static int getColumnRainbowListDataTotalNum(String ret) {
        if (TextUtils.isEmpty(ret)) {
            return 0;
        }
        try {
            JSONObject jsonObject = filterData(ret);
            return jsonObject.getInt("total", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 获取栏目推荐 自媒体频道
     */
    public static List<MediaBean> getColumnRainbowListRecommendMediaData(String ret) {
        // Unlike the other list parsers, this one never returns null. Empty input or a failure
        // yields an empty or partial list.
        List<MediaBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(ret)) {
            return list;
        }
        try {
            JSONObject jsonObject = filterData(ret);
            JSONArray mediaArr = jsonObject.getJSONArray("selfMediaFreChannelList");
            if (!isEmptyJSONArray(mediaArr)) {
                for (int index = 0; index < mediaArr.length(); index++) {
                    JSONObject jSONObject_1 = mediaArr.getJSONObject(index);
                    MediaBean mediaBean = new MediaBean();
                    String name = jSONObject_1.getString("name");
                    // Keys "lconImagePath" and "isubscribe" are read exactly as spelled. They must
                    // match the server fields.
                    String imgPath = jSONObject_1.getString("lconImagePath");
                    int id = jSONObject_1.getInt("id");
                    int isSubscribe = jSONObject_1.getInt("isubscribe");
                    mediaBean.setName(name);
                    mediaBean.setImagePath(imgPath);
                    // The numeric id is stored as its decimal string, e.g. 42 becomes "42".
                    mediaBean.setId(id + "");
                    mediaBean.setIsSubscribe(isSubscribe);
                    list.add(mediaBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Defaults reportTag to 0.
     */
    public static List<RainbowBean> getColumnRainbowData(String ret) {
        return getColumnRainbowData(ret, 0);
    }


    /**
     * 栏目彩虹圈
     */
    public static List<RainbowBean> getColumnRainbowData(String ret, int reportTag) {
        // Defaults isFather to false.
        return getColumnRainbowData(ret, reportTag, false);
    }


    /**
     * 栏目彩虹圈
     */
    public static List<RainbowBean> getColumnRainbowData(String ret, int reportTag, boolean isFather) {
        // Defaults columnId to 0, which leaves the bean's column id unset.
        return getColumnRainbowData(ret, reportTag, isFather, 0);
    }

    /**
     * 栏目彩虹圈
     *
     * @param reportTag 上报标识
     */
    public static List<RainbowBean> getColumnRainbowData(String ret, int reportTag, boolean isFather, int columnId) {

        // Never returns null. Empty input gives an empty list, and a JSONException gives the items
        // parsed so far.
        List<RainbowBean> list = new ArrayList<RainbowBean>();
        RainbowBean rainbowBean = null;
        if (TextUtils.isEmpty(ret)) {
            return list;
        }
        try {
            JSONObject jsonObject = filterData(ret);
            //彩虹圈contentList
            JSONArray rainbowListry = jsonObject.getJSONArray("contentList");
            if (!isEmptyJSONArray(rainbowListry)) {
                for (int jsonindex = 0; jsonindex < rainbowListry.length(); jsonindex++) {
                    // jsonObject now refers to the current item, not the whole response. Later
                    // reads in this loop are per item.
                    jsonObject = rainbowListry.getJSONObject(jsonindex);
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String time = jsonObject.getString("publishTime");
                    // Optional fields fall back to "" for the start and end times, 0 for status,
                    // sourceType and stickStatus, and -1 for liveParamType and localOrRpkey.
                    String startTime = "";
                    if (jsonObject.has("startTime")) {
                        startTime = jsonObject.getString("startTime");
                    }
                    String endTime = "";
                    if (jsonObject.has("endTime")) {
                        endTime = jsonObject.getString("endTime");
                    }
                    int status = 0;
                    if (jsonObject.has("status")) {
                        status = jsonObject.getInt("status");
                    }

                    String singleStyle = jsonObject.getString("style");
                    String source = jsonObject.getString("source");
                    int sourceType = 0;
                    if (jsonObject.has("sourceType")) {
                        sourceType = jsonObject.getInt("sourceType");
                    }
                    // 0 普通 1 置顶
                    int stickStatus = 0;
                    if (jsonObject.has("stickStatus")) {
                        stickStatus = jsonObject.getInt("stickStatus");
                    }
                    int liveParamType = -1;
                    if (jsonObject.has("liveParamType")) {
                        liveParamType = jsonObject.getInt("liveParamType");
                    }
                    int localOrRpkey = -1;
                    if (jsonObject.has("localOrRpkey")) {
                        localOrRpkey = jsonObject.getInt("localOrRpkey");
                    }
                    String playUrl = jsonObject.getString("playUrl");
                    // Only sourceType 2 is passed on to the factory. Every other value, including
                    // an absent key, becomes 0.
                    int rainSourceType = 0;
                    if (sourceType == 2) {
                        rainSourceType = 2;
                    }
                    JSONArray imgList;
                    // imgList is optional here. A null array takes the single-image fallback
                    // below.
                    if (jsonObject.has("imgList")) {
                        imgList = jsonObject.getJSONArray("imgList");
                    } else {
                        imgList = null;
                    }
                    //图片列表
                    List<String> images = new ArrayList<String>();
                    //图片标志位
                    List<String> pictureFlags = new ArrayList<String>();
                    // pictureFlags stays index-aligned with images only in this branch, because a
                    // flag is added only alongside a kept url. In the fallback branch images gets
                    // one entry and pictureFlags stays empty.
                    if (!isEmptyJSONArray(imgList)) {
                        for (int i = 0; i < imgList.length(); i++) {
                            JSONObject subJSONObject = imgList.getJSONObject(i);
                            String url = subJSONObject.getString("url");
                            String bigUrl = subJSONObject.getString("bigUrl");
                            //图片标识
                            String pictureFlag = subJSONObject.getString("pictureFlag");
                            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(bigUrl)) {
                                continue;
                            }
                            if (TextUtils.isEmpty(url)) {
                                url = TextUtils.isEmpty(bigUrl) ? "" : bigUrl;
                            }
                            images.add(url);
                            pictureFlags.add(pictureFlag);
                        }
                    } else {
                        // A missing imgUrl still adds an empty-string entry, so images is never
                        // empty after this branch.
                        String imgUrl = jsonObject.has("imgUrl") ? jsonObject.getString("imgUrl") : "";
                        images.add(imgUrl);
                    }
                    // Must run after images is fully built, since the derived item type takes the
                    // image list as input.
                    String itemType = getSinleStyleNewsOrH5(contentType, singleStyle, images);
                    // images is empty here only when imgList had entries and every one lacked both
                    // url and bigUrl, because the fallback branch always adds one entry. A NEWS
                    // item in that state, whose derived type is empty or NEWS_151, is forced to
                    // NEWS_150.
                    if (contentType == TypeContent.NEWS.value() && (TextUtils.isEmpty(itemType) || itemType.equals(RainbowItemType.NEWS_151.getType())) && images.isEmpty()) {
                        itemType = RainbowItemType.NEWS_150.getType();
                    }
                    //通过工厂创建Bean
                    rainbowBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, rainSourceType, itemType);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(time);
                    rainbowBean.setSource(source);
                    rainbowBean.setItemType(itemType);
                    rainbowBean.setImgList(images);
                    rainbowBean.setImgFlagList(pictureFlags);

                    int imgCount = 0;
                    if (jsonObject.has("imgCount")) {
                        imgCount = jsonObject.getInt("imgCount");
                    }
                    rainbowBean.setImgCount(imgCount);
                    if (rainbowBean instanceof RainbowVideoBean) {
                        //增加视频时长属性
                        String duration = jsonObject.getString("duration");
                        ((RainbowVideoBean) rainbowBean).setDuration(duration);
                        JSONObject playInfoObj = jsonObject.getJSONObject("playInfo");
                        // A playUrl inside playInfo wins over the top-level playUrl. The video is
                        // marked vertical only when height exceeds width, e.g. 720x1280 is
                        // vertical while 1280x720 or 720x720 is not.
                        if (playInfoObj != null && !TextUtils.isEmpty(playInfoObj.getString("playUrl"))) {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(playInfoObj.getString("playUrl"));
                            int playWidth = playInfoObj.getInt("videoWidth");
                            int playHeight = playInfoObj.getInt("videoHeight");
                            if (playHeight > playWidth) {
                                //竖屏
                                rainbowBean.setVerticalVideo(true);
                            }
                        } else {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(jsonObject.getString("playUrl"));
                        }
                    }
                    if (rainbowBean instanceof RainbowAudioBean) {
                        //增加音频时长属性
                        String duration = jsonObject.getString("duration");
                        ((RainbowAudioBean) rainbowBean).setDuration(duration);
                    }
                    if (rainbowBean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) rainbowBean).setState(status + "");
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        // participantsNumber falls back to 0 when absent and is stored as a
                        // string.
                        int participantsNumber = jsonObject.getInt("participantsNumber", 0);
                        ((RainbowLiveBean) rainbowBean).setJoinNum(participantsNumber + "");
                        ((RainbowLiveBean) rainbowBean).setLiveParamType(liveParamType);
                        ((RainbowLiveBean) rainbowBean).setLivePlayUrl(playUrl);
                    }
                    if (rainbowBean instanceof RainbowActivityBean) {
                        ((RainbowActivityBean) rainbowBean).setState(status + "");
                        ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                        ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                    }
                    if (rainbowBean instanceof RainbowVoteBean) {
                        ((RainbowVoteBean) rainbowBean).setState(status + "");
                        ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                        ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                        int participantsNumber = jsonObject.getInt("participantsNumber", 0);
                        ((RainbowVoteBean) rainbowBean).setJoinNum(participantsNumber + "");
                    }
                    if (rainbowBean instanceof RainbowQueationnaireBean) {
                        ((RainbowQueationnaireBean) rainbowBean).setState(status + "");
                        ((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
                        ((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
                        // isRelatedDrawRaffle falls back to false, so items without it show no
                        // prize.
                        boolean hasPrize = jsonObject.getBoolean("isRelatedDrawRaffle", false);
                        ((RainbowQueationnaireBean) rainbowBean).setHasPrize(hasPrize);
                    }
                    if (rainbowBean instanceof RainbowAdBean) {
                        ((RainbowAdBean) rainbowBean).setLocalOrRpkey(localOrRpkey);
                    }
                    rainbowBean.setHasReportTag(reportTag);
                    // Only stickStatus 1 sets the pinned tag. Any other value clears it to an
                    // empty string.
                    rainbowBean.setTopStickyStrTag(stickStatus == 1 ? "置顶" : "");
                    // A columnId of 0 means the caller passed none, so the bean's existing column
                    // id is kept.
                    if (columnId != 0) {
                        rainbowBean.setColumnId(columnId);
                    }
                    list.add(rainbowBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
