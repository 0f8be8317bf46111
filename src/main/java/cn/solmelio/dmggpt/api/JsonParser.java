/*
 * Converts server response strings into the app's bean objects, with one static method for each
 * kind of response. Most methods pass the text through filterData to reach its data object, read
 * fields by key, build beans such as Content, Column and RainbowBean, and catch parse errors. Each
 * method then returns null, an empty object or whatever it built before the error, so callers must
 * know which result to expect. The rainbow list parsers share one path: RainbowContentTypeFactory
 * picks a bean subclass from the content type and style, then instanceof blocks add the fields for
 * video, audio, live, activity, vote and questionnaire beans. parseSystemConfig writes default
 * styles into the factory's static fields and settings into ConfigManager and ConfigKeep, and
 * listRainbowLiveRoom reads the live default, so configuration should be parsed before those
 * lists; memberLogin and thirdPlatformLogin write into the shared User singleton.
 */
package cn.solmelio.dmggpt.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import cn.solmelio.dmggpt.bean.Ad;
import cn.solmelio.dmggpt.bean.AdVideo;
import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.ColumnBean;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Huodong;
import cn.solmelio.dmggpt.bean.HuodongDetail;
import cn.solmelio.dmggpt.bean.HuodongListItem;
import cn.solmelio.dmggpt.bean.Image;
import cn.solmelio.dmggpt.bean.Integral;
import cn.solmelio.dmggpt.bean.NetColumnDataBean;
import cn.solmelio.dmggpt.bean.ParkingInfo;
import cn.solmelio.dmggpt.bean.Program;
import cn.solmelio.dmggpt.bean.Segment;
import cn.solmelio.dmggpt.bean.SelfMediaFre;
import cn.solmelio.dmggpt.bean.Special;
import cn.solmelio.dmggpt.bean.SponsorUrlListItem;
import cn.solmelio.dmggpt.bean.Stream;
import cn.solmelio.dmggpt.bean.Survey;
import cn.solmelio.dmggpt.styletype.TemplateStyle;
import cn.solmelio.dmggpt.ui.baoliao.bean.SocketConfig;
import cn.solmelio.dmggpt.ui.huodong.bean.AdVideoItem;
import cn.solmelio.dmggpt.ui.huodong.bean.BackerItem;
import cn.solmelio.dmggpt.ui.huodong.bean.ContentDetailBean;
import cn.solmelio.dmggpt.ui.huodong.bean.CustomeItem;
import cn.solmelio.dmggpt.ui.huodong.bean.CustomeItemFile;
import cn.solmelio.dmggpt.ui.huodong.bean.HuodongVote;
import cn.solmelio.dmggpt.ui.huodong.bean.Organizers;
import cn.solmelio.dmggpt.ui.integral.bean.Category;
import cn.solmelio.dmggpt.ui.integral.bean.Order;
import cn.solmelio.dmggpt.ui.integral.bean.Product;
import cn.solmelio.dmggpt.ui.jingbo.bean.ColumnChannelBean;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoBean;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoDetailBean;
import cn.solmelio.dmggpt.ui.liveroom.bean.CameraPositionContent;
import cn.solmelio.dmggpt.ui.liveroom.bean.Flower;
import cn.solmelio.dmggpt.ui.liveroom.bean.LiveTabBean;
import cn.solmelio.dmggpt.ui.liveroom.bean.OldSystemLiveListBean;
import cn.solmelio.dmggpt.ui.liveroom.bean.Reward;
import cn.solmelio.dmggpt.ui.video.bean.GetVideoContentById;
import cn.solmelio.dmggpt.ui.video.bean.ListContentByEssenceChannel;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TemplateStyleBean;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.bean.UserBookInData;
import com.tj.tjvote.Vote;
import com.tj.tjvote.VoteItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {
    /**
     * Shared Gson instance that reads and writes java.util.Date values in the pattern yyyy-MM-dd
     * HH:mm:ss; it is public and static, so code anywhere in the app can reuse the same configured
     * instance instead of building its own.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * The capital letters 'A' and 'Z' bound the English alphabet that option letters are drawn
     * from; firstE is the starting letter used by getUpperChar through firstEnglish below.
     */
    private static char firstE = 'A';
    private static char lastE = 'Z';
    /**
     * Widened to int once when the class loads so that getUpperChar can add a zero-based index to
     * it: index 0 gives 65, which is 'A', and index 3 gives 68, which is 'D'.
     */
    private static int firstEnglish = firstE;
    /**
     * 数组是否为空
     * */
    private static boolean isEmptyJSONArray(JSONArray jsonArray){
        return jsonArray==null||jsonArray.length()==0;
    }

    /**
     *
     * 获取到返回的基本数据
     */
    public static Result getResult(String str) {

        Result resultBase = new Result();

        try {
            if (TextUtils.isEmpty(str)) {
                return resultBase;
            }

            // Both fields are read before either setter runs, so a response that lacks message
            // leaves suc unset as well instead of half-filling the result.
            JSONObject jsonObject = new JSONObject(str);
            int suc = jsonObject.getInt("suc");
            String message = jsonObject.getString("message");

            resultBase.setSuc(suc);
            resultBase.setMsg(message);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBase;
    }

    /**
     * Returns one named entry from data.templateStyle; for example a template_type of news reads
     * data.templateStyle.news. A JSONException is printed and the empty string is returned in its
     * place.
     */
    public static String getTemplateStyle(String ob_str,String template_type) {
        String templateStyle="";
        try {
            JSONObject jsonObject = filterData(ob_str);
            JSONObject jsonObjectTemplate = jsonObject.getJSONObject("templateStyle");
            templateStyle=jsonObjectTemplate.getString(template_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return templateStyle;
    }
    /**
     * Parses the whole response and returns only its data object. The method declares
     * JSONException, so each caller decides whether a malformed body is caught there or passed
     * further up.
     */
    public static  JSONObject filterData(String str)  throws JSONException{
        return new JSONObject(str).getJSONObject("data");
    }

    /**
     * 从jsonStr中取出积分
     */
    public static int getPoints(String str) {

        try {
            if (TextUtils.isEmpty(str)) {
                return 0;
            }

            JSONObject jsonObject = new JSONObject(str);
            int suc = jsonObject.getInt("suc");
            if(suc==1){
                // The same string is parsed a second time here to reach data; the first parse is
                // used only for the suc check above.
                JSONObject jsonObject1 = new JSONObject(str).getJSONObject("data");
                int points = jsonObject1.getInt("points");
                return points;
            }else{
                return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 解析配置信息
     */
    public static void parseSystemConfig(Context ctx, String str) {
        // Uses BaseJsonParser's result check rather than getResult above; a null Result or any suc
        // other than 1 leaves every stored setting untouched.
        Result result = BaseJsonParser.getResult(str);
        if (result == null) {
            return;
        }

        if (result.getSuc() == 1) {

            try {
                JSONObject jsonObject = filterData(str);

                JSONObject objectStorageInfoAndFileUploadUrl=null;
                // The upload block is optional; when it is present its raw JSON text is handed to
                // ConfigManager, which interprets it later.
                if(jsonObject.has("objectStorageInfoAndFileUploadUrl")){
                    objectStorageInfoAndFileUploadUrl = jsonObject.getJSONObject("objectStorageInfoAndFileUploadUrl");
                }
                if(objectStorageInfoAndFileUploadUrl!=null){

                    ConfigManager.getInstance().saveConfigFileUploadUrl(objectStorageInfoAndFileUploadUrl.toString());
                }

                //配置和记录客户bbKey
                final String cBBKey = "YOUR_BB_APP_KEY";
                if(!TextUtils.isEmpty(cBBKey)&&!TextUtils.isEmpty(cBBKey)){
                    ConfigManager.getInstance().savaConfigBBAppKey(cBBKey);
                }


                //配置主题色
                if(jsonObject.has("appTheme")){
                    // The whole data object is passed, not just its appTheme field, so
                    // AppThemeManager picks the fields it needs from the full configuration.
                    AppThemeManager.getInstance().saveAppTheme(ctx,jsonObject);
                }

                /**
                 * 模板样式
                 * **/
                String templateStyle="";
                // templateStyle is read as text and reparsed below; when the key is missing the
                // text stays empty and the whole style block is skipped, leaving every factory
                // default as it was.
                if(jsonObject.has("templateStyle")){
                    templateStyle=jsonObject.getString("templateStyle");
                }
                if (!TextUtils.isEmpty(templateStyle)) {//带有模板样式
                    JSONObject jsonObjectTemplate = new JSONObject(templateStyle);
                    // Each default style is replaced only when the server value is non-empty and
                    // RainbowItemType recognises it for that content kind; otherwise the factory
                    // keeps its previous default. For example, a recommend value outside the
                    // recommend set is ignored and RECOMMEND_DEFAULT_STYLE stays unchanged.
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("recommend"))&&RainbowItemType.isContainsRecommendItemType(jsonObjectTemplate.getString("recommend"))){
                        RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE =jsonObjectTemplate.getString("recommend");
                    }
                    // Order matters on failure: a JSONException while reading one of these keys
                    // skips every later key in the try block, including the score description and
                    // rpKey below.
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("special"))&&RainbowItemType.isContainsSpecialItemType(jsonObjectTemplate.getString("special"))){
                        RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE =jsonObjectTemplate.getString("special");
                    }
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("activity"))&&RainbowItemType.isContainsActivityItemType(jsonObjectTemplate.getString("activity"))){
                        RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE =jsonObjectTemplate.getString("activity");
                    }
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("vote"))&&RainbowItemType.isContainsVoteItemType(jsonObjectTemplate.getString("vote"))){
                        RainbowContentTypeFactory.VOTE_DEFAULT_STYLE =jsonObjectTemplate.getString("vote");
                    }
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("video"))&&RainbowItemType.isContainsVideoItemType(jsonObjectTemplate.getString("video"))){
                        RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE =jsonObjectTemplate.getString("video");
                    }
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("live"))&&RainbowItemType.isContainsLiveItemType(jsonObjectTemplate.getString("live"))){
                        RainbowContentTypeFactory.LIVE_DEFAULT_STYLE =jsonObjectTemplate.getString("live");
                    }
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("news"))&&RainbowItemType.isContainsNewsItemType(jsonObjectTemplate.getString("news"))){
                        RainbowContentTypeFactory.NEWS_DEFAULT_STYLE =jsonObjectTemplate.getString("news");
                    }
                    // The server key gallery feeds the photo-list default, the one pair in this
                    // block whose server key and factory field use different words.
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("gallery"))&&RainbowItemType.isContainsPhotoListItemType(jsonObjectTemplate.getString("gallery"))){
                        RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE =jsonObjectTemplate.getString("gallery");
                    }
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("ad"))&&RainbowItemType.isContainsAdItemType(jsonObjectTemplate.getString("ad"))){
                        RainbowContentTypeFactory.AD_DEFAULT_STYLE =jsonObjectTemplate.getString("ad");
                    }

                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("audio"))&&RainbowItemType.isContainsAudioItemType(jsonObjectTemplate.getString("audio"))){
                        RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE =jsonObjectTemplate.getString("audio");
                    }
                    // Likewise the server key question feeds the questionnaire default style.
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("question"))&&RainbowItemType.isContainsQuestionnaireItemType(jsonObjectTemplate.getString("question"))){
                        RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE =jsonObjectTemplate.getString("question");
                    }
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("h5"))&&RainbowItemType.isContainsH5ItemType(jsonObjectTemplate.getString("h5"))){
                        RainbowContentTypeFactory.H5_DEFAULT_STYLE =jsonObjectTemplate.getString("h5");
                    }
                }


                //评分描述语
                String scoreDescription="";
                if(jsonObject.has("scoreDescription")){
                    scoreDescription=jsonObject.getString("scoreDescription");
                }
                // The score description is saved even when absent, as an empty string, which
                // replaces any description stored by an earlier call.
                ConfigManager.getInstance().saveScoreDescription(scoreDescription);



                //bb广告新 rpKey
                if(jsonObject.has("rpKey")){
                    // Stored under key_bb_ad_stream_key only when rpKey exists, so a response
                    // without it keeps the value already kept from an earlier call.
                    ConfigKeep.putString("key_bb_ad_stream_key",jsonObject.getString("rpKey"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 过滤广告图片
     *
     * */
    public static List<Image> getImageAd(String str){
        if(TextUtils.isEmpty(str)){
            return null;
        }

        List<Image> imageList=null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray= jsonObject.getJSONArray("startPics");
            if(isEmptyJSONArray(jsonArray)){
                return null;
            }
            // The list is created only after a non-empty array is confirmed, so null means no
            // entries were sent, while an empty list means the first entry itself failed to parse.
            imageList=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                String picUrl= itemObject.getString("picUrl");
                int duration = itemObject.getInt("duration");
                int type = itemObject.getInt("type");
                Image image=new Image();
                image.setImgUrl(picUrl);
                image.setDuration(duration);
                image.setType(type);

                if(type==2){//显示内容
                    JSONObject resultContentObject = itemObject.getJSONObject("resultContent");
                    Content content= new Content();
                    content.setContentId(resultContentObject.getInt("contentId"));
                    content.setId(resultContentObject.getInt("contentId"));
                    content.setContentType(resultContentObject.getInt("contentType"));
                    image.setContent(content);
                }else{
                    String linkUrl = itemObject.getString("linkUrl");
                    image.setLinkUrl(linkUrl);
                }
                imageList.add(image);
            }

            return imageList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // on a parse error inside the loop, the items read so far are returned
        return imageList;
    }

    /**
     * 过滤广告视频
     * */
    public static List<AdVideo> getVideoAd(String str){
        if(TextUtils.isEmpty(str)){
            return null;
        }
        List<AdVideo> adVideoList =null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray= jsonObject.getJSONArray("startVideos");
            if(isEmptyJSONArray(jsonArray)){
                return null;
            }

            // As in getImageAd, null means no entries were sent, while an empty list returned from
            // the catch means the first entry failed.
            adVideoList =new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                String videoUrl= itemObject.getString("videoUrl");
                String videoPicUrl = itemObject.getString("videoPicUrl");
                int duration = itemObject.getInt("duration");
                int videoDuration = itemObject.getInt("videoDuration");
                int type = itemObject.getInt("type");
                AdVideo adVideo=new AdVideo();
                adVideo.setVideoPicUrl(videoPicUrl);
                adVideo.setVideoUrl(videoUrl);
                adVideo.setDuration(duration);
                adVideo.setVideoDuration(videoDuration);
                adVideo.setType(type);

                if(type==2){//显示内容
                    JSONObject resultContentObject = itemObject.getJSONObject("resultContent");
                    Content content= new Content();
                    content.setContentId(resultContentObject.getInt("contentId"));
                    content.setId(resultContentObject.getInt("contentId"));
                    content.setContentType(resultContentObject.getInt("contentType"));
                    adVideo.setContent(content);
                }else{
                    String linkUrl = itemObject.getString("linkUrl");
                    adVideo.setLinkUrl(linkUrl);
                }

                adVideoList.add(adVideo);
            }

            return adVideoList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // on a parse error inside the loop, the items read so far are returned
        return adVideoList;
    }

    /**
     * 解析首页的栏目数据
     */
    public static List<Column> getHomePageData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        List<Column> columnList = null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray array = jsonObject.getJSONArray("list");
            if(isEmptyJSONArray(array)){
                return null;
            }
            // Created only after the array check, so a non-null but empty result means the first
            // column failed to parse.
            columnList = new ArrayList<Column>();

            for (int i = 0; i < array.length(); i++) {
                Column column = new Column();

                JSONObject json_col = array.getJSONObject(i);

                int style = json_col.getInt("style");
                int columnId = json_col.getInt("columnId");
                String columnName = json_col.getString("columnName");

                column.setId(columnId);
                column.setName(columnName);
                column.setStyle(style);

                // An empty object {} counts as no style, so the column's template style is set
                // only when the server sent real fields; true and false are passed as the
                // fallbacks for isDisplayTitle and isDisplayMore.
                JSONObject jsonObjectTemplateStyle = json_col.getJSONObject("templateStyle");
                if(jsonObjectTemplateStyle!=null&& !jsonObjectTemplateStyle.toString().equals("{}")){
                    TemplateStyle templateStyle=new TemplateStyle();
                    String style1 = jsonObjectTemplateStyle.getString("style");
                    int contentCount = jsonObjectTemplateStyle.getInt("contentCount");
                    boolean isDisplayTitle = jsonObjectTemplateStyle.getBoolean("isDisplayTitle",true);
                    boolean isDisplayMore = jsonObjectTemplateStyle.getBoolean("isDisplayMore",false);
                    templateStyle.setStyle(style1);
                    templateStyle.setContentCount(contentCount);
                    templateStyle.setIsDisplayTitle(isDisplayTitle);
                    templateStyle.setIsDisplayMore(isDisplayMore);
                    column.setTemplateStyle(templateStyle);
                }

                // The column is added before its contents are parsed, so a failure inside the
                // content loop still leaves this column, with the items read so far, in the
                // returned list.
                columnList.add(column);

                JSONArray contentListArr = json_col.getJSONArray("contentList");
                if (isEmptyJSONArray(contentListArr)) {
                    continue;
                }
                List<Content> contents = new ArrayList<Content>();
                column.setContents(contents);

                for (int j = 0; j < contentListArr.length(); j++) {
                    Content content = new Content();
                    JSONObject json_content = contentListArr.getJSONObject(j);

                    int contentType = json_content.getInt("contentType");
                    int id = json_content.getInt("id");
                    int contentId = json_content.getInt("contentId");
                    int commentCount = json_content.getInt("commentCount");
                    int playCount = json_content.getInt("playCount");
                    String title = json_content.getString("title");
                    String summary = json_content.getString("summary");
                    String appPublishTime = json_content.getString("appPublishTime");

                    // From here on each field is read only when present and falls back to an empty
                    // string or 0; the fields above are read without a presence check.
                    String city = "";
                    if(json_content.has("city")){
                        city = json_content.getString("city");
                    }

                    String shareUrl = "";
                    if(json_content.has("shareUrl")){
                        shareUrl = json_content.getString("shareUrl");
                    }

                    int status = 0;
                    if(json_content.has("status")){
                        status = json_content.getInt("status");
                    }

                    int participantsNumber = 0;
                    if(json_content.has("participantsNumber")){
                        participantsNumber = json_content.getInt("participantsNumber");
                    }

                    if(json_content.has("createdTime")){
                        json_content.getString("createdTime");
                    }

                    String startTime = "";
                    if(json_content.has("startTime")){
                        startTime = json_content.getString("startTime");
                    }

                    String endTime = "";
                    if(json_content.has("endTime")){
                        endTime = json_content.getString("endTime");
                    }

                    String duration = "";
                    if(json_content.has("duration")){
                        duration = json_content.getString("duration");
                    }

                    int topCount = 0;
                    if(json_content.has("topCount")){
                        topCount = json_content.getInt("topCount");
                    }

                    int imgCount = 0;
                    if(json_content.has("imgCount")){
                        imgCount = json_content.getInt("imgCount");
                    }

                    content.setId(id);
                    content.setContentId(contentId);
                    content.setContentType(contentType);
                    content.setSummary(summary);
                    content.setPublishTime(appPublishTime);
                    content.setPlayCount(playCount);
                    // partCount is filled from playCount, so for these items the participant count
                    // and the play count hold the same number.
                    content.setPartCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setTitle(title);
                    content.setCity(city);
                    content.setShareUrl(shareUrl);
                    content.setStatus(status);
                    content.setParticipantsNumber(participantsNumber);
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setDuration(duration);
                    content.setTopCount(topCount);
                    content.setImgCount(imgCount);

                    contents.add(content);

                    // The image array is turned back into text and reparsed by parseImgList, which
                    // returns null for an empty array; the content was added to the list first, so
                    // it stays even if its images fail.
                    JSONArray imgListJsonArray = json_content.getJSONArray("imgList");
                    List<Image> images = parseImgList(imgListJsonArray.toString());
                    content.setImages(images);

                }
            }

            return columnList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // on a parse error inside the loop, the columns read so far are returned
        return columnList;
    }

	/**
	 * Flattens the home page into one list of RainbowBean rows. A recommend column becomes a
	 * single banner row that holds its items, and any other column becomes an optional title row
	 * followed by one row per content item. Empty input or an empty data.list gives an empty list,
	 * not null, and a JSONException returns the rows built so far.
	 */
	public static List<RainbowBean> getHomeRainbowPageData(String result){
		List<RainbowBean>rainbowBeans = new ArrayList<RainbowBean>();
		if (TextUtils.isEmpty(result)){
			return rainbowBeans;
		}
        try {
            JSONObject jsonObject = filterData(result);
            JSONArray contentListArr = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(contentListArr)){
                return rainbowBeans;
            }
            for (int i = 0;i < contentListArr.length();i++){
                JSONObject contentObject = contentListArr.getJSONObject(i);
                int columnId = contentObject.getInt("columnId");
                String columnName = contentObject.getString("columnName");
                JSONObject styleObject = contentObject.getJSONObject("templateStyle");
                // Columns with no template style, whether null or {}, are dropped entirely,
                // together with their contents.
                if(styleObject==null){
                    continue;
                }
				if(styleObject.toString().equals("{}")){
					continue;
				}
				String itemType = styleObject.getString("style");
                boolean isDisplayTitle = styleObject.getBoolean("isDisplayTitle",true);
                boolean isDisplayMore = styleObject.getBoolean("isDisplayMore",false);
                // Styles 0_1_0 and 0_1_1 mark a recommend column: it becomes one
                // RainbowRecommendBean of type RECOMMEND_103 carrying the style as its column
                // type, and the continue below skips the title row and the per-item rows.
                if(itemType.equals("0_1_0")||itemType.equals("0_1_1")){
                    RainbowRecommendBean rainbowRecommendBean = new RainbowRecommendBean(0,0,0,0,RainbowItemType.RECOMMEND_103.getType());
                    rainbowRecommendBean.setItemColumnType(itemType);
                    JSONArray recommendListArr = contentObject.getJSONArray("contentList");
                    if(!isEmptyJSONArray(recommendListArr)){
                        List<RainbowBean>recommendList = new ArrayList<RainbowBean>();
                        for (int h = 0;h < recommendListArr.length();h++){
                            JSONObject recommendObject = recommendListArr.getJSONObject(h);
                            int contentType = recommendObject.getInt("contentType");
                            int id = recommendObject.getInt("id");
                            int contentId = recommendObject.getInt("contentId");
                            int fromFlag = recommendObject.getInt("fromFlag");
                            String rTitle = recommendObject.getString("title");
                            RainbowBean r = new RainbowBean(id, contentId, contentType, fromFlag);
                            r.setTitle(rTitle);
                            // Images prefer url and fall back to bigUrl, skipping entries where
                            // both are empty; for example {url:"", bigUrl:"b.jpg"} adds b.jpg.
                            // With no imgList entries, the single imgUrl field is added instead,
                            // even if it is empty.
                            JSONArray imgListArr = recommendObject.getJSONArray("imgList");
                            List<String> imgList = new ArrayList<String>();
                            if (!isEmptyJSONArray(imgListArr)) {
                                for (int imgIndex = 0; imgIndex < imgListArr.length(); imgIndex++) {
                                    JSONObject imgObject = imgListArr.getJSONObject(imgIndex);
                                    String url = imgObject.getString("url");
                                    String bigUrl = imgObject.getString("bigUrl");
                                    //优先使用url，其次bigUrl
                                    if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                                        if (!TextUtils.isEmpty(url)) {
                                            bigUrl = url;
                                        } else if (TextUtils.isEmpty(bigUrl)){
                                            bigUrl = "";
                                        }
                                        imgList.add(bigUrl);
                                    }
                                }
                            }else {
                                String imgUrl = recommendObject.getString("imgUrl");
                                imgList.add(imgUrl);
                            }
                            r.setImgList(imgList);
                            // imgCount falls back to 0 when absent; it is the count sent by the
                            // server, not the size of the image list built above.
                            int imgCount = 0;
                            if(recommendObject.has("imgCount")) {
                                imgCount = recommendObject.getInt("imgCount");
                            }
                            r.setImgCount(imgCount);
                            recommendList.add(r);
                        }
                        rainbowRecommendBean.setRecommendList(recommendList);
                    }
                    rainbowBeans.add(rainbowRecommendBean);
                    continue;
                }else {
                    // A title row is added only when isDisplayTitle holds; its column type
                    // COLUMN_ITEM tells it apart from the content rows that follow.
                    if(isDisplayTitle) {
                        RainbowColumnBean columnBean = new RainbowColumnBean(0, 0, 0, 0);
                        columnBean.setColumnId(columnId);
                        columnBean.setColumnName(columnName);
                        columnBean.setDisplayMore(isDisplayMore);
                        columnBean.setItemColumnType(RainbowHomeItemType.COLUMN_ITEM.getType());
                        rainbowBeans.add(columnBean);
                    }
                }
                JSONArray arr = contentObject.getJSONArray("contentList");
                if(isEmptyJSONArray(arr)){
                    continue;
                }
                for (int j = 0;j < arr.length();j ++){
                    JSONObject jsonObjectContent = arr.getJSONObject(j);
                    int contentType = jsonObjectContent.getInt("contentType");
                    int id = jsonObjectContent.getInt("id");
                    int _contentId = jsonObjectContent.getInt("contentId");
                    String title = jsonObjectContent.getString("title");
                    String appPublishTime = jsonObjectContent.getString("appPublishTime");
                    String startTime = jsonObjectContent.getString("startDate");
                    String endTime = jsonObjectContent.getString("endDate");
                    int status = jsonObjectContent.getInt("status");
                    int commentNum = jsonObjectContent.getInt("commentCount",0);
                    String source = jsonObjectContent.getString("source");
                    String style = jsonObjectContent.getString("style");
                    // sourceType 2 is passed through as 2 and every other value becomes 0 before
                    // the factory call.
                    int from = jsonObjectContent.getInt("sourceType");
                    if(from==2){
                        from = 2;
                    }else {
                        from = 0;
                    }
                    // The factory picks the bean subclass from the content type and the item's own
                    // style. setRainbowBeanItemType then sets the column layout from the item's
                    // position j, so the first item of a column can get a different layout from
                    // the rest.
                    RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id,_contentId, contentType,from,style);
					setRainbowBeanItemType(rainbowBean,j,itemType,contentType);
                    rainbowBean.setTitle(title);

					rainbowBean.setTime(appPublishTime);
                    rainbowBean.setSource(source);
                    // commentCount falls back to 0 and is stored as text.
                    rainbowBean.setCommentNum(""+commentNum);
                    JSONArray imgListArr = jsonObjectContent.getJSONArray("imgList");
                    // Unlike the recommend branch, there is no imgUrl fallback here: with no
                    // imgList entries the bean gets no image list and its imgCount is not set.
                    if(!isEmptyJSONArray(imgListArr))
                    {
                        List<String>imgList=new ArrayList<String>();
                        for (int imgIndex = 0;imgIndex < imgListArr.length();imgIndex ++){
                            JSONObject imgObject = imgListArr.getJSONObject(imgIndex);
                            String url = imgObject.getString("url");
                            String bigUrl = imgObject.getString("bigUrl");
                            //优先使用url，其次bigUrl
                            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                                if (!TextUtils.isEmpty(url)) {
                                    bigUrl = url;
                                } else if (TextUtils.isEmpty(bigUrl)){
                                    bigUrl = "";
                                }
                                imgList.add(bigUrl);
                            }
                        }
                        rainbowBean.setImgList(imgList);
                        int imgCount = 0;
                        if(jsonObjectContent.has("imgCount")) {
                            imgCount = jsonObjectContent.getInt("imgCount");
                        }
                        rainbowBean.setImgCount(imgCount);
                    }
                    //处理视频数据
                    if(rainbowBean instanceof RainbowVideoBean){
                        ((RainbowVideoBean) rainbowBean).setDuration(jsonObjectContent.getString("duration"));
						// The play URL prefers playInfo.playUrl; when playInfo is missing or its
						// URL is empty, the item's own playUrl is used. A video taller than it is
						// wide, such as 720 by 1280, is flagged vertical; a square one is not.
						JSONObject playInfo = jsonObjectContent.getJSONObject("playInfo");
                        if(playInfo!=null&&! TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));

							int videoWidth = playInfo.getInt("videoWidth");
							int videoHeight = playInfo.getInt("videoHeight");
							if(videoHeight > videoWidth){
								rainbowBean.setVerticalVideo(true);
							}

                        }else {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(jsonObjectContent.getString("playUrl"));
                        }
                    }

                    // Audio, live, activity, vote and questionnaire beans get their type-specific
                    // fields below; status and participant counts are stored as strings, and
                    // participantsNumber falls back to 0.
                    if(rainbowBean instanceof RainbowAudioBean){
						((RainbowAudioBean) rainbowBean).setDuration(jsonObjectContent.getString("duration"));
                    }

                    //处理直播数据
                    if(rainbowBean instanceof RainbowLiveBean){
                        ((RainbowLiveBean) rainbowBean).setState(""+status);
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setJoinNum(""+jsonObjectContent.getInt("participantsNumber",0));
                    }

                    //处理活动数据
                    if(rainbowBean instanceof RainbowActivityBean){
                        ((RainbowActivityBean) rainbowBean).setState(""+status);
                        ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                        ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                    }
                    //处理投票数据
                    if(rainbowBean instanceof RainbowVoteBean){
                        ((RainbowVoteBean) rainbowBean).setState(""+status);
                        ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                        ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                        ((RainbowVoteBean) rainbowBean).setJoinNum(""+jsonObjectContent.getInt("participantsNumber",0));
                    }

					//处理问卷
					if(rainbowBean instanceof RainbowQueationnaireBean){
						((RainbowQueationnaireBean) rainbowBean).setState(""+status);
						((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
						((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
						((RainbowQueationnaireBean) rainbowBean).setHasPrize(jsonObjectContent.getBoolean("isRelatedDrawRaffle",false));
					}
                    if(rainbowBean instanceof RainbowAdBean){
                        //广告
                    }
					// Every content item is added after its type-specific fields are set, in the
					// order the server sent them.
					rainbowBeans.add(rainbowBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
		return rainbowBeans;
	}

/**
 * json结果解析类
 */
    // 原生首页选择类型
    public static void setRainbowBeanItemType(RainbowBean rainbowBean, int positionForSort, String type, int contentType) {
        // For example, a COMMON_021 column with three items gives the layouts 022, 024 and 024,
        // while a COMMON_023 column with three items gives 022, 025 and 025.
        if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.COMMON_021) {

            if (positionForSort == 0) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());

            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());

            }

        } else if (RainbowHomeItemType.typeValueOf(type) == RainbowHomeItemType.COMMON_022) {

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

            // A non-video item in a VIDEO_030 column, such as a news item, gets COMMON_024 and
            // keeps the item type the factory gave it; the same holds for the other
            // content-specific styles below.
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
            // Styles that match none of the branches above land here, so every bean passed in
            // leaves with some column type set.
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
        }
    }

    /**
     * Reads data.list into Node records holding code, name, mmsurl and mmsToken. Empty input or an
     * empty list returns null, and a JSONException returns the nodes read so far.
     */
    public static List<Node> listNode(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        List<Node> listNode = null;
        try {

            JSONArray jsonArray = filterData(jsonData).getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)){
                return null;
            }

            // Created after the array check, so an empty but non-null result means the first node
            // failed to parse.
            listNode = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject nodeJson = jsonArray.getJSONObject(i);

                String nodeCode = nodeJson.getString("nodeCode");
                String name = nodeJson.getString("name");
                String mmsUrl = nodeJson.getString("mmsurl");
                String mmsToken = nodeJson.getString("mmsToken");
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
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        JSONArray jsonArray = filterData(jsonData).getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)){
            return null;
        }
        List<Column> listColumn = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject columnJson = jsonArray.getJSONObject(i);

            int columnId = columnJson.getInt("columnId");
            String columnName = columnJson.getString("columnName");
            boolean isDefaultSubscribe = columnJson.getBoolean("defaultSubscribe");
            int contentType = columnJson.getInt("contentType");
            String imgUrl = columnJson.getString("imageUrl");
            boolean hasChildren = columnJson.getBoolean("existSubcolumn");
            Column subscribeColumn = new Column();
            subscribeColumn.setId(columnId);
            subscribeColumn.setName(columnName);
            subscribeColumn.setIsDefaultSubscribe(isDefaultSubscribe);
            subscribeColumn.setNodeCode(nodeCode);
            subscribeColumn.setColumn_img(imgUrl);
            subscribeColumn.setExistSubcolumn(hasChildren);
            // contentType 0, 6, 9 and 11 map to news, gallery, video and audio; any other value
            // leaves the column type unset.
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




    /**
     * Same parsing as listSubscribeColumn without the default-subscribe flag, and its type switch
     * stops at video, so contentType 11 is not mapped here. JSONException is thrown to the caller.
     */
    public static List<Column> listChannelByParentId(String jsonData, String nodeCode) throws JSONException {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        JSONArray jsonArray = filterData(jsonData).getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)){
            return null;
        }
        List<Column> listChannel = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject columnJson = jsonArray.getJSONObject(i);

            int columnId = columnJson.getInt("columnId");
            String columnName = columnJson.getString("columnName");
            int contentType = columnJson.getInt("contentType");
            String imgUrl = columnJson.getString("imageUrl");

            boolean hasChildren = columnJson.getBoolean("existSubcolumn");

            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imgUrl);
            column.setExistSubcolumn(hasChildren);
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
     * Builds a two-level tree: each entry in data.list becomes a column whose children array
     * becomes its child columns, all tagged with nodeCode. JSONException is thrown to the caller,
     * and empty input or an empty list returns null.
     */
    public static List<Column> getChildrenByParentId(String jsonData, String nodeCode) throws JSONException {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        JSONArray jsonArray = filterData(jsonData).getJSONArray("list");
        if (isEmptyJSONArray(jsonArray))return null;

        List<Column> listChannel = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject columnJson = jsonArray.getJSONObject(i);

            int columnId = columnJson.getInt("columnId");
            String columnName = columnJson.getString("columnName");
            int contentType = columnJson.getInt("contentType");
            String imgUrl = columnJson.getString("imageUrl");

            // A column without children gets an empty child list rather than null, so callers can
            // iterate it directly.
            List<Column> children = new ArrayList<>();

            JSONArray childrenArray = columnJson.getJSONArray("children");
            if (!isEmptyJSONArray(childrenArray)) {

                for (int j = 0; j < childrenArray.length(); j++) {
                    JSONObject childJson = childrenArray.getJSONObject(j);

                    int ccolumnId = childJson.getInt("columnId");
                    String ccolumnName = childJson.getString("columnName");

                    Column channel = new Column();
                    channel.setId(ccolumnId);
                    channel.setName(ccolumnName);
                    channel.setNodeCode(nodeCode);
                    channel.setColumn_img(childJson.getString("imageUrl"));

                    int childrencontentType = childJson.getInt("contentType");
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
     * Returns the carousel items from data.focusList only when data.style is 1; any other style,
     * empty input or an empty list returns null, and a JSONException returns the items read so
     * far.
     */
    public static List<Content> getColumnHomePageDataForTop(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        List<Content> listContent = null;

        try {
            JSONObject responseObject = filterData(jsonData);

            int style = responseObject.getInt("style");

            if (style != 1) return null;

            JSONArray jsonArray = responseObject.getJSONArray("focusList");
            if (isEmptyJSONArray(jsonArray))return null;

            listContent = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject focusJson = jsonArray.getJSONObject(i);

                int contentType = focusJson.getInt("contentType");
                int id = focusJson.getInt("id");
                int contentId = focusJson.getInt("contentId");
                String title = focusJson.getString("title");
                String imgUrl = focusJson.getString("imgUrl");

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

    /**
     * 获取栏目首页轮播数据
     */
    public static List<RainbowBean> getColumnHomePageRainbowDataForTop(String ret) {
        if (TextUtils.isEmpty(ret)) {
            return null;
        }
        List<RainbowBean> list = null;
        try {
            JSONObject jsonObject = filterData(ret);
            //轮播focusList
            JSONArray rainbowPageList = jsonObject.getJSONArray("focusList");
            if (!isEmptyJSONArray(rainbowPageList)) {
                list = new ArrayList<RainbowBean>();
                for (int index = 0; index < rainbowPageList.length(); index++) {
                    // jsonObject is reused for each item, so after this line the data object is no
                    // longer reachable through it.
                    jsonObject = rainbowPageList.getJSONObject(index);
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    int fromFlag = jsonObject.getInt("fromFlag");
                    String title = jsonObject.getString("title");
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
                            // Image rule: url when present, else bigUrl; entries with both empty
                            // are skipped, and with no imgList entries the single imgUrl is used.
                            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(bigUrl)) {
                                continue;
                            }
                            if (TextUtils.isEmpty(url)) {
                                url = TextUtils.isEmpty(bigUrl) ? "" : bigUrl;
                            }
                            images.add(url);
                        }
                    } else {
                        String imgUrl = jsonObject.getString("imgUrl");
                        images.add(imgUrl);
                    }
                    rainbowBean.setImgList(images);

                    int imgCount = 0;
                    if (jsonObject.has("imgCount")) {
                        imgCount = jsonObject.getInt("imgCount");
                    }
                    rainbowBean.setImgCount(imgCount);
                    if (rainbowBean instanceof RainbowLiveBean) {
                        // liveParamType falls back to -1 when absent; playUrl is read without a
                        // presence check for live items.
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
        if (TextUtils.isEmpty(ret)) {
            return null;
        }
        List<Content> list = null;
        try {
            JSONObject jsonObject = filterData(ret);
            int style = jsonObject.getInt("style");
            Content content = null;
            // Style 1 reads the fullest field set, all of it without presence checks; a failure
            // ends parsing with the items already built.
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
                            // playCount and commentCount are read a second time in these blocks,
                            // and the later reads overwrite the earlier ones with the same values.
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
                            int topCount = jSONObject_1.getInt("topCount");
                            content.setTopCount(topCount);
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
                        // partCount takes participantsNumber in this style, unlike
                        // getHomePageData, where it takes playCount.
                        content.setPartCount(participantsNumber);

                        // 栏目首页 多图 根据styple 取得的数据
                        JSONArray jSONArray = jSONObject_1.getJSONArray("imgList");
                        String imgListJson = jSONArray.toString();
                        content.setImages(parseImgList(imgListJson));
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
                        // Styles 2 and 4 read the share link from the key shareUlr, while style 1
                        // reads shareUrl.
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
                // Style 3 keeps images and counts but reads no times, subtitle or share link.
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
                        String imgListJson = jSONArray.toString();
                        content.setImages(parseImgList(imgListJson));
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
                    // The image path comes from the key lconImagePath.
                    String imgPath = jSONObject_1.getString("lconImagePath");
                    int id = jSONObject_1.getInt("id");
                    int isSubscribe = jSONObject_1.getInt("isubscribe");
                    mediaBean.setName(name);
                    mediaBean.setImagePath(imgPath);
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
     * Uses reportTag 0; the chain of overloads ends in the four-argument form with isFather false
     * and columnId 0.
     */
    public static List<RainbowBean> getColumnRainbowData(String ret) {
        return getColumnRainbowData(ret, 0);
    }


    /**
     * 栏目彩虹圈
     */
    public static List<RainbowBean> getColumnRainbowData(String ret, int reportTag) {
        // Fills in isFather as false and delegates.
        return getColumnRainbowData(ret, reportTag, false);
    }


    /**
     * 栏目彩虹圈
     */
    public static List<RainbowBean> getColumnRainbowData(String ret, int reportTag, boolean isFather) {
        // Fills in columnId as 0, which leaves each bean's column id untouched.
        return getColumnRainbowData(ret, reportTag, isFather, 0);
    }

    /**
     * 栏目彩虹圈
     *
     * @param reportTag 上报标识
     */
    public static List<RainbowBean> getColumnRainbowData(String ret, int reportTag, boolean isFather, int columnId) {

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
                    // jsonObject is overwritten with the current item, as in the carousel parser.
                    jsonObject = rainbowListry.getJSONObject(jsonindex);
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String time = jsonObject.getString("publishTime");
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
                    // liveParamType and localOrRpkey fall back to -1 when absent; the playUrl
                    // variable read here is used only by the live block below.
                    int liveParamType = -1;
                    if (jsonObject.has("liveParamType")) {
                        liveParamType = jsonObject.getInt("liveParamType");
                    }
                    int localOrRpkey = -1;
                    if (jsonObject.has("localOrRpkey")) {
                        localOrRpkey = jsonObject.getInt("localOrRpkey");
                    }
                    String playUrl = jsonObject.getString("playUrl");
                    int rainSourceType = 0;
                    // sourceType 2 is kept as 2 and anything else becomes 0 for the factory.
                    if (sourceType == 2) {
                        rainSourceType = 2;
                    }
                    JSONArray imgList;
                    if (jsonObject.has("imgList")) {
                        imgList = jsonObject.getJSONArray("imgList");
                    } else {
                        imgList = null;
                    }
                    //图片列表
                    List<String> images = new ArrayList<String>();
                    //图片标志位
                    List<String> pictureFlags = new ArrayList<String>();
                    // images and pictureFlags are filled in step, one flag per kept image, so
                    // index i in both lists refers to the same picture, and skipped entries add to
                    // neither. With no imgList, imgUrl or an empty string becomes the single image
                    // and no flag is added.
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
                        String imgUrl = jsonObject.has("imgUrl") ? jsonObject.getString("imgUrl") : "";
                        images.add(imgUrl);
                    }
                    // A news or explicit-link item with more than two images is switched to the
                    // multi-image layout NEWS_152 or H5_1123 by getSinleStyleNewsOrH5.
                    String itemType = getSinleStyleNewsOrH5(contentType, singleStyle, images);
                    // A news item whose style is empty or NEWS_151 falls back to NEWS_150 when
                    // images is empty. That can only happen when imgList had entries and each
                    // lacked both url and bigUrl, because the no-imgList branch always adds one
                    // entry.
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
                        boolean hasPrize = jsonObject.getBoolean("isRelatedDrawRaffle", false);
                        ((RainbowQueationnaireBean) rainbowBean).setHasPrize(hasPrize);
                    }
                    if (rainbowBean instanceof RainbowAdBean) {
                        ((RainbowAdBean) rainbowBean).setLocalOrRpkey(localOrRpkey);
                    }
                    rainbowBean.setHasReportTag(reportTag);
                    // stickStatus 1 marks a pinned item and gets the tag text 置顶; any other value
                    // gives an empty tag.
                    rainbowBean.setTopStickyStrTag(stickStatus == 1 ? "置顶" : "");
                    // A columnId of 0 means the caller supplied none, so the bean keeps whatever
                    // column id it already had.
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

    /**
     * Single-argument variant for styles 1 to 3, with the same field sets as the two-argument form
     * minus the top-view flag and style 4. Other styles, empty input and an empty contentList
     * return null.
     */
    public static List<Content> getColumnHomePageData(String result) {
        if(TextUtils.isEmpty(result)) return null;
        List<Content> contentList = null;
        try {
            JSONObject rootObject = filterData(result);
            int style = rootObject.getInt("style");

            JSONArray itemArray = rootObject.getJSONArray("contentList");
            if(style == 1) {
                if(!isEmptyJSONArray(itemArray)) {
                    contentList = new ArrayList<Content>();
                    for(int i = 0; i < itemArray.length(); i++) {
                        JSONObject contentObject = itemArray.getJSONObject(i);
                        int contentType = contentObject.getInt("contentType");
                        int id = contentObject.getInt("id");
                        int contentId = contentObject.getInt("contentId");
                        String title = contentObject.getString("title");
                        String summary = contentObject.getString("summary");
                        int commentCount = contentObject.getInt("commentCount");
                        int participantsNumber = contentObject.getInt("participantsNumber");
                        int playCount = contentObject.getInt("playCount");
                        String publishTime = contentObject.getString("publishTime");
                        String startDate = contentObject.getString("startDate");
                        String endDate = contentObject.getString("endDate");
                        String startTime = contentObject.getString("startTime");
                        String endTime = contentObject.getString("endTime");
                        String listImgUrl = contentObject.getString("imgUrl");
                        int imgCount = contentObject.getInt("imgCount");
                        int status = contentObject.getInt("status");
                        String style1 = contentObject.getString("style");

                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setSummary(summary);
                        content.setPublishTime(publishTime);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setSingleStyle(style1);
                        content.setSubtitle(contentObject.getString("subTitle"));
                        content.setDuration(contentObject.getString("duration"));
                        content.setPlayCount(contentObject.getInt("playCount"));
                        content.setTopCount(contentObject.getInt("topCount"));
                        content.setCommentCount(contentObject.getInt("commentCount"));
                        content.setShareUrl(contentObject.getString("shareUrl"));
                        content.setImgUrl(listImgUrl);
                        content.setImgCount(imgCount);
                        content.setCity(contentObject.getString("city"));
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setStatus(status);
                        content.setStartDate(startDate);
                        content.setEndDate(endDate);
                        content.setParticipantsNumber(participantsNumber);

                        // partCount mirrors participantsNumber for style 1 items here too.
                        content.setPartCount(participantsNumber);

                        JSONArray imgListObject = contentObject.getJSONArray("imgList");
                        List<Image> images = JsonParser.parseImgList(imgListObject.toString());
                        content.setImages(images);

                        contentList.add(content);
                    }
                }
            } else if(style == 2) {
                if(!isEmptyJSONArray(itemArray)) {
                    contentList = new ArrayList<Content>();
                    for(int i = 0; i < itemArray.length(); i++) {
                        JSONObject contentObject = itemArray.getJSONObject(i);

                        Content content = new Content();

                        int contentType = contentObject.getInt("contentType");
                        int id = contentObject.getInt("id");
                        int contentId = contentObject.getInt("contentId");
                        String title = contentObject.getString("title");
                        String subtitle = contentObject.getString("subTitle");
                        String duration = contentObject.getString("duration");
                        String imgUrl = contentObject.getString("imgUrl");
                        String publishTime = contentObject.getString("publishTime");
                        int playCount = contentObject.getInt("playCount");
                        int topCount = contentObject.getInt("topCount");
                        int commentCount = contentObject.getInt("commentCount");
                        String shareUlr = contentObject.getString("shareUlr");

                        content.setContentType(contentType);
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setSubtitle(subtitle);
                        content.setDuration(duration);
                        content.setImgUrl(imgUrl);
                        content.setPublishTime(publishTime);
                        content.setPlayCount(playCount);
                        content.setTopCount(topCount);
                        content.setCommentCount(commentCount);
                        content.setShareUrl(shareUlr);

                        contentList.add(content);
                    }
                }
            } else if(style == 3) {
                if(!isEmptyJSONArray(itemArray)) {
                    contentList = new ArrayList<Content>();
                    for(int i = 0; i < itemArray.length(); i++) {
                        JSONObject contentObject = itemArray.getJSONObject(i);
                        int contentType = contentObject.getInt("contentType");
                        int id = contentObject.getInt("id");
                        int contentId = contentObject.getInt("contentId");
                        String title = contentObject.getString("title");
                        String imgUrl = contentObject.getString("imgUrl");
                        int imgCount = contentObject.getInt("imgCount");
                        int commentCount = contentObject.getInt("commentCount");
                        int playCount = contentObject.getInt("playCount");

                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);

                        JSONArray imgListContentArray = contentObject.getJSONArray("imgList");
                        List<Image> images = JsonParser.parseImgList(imgListContentArray.toString());
                        content.setImages(images);

                        contentList.add(content);
                    }
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }

    /**
     * 解析图片数组为Image的列表
     */
    private static List<Image> parseImgList(String arrayContent) {
        if(TextUtils.isEmpty(arrayContent)) return null;
        List<Image> images = null;
        try {
            JSONArray contentImgJsonAry = new JSONArray(arrayContent);
            if(isEmptyJSONArray(contentImgJsonAry)) {
                return null;
            }
            images = new ArrayList<Image>();
            for(int i = 0; i < contentImgJsonAry.length(); i++ ) {
                JSONObject itemObject = (JSONObject) contentImgJsonAry.getJSONObject(i);
                String url = itemObject.getString("url");
                String bigUrl = itemObject.getString("bigUrl");
                Image image = new Image();
                image.setImgUrl(url);
                image.setImgUrlBig(bigUrl);
                images.add(image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return images;
    }

    /**
     * Reads a JSON array of plain strings into an ArrayList; empty text or an empty array returns
     * null, and the strings read so far are kept after any exception.
     */
    public static ArrayList<String> parseImgsArray(String arrayContent) {
        if(TextUtils.isEmpty(arrayContent)) return null;
        ArrayList<String> imgsList = null;
        try {
            JSONArray contentImgJsonAry = new JSONArray(arrayContent);
            if(isEmptyJSONArray(contentImgJsonAry)) {
                return null;
            }
            imgsList = new ArrayList<String>();
            for(int i = 0; i < contentImgJsonAry.length(); i++ ) {
                String img = contentImgJsonAry.getString(i);
                imgsList.add(img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgsList;
    }

    /**
     * Builds a full news article: base fields, the optional self-media block, ads, top comments,
     * related items and an attached vote. The type is fixed to NEWS and the data object is kept as
     * rootJson. Empty input returns null; a JSONException returns the content as far as it got, or
     * null if parsing failed before the Content was created.
     */
    public static Content getImageTextContentById(String result) {
        if(TextUtils.isEmpty(result)) return null;
        Content content = null;
        try {
            JSONObject rootObject = filterData(result);

            int id = rootObject.getInt("id");
            int contentId = rootObject.getInt("contentId");
            String code = rootObject.getString("code");
            String title = rootObject.getString("title");
            String imgUrl = rootObject.getString("imgUrl");
            String source = rootObject.getString("source");
            String publishTime = rootObject.getString("publishTime");
            String text = rootObject.getString("text");
            int topCount = rootObject.getInt("topCount");
            String shareUrl = rootObject.getString("shareUlr");
            String subTitle = rootObject.getString("subtitle");
            int points = rootObject.getInt("points");
            boolean isAllowComment = rootObject.getBoolean("allowComment");
            // commentTotal and isCollect are optional and fall back to 0 and false.
            int commentCount = 0;
            if(rootObject.has("commentTotal")) {
                commentCount = rootObject.getInt("commentTotal");
            }
            boolean isCollected = false;
            if(rootObject.has("isCollect")) {
                isCollected = rootObject.getBoolean("isCollect");
            }

            content = new Content();
            content.setRootJson(rootObject.toString());
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subTitle);
            content.setImgUrl(imgUrl);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            content.setTypeContent(TypeContent.NEWS);
            content.setIsAllowComment(isAllowComment);
            content.setCollect(isCollected);
            content.setCommentCount(commentCount);

            // The self-media block is read only when present; each of its fields falls back to
            // false, 0 or an empty string.
            if(rootObject.has("SelfMediaFre") && rootObject.getJSONObject("SelfMediaFre") != null){
                JSONObject selfMediaFreJsonObj = rootObject.getJSONObject("SelfMediaFre");
                boolean isSelfMediaFre = false;
                boolean subscribeStatus = false;
                int selfMediaFreChannelId = 0;
                String selfMediaFreChannelName = "";
                String logoUrl = "";
                if(selfMediaFreJsonObj.has("isSelfMediaFre")){
                    isSelfMediaFre  = selfMediaFreJsonObj.getBoolean("isSelfMediaFre", false);
                }
                if(selfMediaFreJsonObj.has("subscribeStatus")){
                    subscribeStatus  = selfMediaFreJsonObj.getBoolean("subscribeStatus", false);
                }
                if(selfMediaFreJsonObj.has("selfMediaFreChannelId")){
                    selfMediaFreChannelId  = selfMediaFreJsonObj.getInt("selfMediaFreChannelId", 0);
                }
                if(selfMediaFreJsonObj.has("selfMediaFreChannelName")){
                    selfMediaFreChannelName  = selfMediaFreJsonObj.getString("selfMediaFreChannelName");
                }
                if(selfMediaFreJsonObj.has("logoUrl")){
                    logoUrl  = selfMediaFreJsonObj.getString("logoUrl");
                }
                SelfMediaFre selfMediaFre = new SelfMediaFre();
                selfMediaFre.setLogoUrl(logoUrl);
                selfMediaFre.setSelfMediaFreChannelId(selfMediaFreChannelId);
                selfMediaFre.setSelfMediaFre(isSelfMediaFre);
                selfMediaFre.setSubscribeStatus(subscribeStatus);

                content.setSelfMediaFre(selfMediaFre);
            }

            JSONArray adArray = rootObject.getJSONArray("ads");
            List<Ad> ads = new ArrayList<Ad>();
            if(!isEmptyJSONArray(adArray)) {
                for(int i = 0; i < adArray.length(); i++) {
                    JSONObject adObject = adArray.getJSONObject(i);
                    int adId = adObject.getInt("adId");
                    String adTitle = adObject.getString("title");
                    String adImgUrl = adObject.getString("imgUrl");
                    String adLink = adObject.getString("link");
                    String adText = adObject.getString("adText");

                    // Ads with an adId of 0 or less are dropped. The ads list is set even when
                    // empty, while the comments and related lists below stay unset when their
                    // arrays are empty.
                    if(adId > 0) {
                        Ad ad = new Ad();
                        ad.setId(adId);
                        ad.setTitle(adTitle);
                        ad.setImgUrl(adImgUrl);
                        ad.setLink(adLink);
                        ad.setAdText(adText);

                        ads.add(ad);
                    }
                }
            }
            content.setAds(ads);

            // Comment ids are kept as strings, and the list is attached to the content before it
            // is filled, so a failure mid-loop leaves the comments read so far.
            JSONArray commentArray = rootObject.getJSONArray("commentList");
            if(!isEmptyJSONArray(commentArray)) {

                List<Comment> comments = new ArrayList<Comment>();
                content.setTopComments(comments);

                for(int i = 0; i < commentArray.length(); i++) {
                    JSONObject itemObject = commentArray.getJSONObject(i);

                    String nid = itemObject.getString("id");
                    int memberId = itemObject.getInt("memberId");
                    int topCountComment = itemObject.getInt("topCount");
                    String memberName = itemObject.getString("memberName");
                    String memberImg = itemObject.getString("memberImg");
                    String createTime = itemObject.getString("createTime");
                    String commentStr = itemObject.getString("comment");

                    Comment comment = new Comment();
                    comment.setId(nid);
                    comment.setMemberId(memberId);
                    comment.setTopCount(topCountComment);
                    comment.setMemberName(memberName);
                    comment.setMemberImg(memberImg);
                    comment.setCreateTime(createTime);
                    comment.setText(commentStr);

                    comments.add(comment);
                }
            }

            JSONArray relatedArray = rootObject.getJSONArray("relatedList");
            if(!isEmptyJSONArray(relatedArray)) {
                List<Content> relatedContents = new ArrayList<Content>();
                content.setRelatedContents(relatedContents);
                for(int i = 0; i < relatedArray.length(); i++) {
                    JSONObject relatedContentObject = relatedArray.getJSONObject(i);

                    int relatedContentType = relatedContentObject.getInt("contentType");
                    int relatedId = relatedContentObject.getInt("id");
                    int relatedContentId = relatedContentObject.getInt("contentId");
                    String relatedTitle = relatedContentObject.getString("title");
                    String relatedPublishTime = relatedContentObject.getString("publishTime");
                    String relatedSummary = relatedContentObject.getString("summary");
                    String relatedImgUrl = relatedContentObject.getString("imgUrl");

                    int relatedFromFlag = relatedContentObject.getInt("fromFlag");

                    Content relatedContent = new Content();
                    relatedContent.setId(relatedId);
                    relatedContent.setContentId(relatedContentId);
                    relatedContent.setContentType(relatedContentType);
                    relatedContent.setFromFlag(relatedFromFlag);
                    relatedContent.setTitle(relatedTitle);
                    relatedContent.setPublishTime(relatedPublishTime);
                    relatedContent.setSummary(relatedSummary);
                    relatedContent.setImgUrl(relatedImgUrl);

                    relatedContents.add(relatedContent);
                }
            }

            JSONObject voteObject = rootObject.getJSONObject("vote");
            if(null != voteObject) {
                int voteId = voteObject.getInt("voteId");
                String voteTitle = voteObject.getString("title");
                Survey survey = new Survey();
                survey.setId(voteId);
                survey.setTitle(voteTitle);
                content.setSurvey(survey);

                JSONArray votesArray = voteObject.getJSONArray("subtopicList");
                if(!isEmptyJSONArray(votesArray)) {
                    List<Vote> votes = new ArrayList<Vote>();
                    survey.setVotes(votes);
                    for(int i = 0; i < votesArray.length(); i++) {
                        JSONObject votesObject = votesArray.getJSONObject(i);

                        int questionId = votesObject.getInt("");
                        String question = votesObject.getString("subtopicTitle");

                        // A subtopic whose multiselect is 1 becomes a multiple-choice Vote; any
                        // other value makes it single-choice.
                        int choiceType = votesObject.getInt("multiselect");

                        boolean isMultiple = choiceType == 1;

                        Vote vote = new Vote();
                        vote.setId(questionId);
                        vote.setTitle(question);
                        votes.add(vote);

                        if(isMultiple) {
                            vote.setType(Vote.Type.multiple);
                        } else {
                            vote.setType(Vote.Type.single);
                        }
                        JSONArray questionsArray = votesObject.getJSONArray("itemList");
                        if(!isEmptyJSONArray(questionsArray)) {
                            List<VoteItem> voteItems = new ArrayList<VoteItem>();
                            vote.setVoteItems(voteItems);
                            for(int j = 0; j < questionsArray.length(); j++) {
                                JSONObject questionObject = questionsArray.getJSONObject(j);

                                int itemId = questionObject.getInt("itemId");
                                String itemContent = questionObject.getString("title");
                                // count is the raw vote count of an option; no percentage is
                                // computed here, unlike ballotDetailed.
                                int itemCount =  questionObject.getInt("count");

                                VoteItem voteItem = new VoteItem();
                                voteItem.setItemId(itemId);
                                voteItem.setTitle(itemContent);
                                voteItem.setCount(itemCount);

                                voteItems.add(voteItem);
                            }
                        }
                    }
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Parses one advert from data. For type 7, resultContent is an object naming in-app content;
     * for other types it is read as text. The type stored on the Ad then decides whether that text
     * becomes the link or the ad text, or whether the content is attached. Any exception before
     * the Ad is built returns null.
     */
    public static Ad getPlAdInfo(String arrayContent) {
        Ad ad = null;
        try {
            JSONObject advObject = JsonParser.filterData(arrayContent);
            int adId = advObject.getInt("adId");
            String title = advObject.getString("title");
            int type = advObject.getInt("type");
            String adText = "";
            Content adContent = null;
            // Type 7 copies contentId into both id and contentId; adContent stays null for every
            // other type.
            if(type == 7){
                JSONObject resultContent = advObject.getJSONObject("resultContent");
                adContent = new Content();
                adContent.setContentId(resultContent.getInt("contentId"));
                adContent.setId(resultContent.getInt("contentId"));
                adContent.setContentType(resultContent.getInt("contentType"));
            }else {
                adText = advObject.getString("resultContent");
            }

            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            // The branch follows the value returned by getType after setType, so the mapping from
            // the raw type number to Link or INNER_LINK lives in Ad.
            if(ad.getType() == Ad.Type.Link) {
                ad.setLink(adText);
            }else if(ad.getType() == Ad.Type.INNER_LINK){
                ad.setContent(adContent);
            }else {
                ad.setAdText(adText);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Builds an external-link Content, using id as both id and contentId. It returns a non-null
     * Content even for empty input or a parse error, in which case some fields stay unset.
     */
    public static Content getOuterLinkById(String result) {
        Content content = new Content();
        if(TextUtils.isEmpty(result)) return content;
        try {
            JSONObject rootObject = filterData(result);
            int id = rootObject.getInt("id");
            String title = rootObject.getString("title");
            String linkUrl = rootObject.getString("linkUrl");
            int contentType = rootObject.getInt("contentType");
            String shareUrl = rootObject.getString("shareUlr");

            content.setId(id);
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(title);
            content.setShareUrl(shareUrl);
            content.setLinkUrl(linkUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * Reads data.totalCount; any exception leaves the result at 0.
     */
    public static int parseCommentTotal(String result) {
        int commentTotal = 0;
        try {
            JSONObject commentObject = JsonParser.filterData(result);
            commentTotal = commentObject.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  commentTotal;
    }

    /**
     * Builds a special topic whose classification groups become columns and whose items become
     * Content entries flagged SPECIAL. Empty input returns null; an exception returns the special
     * as far as it was filled, or null if parsing failed before it was created.
     */
    public static Special getSpecialContentById(String result) {
        if(TextUtils.isEmpty(result)) return null;
        Special special = null;
        try {
            JSONObject rootObject = filterData(result);
            int id = rootObject.getInt("id");
            int contentId = rootObject.getInt("contentId");
            String title = rootObject.getString("specialTitle");
            String createTime = rootObject.getString("createTime");
            // The cover image comes from the key bigResouceUrl and the share link from shareUlr.
            String imgUrl = rootObject.getString("bigResouceUrl");
            String introduction = rootObject.getString("introduction");
            String shareUrl = rootObject.getString("shareUlr");

            special = new Special();
            special.setId(id);
            special.setTitle(title);
            special.setImgUrl(imgUrl);
            special.setPublishTime(createTime);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);

            JSONArray columnArray = rootObject.getJSONArray("contentClassifys");
            if(!isEmptyJSONArray(columnArray)) {

                List<Column> columns = new ArrayList<Column>();
                special.setColumns(columns);

                for(int i = 0; i < columnArray.length(); i++) {
                    JSONObject columnObject = columnArray.getJSONObject(i);
                    int columnId = columnObject.getInt("classifyId");
                    String columnName = columnObject.getString("classifyName");

                    Column column = new Column();
                    column.setId(columnId);
                    column.setName(columnName);
                    columns.add(column);

                    JSONArray contentAry = columnObject.getJSONArray("contents");
                    if(!isEmptyJSONArray(contentAry)) {
                        List<Content> contentList = new ArrayList<Content>();
                        column.setContents(contentList);
                        for(int j = 0; j < contentAry.length(); j++) {
                            JSONObject contentObject = contentAry.getJSONObject(j);
                            int cid = contentObject.getInt("id");
                            int cContentId = contentObject.getInt("contentId");
                            int cContentType = contentObject.getInt("contentType");
                            int cCommentCount = contentObject.getInt("commentCount");
                            int cPlayCount = contentObject.getInt("playCount");
                            String cTitle = contentObject.getString("contentTitle");
                            String cSummary = contentObject.getString("introduction");

                            // The fields from city down to appPublishTime are optional, each
                            // falling back to an empty string or 0.
                            String cCity = "";
                            if(contentObject.has("city")){
                                cCity = contentObject.getString("city");
                            }

                            String cShareUrl = "";
                            if(contentObject.has("shareUrl")){
                                cShareUrl = contentObject.getString("shareUrl");
                            }
                            int cStatus = 0;
                            if(contentObject.has("status")){
                                cStatus = contentObject.getInt("status");
                            }
                            int cParticipantsNumber = 0;
                            if(contentObject.has("participantsNumber")){
                                cParticipantsNumber = contentObject.getInt("participantsNumber");
                            }
                            String cCreateTime = "";
                            if(contentObject.has("createdTime")){
                                cCreateTime = contentObject.getString("createdTime");
                            }
                            String cStartTime = "";
                            if(contentObject.has("startTime")){
                                cStartTime = contentObject.getString("startTime");
                            }
                            String cEndTime = "";
                            if(contentObject.has("endTime")){
                                cEndTime = contentObject.getString("endTime");
                            }

                            String cDuration = "";
                            if(contentObject.has("duration")){
                                cDuration = contentObject.getString("duration");
                            }

                            int cTopCount = 0;
                            if(contentObject.has("topCount")){
                                cTopCount = contentObject.getInt("topCount");
                            }

                            int cImgCount = 0;
                            if(contentObject.has("imgCount")){
                                cImgCount = contentObject.getInt("imgCount");
                            }

                            String publishTime = "";
                            if(contentObject.has("appPublishTime")){
                                publishTime = contentObject.getString("appPublishTime");
                            }

                            String style = contentObject.getString("style");
                            Content content = new Content();
                            content.setId(cid);
                            content.setContentId(cContentId);
                            content.setPublishTime(publishTime);
                            // Each item records the parent special's contentId through setCountId;
                            // the item's own ids come from its id and contentId.
                            content.setCountId(contentId);
                            content.setContentType(cContentType);
                            content.setCommentCount(cCommentCount);
                            content.setPlayCount(cPlayCount);
                            content.setTitle(cTitle);
                            content.setSummary(cSummary);
                            content.setFromFlag(TypeFlag.SPECIAL.getmFromFlag());
                            content.setSingleStyle(style);
                            content.setImgCount(cImgCount);
                            content.setCity(cCity);
                            content.setStartTime(cStartTime);
                            content.setEndTime(cEndTime);
                            content.setStatus(cStatus);
                            content.setParticipantsNumber(cParticipantsNumber);
                            content.setShareUrl(cShareUrl);
                            content.setDuration(cDuration);
                            content.setTopCount(cTopCount);
                            // partCount is filled from playCount here.
                            content.setPartCount(cPlayCount);
                            contentList.add(content);

                            // The content is added before its images are parsed, so an image
                            // failure leaves it in the list without images.
                            JSONArray contentImgArray = contentObject.getJSONArray("imgList");
                            List<Image> images = JsonParser.parseImgList(contentImgArray.toString());
                            content.setImages(images);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    /**
     * 特刊
     * @param json
     * @return
     */
    public static Special getNewsSpecialContentById(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Special newsSpecialContent = null;
        try {
            // id;
            // contentId;
            // specialTitle;
            // createTime;
            // contentClassifys:[];
            JSONObject jsonObject = filterData(json);

            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String specialTitle = jsonObject.getString("specialTitle");
            String createTime = jsonObject.getString("createTime");

            String cover = jsonObject.getString("imgUrl");
            String summery = jsonObject.getString("introduction");
            String shareUrl = jsonObject.getString("shareUlr");
            int pageSize = jsonObject.getInt("pageSize");

            newsSpecialContent = new Special();
            newsSpecialContent.setId(id);
            newsSpecialContent.setTitle(specialTitle);
            newsSpecialContent.setImgUrl(cover);
            newsSpecialContent.setPublishTime(createTime);
            newsSpecialContent.setSummary(summery);
            newsSpecialContent.setShareUrl(shareUrl);
            newsSpecialContent.setPageSize(pageSize);
            JSONArray contentClassifys;
            contentClassifys = jsonObject.getJSONArray("contentClassifys");

            if (!isEmptyJSONArray(contentClassifys)) {
                List<Column> columns = new ArrayList<Column>();
                newsSpecialContent.setColumns(columns);
                for (int i = 0; i < contentClassifys.length(); i++) {
                    JSONObject jsonObject_ = contentClassifys.getJSONObject(i);
                    int classifyId = jsonObject_.getInt("classifyId");
                    String classifyName = jsonObject_.getString("classifyName");
                    int total = jsonObject_.getInt("total");
                    Column column = new Column();
                    column.setId(classifyId);
                    column.setName(classifyName);
                    column.setTotal(total);
                    columns.add(column);
                    JSONArray contents = jsonObject_.getJSONArray("contents");
                    if (!isEmptyJSONArray(contents)) {
                        List<RainbowBean> contentList = new ArrayList<RainbowBean>();
                        column.setNewsContents(contentList);
                        for (int j = 0; j < contents.length(); j++) {
                            // jsonObject_ is reused for each content item, replacing the group
                            // object that was read just above.
                            jsonObject_ = contents.getJSONObject(j);
                            int id_d = jsonObject_.getInt("id");
                            int contentId_d = jsonObject_.getInt("contentId");
                            int contentType = jsonObject_.getInt("contentType");
                            int comments = jsonObject_.getInt("commentCount");
                            int pageViews = jsonObject_.getInt("playCount");
                            String contentTitle = jsonObject_
                                    .getString("contentTitle");
                            String contentSec = jsonObject_
                                    .getString("introduction");
                            String city = "";
                            if(jsonObject_.has("city")){
                                 city = jsonObject_.getString("city");
                            }
                            String contentShareUrl = "";
                            if(jsonObject_.has("shareUrl")){
                                contentShareUrl = jsonObject_
                                        .getString("shareUrl");
                            }
                            int status = 0;
                            if(jsonObject_.has("status")){
                                status=jsonObject_.getInt("status");
                            }
                            int participantsNumber = 0;
                            if(jsonObject_.has("participantsNumber")){
                                participantsNumber = jsonObject_.getInt("participantsNumber");
                            }
                            String createdTime = "";
                            if(jsonObject_.has("createdTime")){
                                createdTime = jsonObject_.getString("createdTime");
                            }
                            String startTime = "";
                            if(jsonObject_.has("startTime")){
                                startTime = jsonObject_.getString("startTime");
                            }
                            String endTime = "";
                            if(jsonObject_.has("endTime")){
                                endTime = jsonObject_.getString("endTime");
                            }
                            String duration = "";
                            if(jsonObject_.has("duration")){ duration = jsonObject_.getString("duration"); }
                            int topCount = 0;
                            if(jsonObject_.has("topCount")){ topCount = jsonObject_.getInt("topCount"); }
                            int imgCount = 0;
                            if(jsonObject_.has("imgCount")){ imgCount = jsonObject_.getInt("imgCount"); }
                            String appPublishTime = "";
                            if(jsonObject_.has("appPublishTime")){ appPublishTime = jsonObject_.getString("appPublishTime"); }
                            String itemType = jsonObject_.getString("style");
                            String contentSource = "";
                            if(jsonObject_.has("source")){contentSource = jsonObject_.getString("source");}

                            RainbowBean item = RainbowContentTypeFactory.getRainbowBean(id_d,contentId_d,contentType,TypeFlag.SPECIAL.getmFromFlag(),itemType);
                            item.setTitle(contentTitle);
                            item.setTime(appPublishTime);
                            item.setSource(contentSource);
                            item.setItemType(itemType);

                            // Image rule as elsewhere: url, else bigUrl, skipping entries with
                            // neither; with no imgList entries the single imgUrl is used.
                            JSONArray imgList = jsonObject_.getJSONArray("imgList");
                            List<String> imgUrls = new ArrayList<String>();
                            if (!isEmptyJSONArray(imgList)) {
                                for (int k = 0; k < imgList.length(); k++) {
                                    JSONObject imgObject = imgList.getJSONObject(k);
                                    String small = imgObject.getString("url");
                                    String big = imgObject.getString("bigUrl");
                                    if(!TextUtils.isEmpty(small) || !TextUtils.isEmpty(big)){
                                        String url = "";
                                        if(!TextUtils.isEmpty(small)){url = small;}else { if(!TextUtils.isEmpty(big)){url = big;} }
                                        imgUrls.add(url);
                                    }

                                }
                            }else{
                                String imgUrl = jsonObject_.getString("imgUrl");
                                imgUrls.add(imgUrl);
                            }
                            item.setImgList(imgUrls);
                            item.setImgCount(imgCount);
                            // Video duration is read straight from the item here, not from the
                            // optional duration variable above, so it is read without a presence
                            // check for video beans.
                            if(item instanceof RainbowVideoBean){
                                ((RainbowVideoBean) item).setDuration(jsonObject_.getString("duration"));
                                JSONObject playInfo = jsonObject_.getJSONObject("playInfo");
                                if(playInfo!=null && !TextUtils.isEmpty(playInfo.getString("playUrl"))){
                                    ((RainbowVideoBean) item).setPlayUrl(playInfo.getString("playUrl"));
                                    if(playInfo.getInt("videoHeight")>playInfo.getInt("videoWidth")){
                                        item.setVerticalVideo(true);
                                    }
                                }else{
                                    ((RainbowVideoBean) item).setPlayUrl(jsonObject_.getString("playUrl"));
                                }
                            }
                            // Audio uses the optional duration read above, which is empty when
                            // absent.
                            if(item instanceof RainbowAudioBean){((RainbowAudioBean) item).setDuration(duration);}
                            if(item instanceof RainbowLiveBean){
                                ((RainbowLiveBean) item).setState(""+status);
                                ((RainbowLiveBean) item).setStartTime(startTime);
                                ((RainbowLiveBean) item).setEndTime(endTime);
                                ((RainbowLiveBean) item).setJoinNum(""+participantsNumber);
                            }
                            if(item instanceof RainbowActivityBean){
                                ((RainbowActivityBean) item).setState(""+status);
                                ((RainbowActivityBean) item).setStartTime(startTime);
                                ((RainbowActivityBean) item).setEndTime(endTime);
                            }
                            if(item instanceof RainbowVoteBean){
                                ((RainbowVoteBean) item).setState(jsonObject_.getString(""+status));
                                ((RainbowVoteBean) item).setStartTime(startTime);
                                ((RainbowVoteBean) item).setEndTime(endTime);
                                ((RainbowVoteBean) item).setJoinNum(""+participantsNumber);
                            }
                            if(item instanceof RainbowQueationnaireBean){
                                ((RainbowQueationnaireBean) item).setState(jsonObject_.getString(""+status));
                                ((RainbowQueationnaireBean) item).setStartTime(startTime);
                                ((RainbowQueationnaireBean) item).setEndTime(endTime);
                                ((RainbowQueationnaireBean) item).setHasPrize(jsonObject_.getBoolean("isRelatedDrawRaffle", false));
                            }
                            if(item instanceof RainbowAdBean){
                            }
                            contentList.add(item);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsSpecialContent;
    }

    /**
     * 图集
     *
     * @param json
     * @return
     */
    public static Content getAtlasContentById(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Content content = null;
        try {
            JSONObject jsonObject = filterData(json);
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String code = jsonObject.getString("code");
            int topCount = jsonObject.getInt("topCount");
            int comments = jsonObject.getInt("commentCount");
            int imgCount = jsonObject.getInt("imgCount");
            String mTitle = jsonObject.getString("title");

            String cover = jsonObject.getString("imgUrl");
            String publishTime = jsonObject.getString("publishTime");
            String shareUrl = jsonObject.getString("shareUlr");
            String subtitle = jsonObject.getString("subtitle");
            int coinNum = jsonObject.getInt("points");
            boolean allowComment = jsonObject.getBoolean("allowComment");
            // isCollect and author are optional and fall back to false and an empty string.
            boolean iscollect = jsonObject.has("isCollect") ? jsonObject
                    .getBoolean("isCollect") : false;
            String author="";
            if(jsonObject.has("author"))author=jsonObject.getString("author");
            content = new Content();
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTopCount(topCount);
            content.setCommentCount(comments);
            content.setImgCount(imgCount);
            content.setTitle(mTitle);
            content.setSubtitle(subtitle);
            content.setImgUrl(cover);
            content.setShareUrl(shareUrl);
            content.setPublishTime(publishTime);
            content.setTypeContent(TypeContent.GALLERY);
            content.setIsAllowComment(allowComment);
            content.setPoints(coinNum);
            content.setCollect(iscollect);
            content.setAuthor(author);


            JSONArray imageArray = jsonObject.getJSONArray("pictureList");
            if (!isEmptyJSONArray(imageArray)) {
                List<Image> images = new ArrayList<Image>();
                content.setImages(images);
                for (int i = 0; i < imageArray.length(); i++) {
                    JSONObject imageObject = imageArray.getJSONObject(i);
                    String imgUrl = imageObject.getString("imagePath");
                    String desc = imageObject.getString("desc");
                    Image image = new Image();
                    image.setImgUrl(imgUrl);
                    image.setDesc(desc);
                    // Each Image keeps a reference back to the gallery Content, so image and
                    // gallery point at each other.
                    image.setContent(content);
                    images.add(image);
                }
            }

            JSONArray relatedList = jsonObject.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedList)) {
                List<Content> relatedContents = new ArrayList<Content>();
                content.setRelatedContents(relatedContents);
                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject jsonObject_ = relatedList.getJSONObject(i);
                    Content content_ = new Content();
                    int id_ = jsonObject_.getInt("id");

                    int contentId_ = jsonObject_.getInt("contentId");
                    int contentType = jsonObject_.getInt("contentType");
                    int fromFlag = jsonObject_.getInt("fromFlag");
                    String title = jsonObject_.getString("title");
                    String imgUrl = jsonObject_.getString("imgUrl");
                    content_.setId(id_);
                    content_.setContentId(contentId_);
                    content_.setFromFlag(fromFlag);
                    content_.setContentType(contentType);
                    content_.setTitle(title);
                    content_.setImgUrl(imgUrl);
                    relatedContents.add(content_);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }



    /**
     * 当前新闻下所有评论
     *
     * @param json
     * @return
     */
    public static List<Comment> listCommentByContentIdAndType(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Comment> comments = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray array = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(array)) {
                return null;
            }
            comments = new ArrayList<Comment>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject_ = array.getJSONObject(i);
                String id = jsonObject_.getString("id");
                int memberId = jsonObject_.getInt("userId");
                int topNum = jsonObject_.getInt("topCount");
                String name = jsonObject_.getString("memberName");
                String img = jsonObject_.getString("portrait");
                String createTime = jsonObject_.getString("createdTime");
                String commentText = jsonObject_.getString("comment");
                Comment comment = new Comment();
                comment.setId(id);
                comment.setCreateTime(createTime);
                comment.setMemberId(memberId);
                comment.setMemberImg(img);
                comment.setMemberName(name);
                comment.setTopCount(topNum);
                comment.setText(commentText);
                comments.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }


    /**
     * 投票列表
     *
     * @param json
     * @return
     */
    public static List<Vote> listBallot(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Vote> votes = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray array = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(array)) {
                return null;
            }
            votes = new ArrayList<Vote>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                int id = object.getInt("id");
                String title = object.getString("title");
                String startTime = object.getString("startTime");
                String endTime = object.getString("endTime");
                String imgUrl = object.getString("imgUrl");
                int state = object.getInt("status");

                Vote vote = new Vote();
                vote.setId(id);
                vote.setTitle(title);
                vote.setImage(imgUrl);
                vote.setStatus(state);
                vote.setStartTime(startTime);
                vote.setEndTime(endTime);
                votes.add(vote);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return votes;
    }

    /**
     * 投票详细
     *
     * @param json
     * @return
     */
    public static Vote ballotDetailed(String json) {
        Vote vote = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONObject object = jsonObject.getJSONObject("data");
            int id = object.getInt("id");
            String title = object.getString("title");
            String imgUrl = object.getString("ballotImagePath");
            String desc = object.getString("description");
            String question = object.getString("subtopicTitle");
            // status falls back to 1, and a status of 1 is what allows voting.
            int status = object.getInt("status",1);
            int total = object.getInt("sum");
            int count = object.getInt("count");
            int type = object.getInt("multipleChoise");
            int multiselectNumber = object.getInt("multiselectNumber");
            int drawRaffleId=object.getInt("drawRaffleId");
            boolean isBalloted = object.getBoolean("isBalloted");
            vote = new Vote();
            vote.setId(id);
            vote.setTitle(title);
            vote.setImage(imgUrl);
            vote.setDesc(desc);
            vote.setTotal(total);
            vote.setCount(count);
            vote.setIsAllowVote(status == 1);
            vote.setIsUserVoted(isBalloted);
            vote.setQuestion(question);
            vote.setType(type == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setDrawRaffleId(drawRaffleId);
            vote.setMultiselectNumber(multiselectNumber);

            JSONArray array = object.getJSONArray("itemList");
            if (!isEmptyJSONArray(array)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);

                for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);

                    int itemId = object.getInt("itemId");
                    String itemTitle = object.getString("itemTitle");
                    String imagePath = object.getString("imagePath");
                    int itemCount = object.getInt("amount");
                    // isDefault arrives as an int flag, where 1 means true.
                    boolean isDefault = object.getInt("isDefault") == 1;


                    VoteItem voteItem = new VoteItem();
                    voteItem.setItemId(itemId);
                    voteItem.setTitle(itemTitle);
                    voteItem.setImage(imagePath);
                    voteItem.setCount(itemCount);
                    voteItem.setIsDefault(isDefault);
                    // Percent is the item's share of count, truncated: 1 of 3 gives 33 and 2 of 3
                    // gives 66. With count 0 the float division gives infinity or NaN, and the int
                    // cast turns these into Integer.MAX_VALUE for a positive amount and 0 for a
                    // zero amount.
                    voteItem.setPercent((int) ((float) itemCount / (float) count * 100));

                    voteItems.add(voteItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    /**
     * 添加投票结果
     *
     * @param json
     * @return
     */
    public static Vote addBallotDataSucc(String json) {
        Vote vote = new Vote();
        try {
            JSONObject jsonObject = filterData(json);
            int count = jsonObject.getInt("count");

            JSONObject object = jsonObject.getJSONObject("vote");
            int total = object.getInt("total");
            vote.setTotal(total);

            JSONArray array = object.getJSONArray("itemList");
            if (!isEmptyJSONArray(array)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);

                for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);

                    int id = object.getInt("itemId");
                    String title = object.getString("title");
                    String image = object.getString("resourceUrl");
                    int c = object.getInt("count");
                    // Worked example: c of 3 with count 12 gives 25; because of truncation, 1 of 6
                    // gives 16 rather than 17.
                    int percent = (int) ((float) c / (float) count * 100);

                    VoteItem voteItem = new VoteItem();
                    voteItem.setItemId(id);
                    voteItem.setTitle(title);
                    voteItem.setImage(image);
                    voteItem.setCount(c);
                    voteItem.setPercent(percent);

                    voteItems.add(voteItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    /**
     * 添加投票结果
     *
     * @param json
     * @return
     *
     * 废弃
     */
    @Deprecated
    public static int addBallotData(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        int num=0;
        try {
            JSONObject jsonObject = filterData(json);
            num = jsonObject.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }

    /**
     * 直播间列表
     *
     * @param json
     * @return
     */
    public static List<Content> listLiveroom(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        List<Content> contents = null;
        try {
            contents = new ArrayList<Content>();
            JSONObject jsonObject = filterData(json);
            JSONArray array = jsonObject.getJSONArray("list");

            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content content = new Content();
                    JSONObject object = array.getJSONObject(i);
                    int id = object.getInt("id");
                    String title = object.getString("title");
                    String startTime = object.getString("startTime");
                    int state = object.getInt("status");
                    String imgUrl = object.getString("imgUrl");
                    int memberCount = object.getInt("partCount");
                    content.setId(id);
                    content.setTitle(title);
                    content.setStartTime(startTime);
                    content.setStatus(state);
                    content.setImgUrl(imgUrl);
                    content.setPartCount(memberCount);
                    content.setTypeContent(TypeContent.LIVEROOM);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return contents;
    }

/**
 * Json解析工具类
 */
    /**
     * 彩虹直播间列表解析
     */
    public static List<RainbowBean> listRainbowLiveRoom(String json, boolean isLiveModule) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<RainbowBean> rainbowBeanList = new ArrayList<>();
            JSONObject jsonChild = JsonParser.filterData(json);

            // Reading the static default here is why the system configuration should be parsed
            // before this list: until then the factory's own initial value is used.
            String defaultStyle = RainbowContentTypeFactory.LIVE_DEFAULT_STYLE;
            if (jsonChild.has("templateStyle") && jsonChild.getJSONObject("templateStyle") != null) {
                defaultStyle = jsonChild.getJSONObject("templateStyle").getString("style");
            }

            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    JSONObject childObject = ar.getJSONObject(i);
                    int id = childObject.getInt("id");
                    String title = childObject.getString("title");
                    String publishTime = childObject.getString("publishTime");
                    String startTime = childObject.getString("startTime");
                    String endTime = childObject.getString("endTime");
                    int state = childObject.getInt("status");
                    int commentCount = childObject.getInt("commentCount", 0);
                    int contentId = childObject.getInt("contentId");
                    // contentType is fixed to live room rather than read from the item.
                    int contentType = TypeContent.LIVEROOM.value();
                    String style = childObject.getString("style");
                    String source = childObject.getString("source");
                    int sourceType = childObject.getInt("sourceType");
                    int stickStatus = childObject.has("stickStatus") ? childObject.getInt("stickStatus") : 0;
                    // sourceType 2 gives 2 and any other value gives 0 for the factory.
                    int liveType = sourceType == 2 ? 2 : 0;
                    // The per-item style wins when non-empty; for example an item style of 1_4_1
                    // is kept, while an empty one takes the list's default.
                    if (TextUtils.isEmpty(style)) style = defaultStyle;

                    int liveParamType = -1;
                    if (childObject.has("liveParamType")) {
                        liveParamType = childObject.getInt("liveParamType");
                    }

                    String livePlayUrl = childObject.getString("playUrl");

                    //从工厂中获取
                    RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(
                            id, contentId, contentType, liveType, style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(publishTime);
                    rainbowBean.setSource(source);
                    rainbowBean.setCommentNum("" + commentCount);
                    rainbowBean.setItemType(style);
                    rainbowBean.setTopStickyStrTag(stickStatus == 1 ? "置顶" : "");

                    JSONArray jsonArrayImageUrl = childObject.getJSONArray("imgList");
                    List<String> urlList = new ArrayList<>();
                    if (!isEmptyJSONArray(jsonArrayImageUrl)) {
                        for (int k = 0; k < jsonArrayImageUrl.length(); k++) {
                            JSONObject resourceObject = jsonArrayImageUrl.getJSONObject(k);
                            String url = resourceObject.getString("url");
                            String bigUrl = resourceObject.getString("bigUrl");
                            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                                String imgUrl = TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl) ? "" : bigUrl) : url;
                                urlList.add(imgUrl);
                            }
                        }
                    } else {
                        String imgUrl = childObject.getString("imgUrl");
                        urlList.add(imgUrl);
                    }
                    rainbowBean.setImgList(urlList);
                    rainbowBean.setImgCount(childObject.has("imgCount") ? childObject.getInt("imgCount") : 0);

                    //直播间自特殊的
                    if (rainbowBean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) rainbowBean).setState("" + state);
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setLiveModule(isLiveModule);
                        ((RainbowLiveBean) rainbowBean).setJoinNum("" + childObject.getInt("partCount"));
                        ((RainbowLiveBean) rainbowBean).setLiveParamType(liveParamType);
                        ((RainbowLiveBean) rainbowBean).setLivePlayUrl(livePlayUrl);
                    }
                    // Only beans the factory built as RainbowLiveBean get status, times,
                    // partCount, the live-module flag and the play parameters; partCount is read
                    // without a presence check for them.
                    rainbowBeanList.add(rainbowBean);
                }
            }
            return rainbowBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 我的彩虹直播间列表解析（数据结构不同）
     */
    public static List<RainbowBean> listMyRainbowLiveList(String json, boolean isLiveModule) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<RainbowBean> rainbowBeanList = new ArrayList<>();
            JSONObject jsonChild = JsonParser.filterData(json);
            String defaultStyle = RainbowContentTypeFactory.LIVE_DEFAULT_STYLE;
            if (jsonChild.has("templateStyle") && jsonChild.getJSONObject("templateStyle") != null) {
                defaultStyle = jsonChild.getJSONObject("templateStyle").getString("style");
            }

            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    JSONObject childObject = ar.getJSONObject(i);
                    int id = childObject.getInt("id");
                    String title = childObject.getString("title");
                    String publishTime = childObject.getString("publishTime");
                    String startTime = childObject.getString("startTime");
                    String endTime = childObject.getString("endTime");
                    int state = childObject.getInt("status");
                    int commentCount = childObject.getInt("commentCount", 0);
                    int contentId = childObject.getInt("contentId");
                    int contentType = TypeContent.LIVEROOM.value();
                    String style = childObject.getString("style");
                    String source = childObject.getString("source");
                    int sourceType = childObject.getInt("sourceType");
                    int liveType = sourceType == 2 ? 2 : 0;
                    if (TextUtils.isEmpty(style)) style = defaultStyle;

                    //从工厂中获取
                    RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(
                            id, contentId, contentType, liveType, style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(publishTime);
                    rainbowBean.setSource(source);
                    rainbowBean.setCommentNum("" + commentCount);
                    rainbowBean.setItemType(style);

                    JSONArray jsonArrayImageUrl = childObject.getJSONArray("imgList");
                    List<String> urlList = new ArrayList<>();
                    if (!isEmptyJSONArray(jsonArrayImageUrl)) {
                        for (int k = 0; k < jsonArrayImageUrl.length(); k++) {
                            JSONObject resourceObject = jsonArrayImageUrl.getJSONObject(k);
                            String url = resourceObject.getString("url");
                            String bigUrl = resourceObject.getString("bigUrl");
                            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                                String imgUrl = TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl) ? "" : bigUrl) : url;
                                urlList.add(imgUrl);
                            }
                        }
                    } else {
                        // With no imgList entries, listPictureUrl becomes the single image.
                        String imgUrl = childObject.getString("listPictureUrl");
                        urlList.add(imgUrl);
                    }
                    rainbowBean.setImgList(urlList);
                    rainbowBean.setImgCount(childObject.has("imgCount") ? childObject.getInt("imgCount") : 0);

                    //直播间自特殊的
                    if (rainbowBean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) rainbowBean).setState("" + state);
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setLiveModule(isLiveModule);
                        ((RainbowLiveBean) rainbowBean).setJoinNum("" + childObject.getInt("partCount"));
                    }
                    rainbowBeanList.add(rainbowBean);
                }
            }
            return rainbowBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 直播间分类标签列表解析
     */
    public static List<Content> listLiveroomTags(String json) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<Content> listData = new ArrayList<Content>();
            JSONObject jsonChild = JsonParser.filterData(json);
            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    Content tag = new Content();
                    JSONObject childobject = ar.getJSONObject(i);
                    int id = childobject.getInt("id");
                    String label = childobject.getString("label");
                    tag.setId(id);
                    tag.setTitle(label);
                    listData.add(tag);
                }
            }
            return listData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取嘉宾信息
     */
    public static Comment getGuestInfoByGuestid(String json) {
        if (TextUtils.isEmpty(json)) return new Comment();
        try {
            Comment cm = new Comment();
            JSONObject jsonChild = JsonParser.filterData(json);
            int guestId = jsonChild.getInt("guestId");
            String guestName = jsonChild.getString("guestName");
            String roleName = jsonChild.getString("roleName");
            String description = jsonChild.getString("description");
            String guestImg = jsonChild.getString("portrait");
            cm.setMemberId(guestId);
            cm.setMemberName(guestName);
            cm.setRoleName(roleName);
            cm.setText(description);
            cm.setMemberImg(guestImg);
            return cm;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 直播间嘉宾发言内容
     */
    public static List<Comment> listGuestReviewByLiveroomid(String json) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<Comment> listData = new ArrayList<Comment>();
            JSONObject jsonChild = JsonParser.filterData(json);
            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    Comment cm = new Comment();
                    JSONObject childobject = ar.getJSONObject(i);
                    cm.setMemberId(childobject.getInt("guestId"));
                    cm.setMemberName(childobject.getString("guestName"));
                    cm.setSpeechId(childobject.getInt("speechId"));
                    cm.setMemberImg(childobject.getString("guestImgUrl"));
                    cm.setRoleName(childobject.getString("roleName"));
                    cm.setCreateTime(childobject.getString("createTime"));
                    cm.setText(childobject.getString("text"));
                    cm.setTopCount(childobject.getInt("topCount"));
                    cm.setCommentCount(childobject.getInt("speechCommentCount"));
                    JSONArray jsonarray = childobject.getJSONArray("pictureList");
                    List<String> listpicture = new ArrayList<String>();
                    // Only url is taken from each picture object; an absent or empty array gives
                    // an empty picture list rather than null.
                    if (jsonarray != null && jsonarray.length() > 0) {
                        for (int j = 0; j < jsonarray.length(); j++) {
                            JSONObject object = jsonarray.getJSONObject(j);
                            listpicture.add(object.getString("url"));
                        }
                    }
                    cm.setPictureList(listpicture);
                    cm.setVideoUrl(childobject.getString("videoUrl"));
                    cm.setVideoUrlpicture(childobject.getString("videoPictureUrl"));
                    listData.add(cm);
                }
            }
            return listData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取直播间内容
     */
    public static Content getLiveroomInfo(String json) {
        if (TextUtils.isEmpty(json)) return new Content();
        try {
            Content content = new Content();
            JSONObject object = JsonParser.filterData(json);
            content.setId(object.getInt("id"));
            content.setCode(object.getString("code"));
            content.setTitle(object.getString("title"));
            content.setStartTime(object.getString("startTime"));
            content.setStatus(object.getInt("status"));
            if (object.has("playUrlStatus"))
                content.setPlayUrlStatus(object.getInt("playUrlStatus"));
            content.setImgUrl(object.getString("imgUrl"));
            content.setPartCount(object.getInt("partCount"));
            content.setPlayCount(object.getInt("playCount"));
            // content.getStatus() holds the status just read, so the replay branch runs for status
            // 3 or 1 and the live playUrl branch runs for any other status.
            if (object.getInt("status") == 3 || content.getStatus() == 1) {
                content.setReplayType(object.getInt("replayType"));
                // Replay parsing has its own catch, which drops errors without printing them, so a
                // bad replay list leaves replayUrl unset while the rest of the room still parses.
                try {
                    JSONArray jsonarray = object.getJSONArray("replayUrl");
                    List<Content.ReplayBean> replayBeanList = new ArrayList<>();
                    if (jsonarray != null) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonObject1 = jsonarray.getJSONObject(i);
                            Content.ReplayBean replayBean = new Content.ReplayBean();
                            replayBean.setBitStreamName(jsonObject1.getString("bitStreamName"));
                            replayBean.setPlayUrl(jsonObject1.getString("playUrl"));
                            replayBeanList.add(replayBean);
                        }
                    }
                    content.setReplayUrl(replayBeanList);
                } catch (Exception e) {
                }
            } else {
                content.setRelatedVideoPlayUrl(object.getString("playUrl"));// 链接地址
            }
            content.setDescription(object.getString("description"));
            content.setIntroduction(object.getString("introductionHtml"));
            content.setShareUrl(object.getString("shareUrl"));
            content.setTypeContent(TypeContent.LIVEROOM);
            JSONArray jsonArray = object.getJSONArray("backers");
            List<Content.Backer> backers = new ArrayList<>();
            // Backers are set whenever the array is not null, so an empty array still sets an
            // empty list.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Content.Backer backer = new Content.Backer();
                    backer.setBackerThumbnail(jsonObject.getString("backerThumbnail"));
                    backer.setBackerResourceId(jsonObject.getInt("backerResourceId"));
                    backers.add(backer);
                }
                content.setBackers(backers);
            }
            // The vote and comment blocks are optional objects; when one is present, both ids
            // inside it are read without presence checks.
            JSONObject jsonObject = object.getJSONObject("vote");
            if (jsonObject != null) {
                content.setRelatedVoteId(jsonObject.getInt("relatedVoteId"));
                content.setRelatedVoteRaffleId(jsonObject.getInt("relatedVoteRaffleId"));
            }
            jsonObject = object.getJSONObject("comment");
            if (jsonObject != null) {
                content.setRelatedRaffleId(jsonObject.getInt("relatedRaffleId"));
                content.setRelatedRaffleChance(jsonObject.getInt("relatedRaffleChance"));
            }
            content.setBindRaffleId(object.getInt("bindRaffleId"));
            content.setBindRaffleForm(object.getInt("bindRaffleForm"));
            //鲜花
            boolean supportFlowers = object.getBoolean("supportFlowers");
            JSONArray arrayFlowers = object.getJSONArray("flowersOption");
            List<Flower> flowerList = new ArrayList<>();
            // Flower options keep amount as text and type and chargeType as ints, and take image
            // and title from picUrl and name; the list is set even when empty.
            if (!isEmptyJSONArray(arrayFlowers)) {
                for (int i = 0; i < arrayFlowers.length(); i++) {
                    JSONObject child = arrayFlowers.getJSONObject(i);
                    Flower flower = new Flower();
                    flower.setAmount(child.getString("amount"));
                    flower.setType(child.getInt("type"));
                    flower.setChargeType(child.getInt("chargeType"));
                    flower.setImageUrl(child.getString("picUrl"));
                    flower.setTitle(child.getString("name"));
                    flowerList.add(flower);
                }
            }
            content.setSupportFlowers(supportFlowers);
            content.setFlowersOption(flowerList);
            //打赏
            boolean supportDonation = object.getBoolean("supportDonation");
            // supportCustom and options are read from donationOption without checking that the
            // object exists.
            JSONObject jsonRewards = object.getJSONObject("donationOption");
            boolean supportCustom = jsonRewards.getBoolean("supportCustom");
            JSONArray arrayRewards = jsonRewards.getJSONArray("options");

            List<Reward> rewardList = new ArrayList<>();
            if (!isEmptyJSONArray(arrayRewards)) {
                for (int i = 0; i < arrayRewards.length(); i++) {
                    JSONObject child = arrayRewards.getJSONObject(i);
                    Reward reward = new Reward();
                    reward.setAmount(child.getString("amount"));
                    reward.setName(child.getString("name"));
                    rewardList.add(reward);
                }
            }
            content.setSupportDonation(supportDonation);
            content.setSupportCustom(supportCustom);
            content.setDonationOption(rewardList);
            //弹幕
            content.setSupportBarrage(object.getBoolean("supportBarrage"));
            content.setBarrageServerUrl(object.getString("barrageServerUrl"));
            if (object.has("checkComment"))
                content.setCheckComment(object.getInt("checkComment"));//是否需要审核评论
            if (object.has("liveParamType"))
                content.setLiveParamType(object.getInt("liveParamType"));
            content.setPayType(object.getString("payType"));
            // Camera positions come from playStreamInfo, each with label, url, default flag and
            // cover; an empty array still sets an empty list.
            JSONArray streamArray = object.getJSONArray("playStreamInfo");
            List<CameraPositionContent> playStreamInfo = new ArrayList<>();
            if (!isEmptyJSONArray(streamArray)) {
                for (int i = 0; i < streamArray.length(); i++) {
                    CameraPositionContent cameraPositionContent = new CameraPositionContent();
                    JSONObject playObject = streamArray.getJSONObject(i);
                    cameraPositionContent.setLabel(playObject.getString("label"));
                    cameraPositionContent.setUrl(playObject.getString("url"));
                    cameraPositionContent.setIsDefault(playObject.getInt("isDefault"));
                    cameraPositionContent.setCoverResourceId(playObject.getInt("coverResourceId"));
                    cameraPositionContent.setCoverResourceUrl(playObject.getString("coverResourceUrl"));
                    playStreamInfo.add(cameraPositionContent);
                }
            }
            content.setPlayStreamInfo(playStreamInfo);

            //广告推荐位
            JSONArray adArray = object.getJSONArray("ads");
            List<Ad> adList = new ArrayList<>();
            if (!isEmptyJSONArray(adArray)) {
                for (int i = 0; i < adArray.length(); i++) {
                    JSONObject adObject = adArray.getJSONObject(i);
                    Ad ad = new Ad();
                    ad.setId(adObject.getInt("adId"));
                    ad.setTitle(adObject.getString("title"));
                    ad.setTopCount(adObject.getInt("topCount"));
                    ad.setImgUrl(adObject.getString("imgUrl"));
                    ad.setShareUrl(adObject.getString("shareUlr"));
                    ad.setType(adObject.getInt("type"));
                    // link, adText and pictureFlag are optional and default to empty strings,
                    // while shareUlr and type are read without a presence check.
                    ad.setLink(adObject.has("link") ? adObject.getString("link") : "");
                    ad.setAdText(adObject.has("adText") ? adObject.getString("adText") : "");
                    ad.setPictureFlag(adObject.has("pictureFlag") ? adObject.getString("pictureFlag") : "");
                    adList.add(ad);
                }
            }
            content.setAds(adList);

            //动态tab标签
            JSONArray tabPagesArray = object.getJSONArray("tabPages");
            // Tab pages are set only when the array has entries; custom tabs are flagged as custom
            // and also carry a sort order and text.
            if (!isEmptyJSONArray(tabPagesArray)) {
                List<LiveTabBean> tabList = new ArrayList<>();
                for (int i = 0; i < tabPagesArray.length(); i++) {
                    JSONObject tabPageObject = tabPagesArray.getJSONObject(i);
                    LiveTabBean tabBean = new LiveTabBean();
                    tabBean.setTabType(tabPageObject.getInt("tabType"));
                    tabBean.setName(tabPageObject.getString("name"));
                    tabList.add(tabBean);
                }
                content.setTabPages(tabList);
            }

            //动态tab标签
            JSONArray customTabPagesArray = object.getJSONArray("customTabPages");
            if (!isEmptyJSONArray(customTabPagesArray)) {
                List<LiveTabBean> customTabList = new ArrayList<>();
                for (int i = 0; i < customTabPagesArray.length(); i++) {
                    JSONObject customTabPageObject = customTabPagesArray.getJSONObject(i);
                    LiveTabBean tabBean = new LiveTabBean();
                    tabBean.setCustom(true);
                    tabBean.setSort(customTabPageObject.getInt("sort"));
                    tabBean.setName(customTabPageObject.getString("name"));
                    tabBean.setText(customTabPageObject.getString("text"));
                    customTabList.add(tabBean);
                }
                content.setCustomTabPages(customTabList);
            }

            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 围观抽奖列表
     */
    public static List<Content> listDrawRaffle(String json) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<Content> listData = new ArrayList<Content>();
            JSONObject jsonChild = JsonParser.filterData(json);
            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    Content raffle = new Content();
                    JSONObject childobject = ar.getJSONObject(i);
                    int raffleId = childobject.getInt("id");
                    String raffleName = childobject.getString("raffleName");
                    String startDate = childobject.getString("startDate");
                    String endDate = childobject.getString("endDate");
                    int raffleType = childobject.getInt("raffleType");
                    int raffleForm = childobject.getInt("raffleForm");
                    int nodeUserId = childobject.getInt("nodeUserId");
                    String nodeCode = childobject.getString("nodeCode");
                    int resourceId = childobject.getInt("resourceId");
                    String resourceUrl = childobject.getString("resourceUrl");
                    int backgroundMusicId = childobject.getInt("backgroundMusicId");
                    String subhead = childobject.getString("subhead");
                    String details = childobject.getString("details");
                    int status = childobject.getInt("status");

                    raffle.setId(raffleId);
                    raffle.setTitle(raffleName);
                    raffle.setStartTime(startDate);
                    raffle.setEndDate(endDate);
                    raffle.setRaffleType(raffleType);
                    raffle.setRaffleForm(raffleForm);
                    raffle.setNodeUserId(nodeUserId);
                    raffle.setNodeCode(nodeCode);
                    raffle.setResourceId(resourceId);
                    raffle.setResourceUrl(resourceUrl);
                    raffle.setBackgroundMusicId(backgroundMusicId);
                    raffle.setSubtitle(subhead);
                    raffle.setDetails(details);
                    raffle.setStatus(status);
                    raffle.setTypeContent(TypeContent.LOTTERY);
                    raffle.setLottery_type(1);
                    listData.add(raffle);
                }
            }
            return listData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 抽奖详情
     */
    @Deprecated
    public static Content getDrawRaffleItem(String json) {

        try {
            Content raffle = new Content();
            JSONObject data = JsonParser.filterData(json);
            int id = data.getInt("id");
            raffle.setId(id);
            raffle.setContentId(id);
            raffle.setTitle(data.getString("raffleName"));
            raffle.setStartTime(data.getString("startDate"));
            raffle.setEndDate(data.getString("endDate"));
            raffle.setRaffleType(data.getInt("raffleType"));
            raffle.setRaffleForm(data.getInt("raffleForm"));
            raffle.setNodeUserId(data.getInt("nodeUserId"));
            raffle.setNodeCode(data.getString("nodeCode"));
            raffle.setResourceId(data.getInt("resourceId"));
            raffle.setResourceUrl(data.getString("resourceUrl"));
            raffle.setBackgroundMusicId(data.getInt("backgroundMusicId"));
            raffle.setSubtitle(data.getString("subhead"));
            raffle.setDetails(data.getString("details"));
            raffle.setStatus(data.getInt("status"));
            return raffle;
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
            // The coins value is stored as the award number.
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
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {

            List<Content> list = new ArrayList<>();
            JSONObject data = JsonParser.filterData(json);
            JSONArray jsonArray = data.getJSONArray("awards");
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
                Content content = new Content();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int id = jsonObject.getInt("id");
                int contentid = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");
                String summary = jsonObject.getString("summary");
                String appPublishTime = jsonObject.getString("appPublishTime");
                content.setContentType(contentType);
                content.setId(id);
                content.setContentId(contentid);
                content.setTitle(title);
                content.setSummary(summary);
                content.setPublishTime(appPublishTime);
                String imgListJson = jsonObject.getJSONArray("imgList").toString();
                content.setImages(parseImgList(imgListJson));
                list.add(content);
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
                // status is read as text here, unlike the other rainbow parsers, which read it as
                // an int.
                String status = jsonObject.getString("status");
                String source = jsonObject.getString("source");
                String mode = jsonObject.getString("style");
                String summary = jsonObject.getString("summary");
                String appPublishTime = jsonObject.getString("appPublishTime");
                int commentNum = jsonObject.getInt("commentCount", 0);

                // sourceType 2 is kept and any other value becomes 0.
                int sourceType = jsonObject.getInt("sourceType");
                int type = 0;
                if (sourceType == 2) {
                    type = 2;
                }

                // The plain id is passed as the factory's first id for every hit, whatever the
                // source type.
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
                        String imgUrl = TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl) ? "" : bigUrl) : url;
                        urlList.add(imgUrl);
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
                    ((RainbowLiveBean) rainbowBean).setState(jsonObject.getString("" + status));
                    ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                    ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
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

                // Example: a live-room hit with id 5 and contentId 42 is built with 42 as its
                // first id, while a news hit with the same numbers uses 5.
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
                        String imgUrl = TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl) ? "" : bigUrl) : url;
                        urlList.add(imgUrl);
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
                    // liveParamType falls back to 0 here, not -1 as in the column and carousel
                    // parsers.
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

                // The caller's search text is stored on every bean through setmHighlightText
                // before it is added.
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
                Content content = new Content();
                content.setTitle(jsonObject.getString("word"));
                list.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds a video detail Content: base fields, segments each holding its bit-stream URLs,
     * related items and display flags from templateStyle. Returns a non-null Content even for
     * empty input or parse errors.
     */
    public static Content getVideoContentById(String json) {

        Content nodeContent = new Content();
        if (TextUtils.isEmpty(json)) {
            return nodeContent;
        }
        try {
            JSONObject data = JsonParser.filterData(json);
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
            // The type is set to VIDEO whatever contentType says.
            nodeContent.setTypeContent(TypeContent.VIDEO);
            nodeContent.setPoints(data.getInt("points"));

            JSONArray videoList = data.getJSONArray("videoList");
            List<Segment> segments = new ArrayList<>();
            if (!isEmptyJSONArray(videoList)) {
                for (int i = 0; i < videoList.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject jsonObject = videoList.getJSONObject(i);
                    String title = jsonObject.getString("title");
                    // Each segment gets its streams, one per bitStreamName; a segment with no
                    // playUrls gets an empty stream list rather than null.
                    JSONArray playUrls = jsonObject.getJSONArray("playUrls");
                    List<Stream> streams = new ArrayList<>();
                    if (!isEmptyJSONArray(playUrls)) {
                        for (int j = 0; j < playUrls.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject playUrl = playUrls.getJSONObject(j);
                            stream.setBitStreamName(playUrl.getString("bitStreamName"));
                            stream.setPlayUrl(playUrl.getString("playUrl"));
                            streams.add(stream);
                        }
                    }
                    segment.setTitle(title);
                    segment.setStreamList(streams);
                    segments.add(segment);
                }
            }
            nodeContent.setSegments(segments);

            JSONArray relatedList = data.getJSONArray("relatedList");
            List<Content> relatedContents = new ArrayList<>();
            if (!isEmptyJSONArray(relatedList)) {
                for (int i = 0; i < relatedList.length(); i++) {
                    Content related = new Content();
                    JSONObject relatedJson = relatedList.getJSONObject(i);

                    related.setContentType(relatedJson.getInt("contentType"));
                    related.setId(relatedJson.getInt("id"));
                    related.setContentId(relatedJson.getInt("contentId"));
                    related.setTitle(relatedJson.getString("title"));
                    related.setDuration(relatedJson.getString("duration"));
                    related.setPublishTime(relatedJson.getString("publishTime"));
                    related.setPlayCount(relatedJson.getInt("playCount"));
                    related.setImgUrl(relatedJson.getString("imgUrl"));
                    related.setFromFlag(relatedJson.getInt("fromFlag"));

                    relatedContents.add(related);
                }
            }

            nodeContent.setRelatedContents(relatedContents);

            JSONObject templateStyleJson = data.getJSONObject("templateStyle");
            // The flag block runs whenever the style object's text is non-empty, and an empty
            // object still passes because its text is {}.
            if (!TextUtils.isEmpty(templateStyleJson.toString())) {
                TemplateStyle templateStyle = new TemplateStyle();
                templateStyle.setIsDisplayCollection(templateStyleJson.getBoolean("isDisplayCollection"));
                templateStyle.setIsDisplayShare(templateStyleJson.getBoolean("isDisplayShare"));
                templateStyle.setIsSupportComment(templateStyleJson.getBoolean("isSupportComment"));
                templateStyle.setIsSupportRelatedVideo(templateStyleJson.getBoolean("isSupportRelatedVideo"));
                templateStyle.setIsSupportDescription(templateStyleJson.getBoolean("isSupportDescription"));
                nodeContent.setTemplateStyle(templateStyle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return nodeContent;
    }

	/**
	 * Parses a body with no data wrapper into one channel list: videoList entries first with type
	 * 1, then audioList entries with type 2. Empty input returns an empty list.
	 */
	public static ArrayList<Channel> listChannel(String strjson) {
		ArrayList<Channel> chanelList = new ArrayList<Channel>();
		if (TextUtils.isEmpty(strjson)) {
			return chanelList;
		}

		try {
			// 1\ 视频直播； 2\ 音频直播
			JSONObject object = new JSONObject(strjson);
			// Both arrays are fetched before either is parsed. parserChannelList catches its own
			// errors, so a bad video entry ends the video part but audio entries are still
			// appended.
			JSONArray videoList = object.getJSONArray("videoList");
			JSONArray audiolist = object.getJSONArray("audioList");
			chanelList = parserChannelList(videoList, chanelList, 1);
			return parserChannelList(audiolist, chanelList, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chanelList;
	}

	/**
	 * Appends channels from the array to the given list and returns that same list. Each channel
	 * gets the current programme name, the next programme as a Program with name and start time,
	 * and the given type. An error stops the loop but keeps what was already appended.
	 */
	public static ArrayList<Channel> parserChannelList(JSONArray videoList,
			ArrayList<Channel> chanelList, int type) {
		try {
			if(!isEmptyJSONArray(videoList))
			for (int i = 0; i < videoList.length(); i++) {
				Channel chanel = new Channel();
				JSONObject channelJson = videoList.getJSONObject(i);
				int channelId = channelJson.getInt("id");
				String channelName = channelJson.getString("name");
				String imageUrl = channelJson.getString("imageUrl");
				String currentProgram = channelJson.getString("currentProgram");

				String nextName = channelJson.getString("nextProgram");
				String nextTime = channelJson.getString("nextTime");

				chanel.setChannel_id(channelId);
				chanel.setChannel_name(channelName);
				chanel.setChanne_img(imageUrl);

				chanel.setPlay_name(currentProgram);
				
				Program nextProgram = new Program();
				nextProgram.setName(nextName);
				nextProgram.setStartTime(nextTime);
				chanel.setNext_program(nextProgram);

				chanel.setChanneType(type);
				chanelList.add(chanel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chanelList;
	}

	/**
	 * Reads one channel from a body with no data wrapper, together with its stream list; stream
	 * names come from displayName and URLs from streamURL. Returns a non-null Channel even on
	 * failure.
	 */
	public static Channel getChannelInfo(String result) {
		Channel chanel = new Channel();
		if (TextUtils.isEmpty(result)) {
			return chanel;
		}

		try {
			JSONObject object = new JSONObject(result);
			int channelId = object.getInt("id");
			String channelName = object.getString("name");
			String currentProgram = object.getString("currentProgram");
			String sharUrl = object.getString("amcShareUrl");
			JSONArray streamlist = object.getJSONArray("streamList");
			List<Stream> streams = new ArrayList<Stream>();
			if(!isEmptyJSONArray(streamlist))
			for (int i = 0; i < streamlist.length(); i++) {
				JSONObject streamJson = streamlist.getJSONObject(i);
				Stream stream = new Stream();
				stream.setBitStreamName(streamJson.getString("displayName"));
				stream.setIsdefault(streamJson.getBoolean("isdefault"));
				stream.setPlayUrl(streamJson.getString("streamURL"));
				streams.add(stream);
			}

			chanel.setCommentCount(object.getInt("commentCount"));
			chanel.setPlay_name(currentProgram);
			chanel.setChannel_name(channelName);
			chanel.setChannel_id(channelId);
			chanel.setChannel_share(sharUrl);
			chanel.setBitStreams(streams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chanel;
	}

	/**
	 * Reads one day's programmes from a body with no data wrapper. Empty input returns null;
	 * otherwise a list is returned, partial after an error.
	 */
	public static List<Program> getOneDayScheduleByChannelid(String result) {
		List<Program> plan = new ArrayList<Program>();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(result);
			int id = object.getInt("id");
			@SuppressWarnings("unused")
			String date = object.getString("date");
			// This single Channel carries only the id and is shared by every Program built in this
			// call.
			Channel chanel = new Channel();
			chanel.setChannel_id(id);
			JSONArray programList = object.getJSONArray("programList");
			if(!isEmptyJSONArray(programList))
			for (int i = 0; i < programList.length(); i++) {
				Program pro = new Program();
				JSONObject programJson = programList.getJSONObject(i);
				String startTime = programJson.getString("startTime");
				String name = programJson.getString("name");
				String programID = programJson.getString("programid");
				String localProgramID = programJson.getString("localProgramID");
				String params = programJson.getString("params");
				String mobileParams = programJson.getString("mobileParams");
				TextUtils.isEmpty(mobileParams);
				String countParams = programJson.getString("countParams");
				String duration = programJson.getString("duration");

				pro.setStartTime(startTime);
				pro.setName(name);
				pro.setProgramid(programID);
				pro.setLocalProgramID(localProgramID);
				pro.setMobileParams(mobileParams);
				pro.setCountParams(countParams);
				pro.setParams(params);
				pro.setDuration(duration);
				pro.setChannel(chanel);
				plan.add(pro);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return plan;
	}

	/**
	 * 解析节目信息及其回放地址
	 */
	public static Program getProgramInfo(String result) {
		Program pro = new Program();
		if (TextUtils.isEmpty(result)) {
			return pro;
		}
		try {
			JSONObject object = new JSONObject(result);
			String name = object.getString("name");
			JSONArray streamlist = object.getJSONArray("streamList");

			List<Stream> streams = new ArrayList<Stream>();
			if(!isEmptyJSONArray(streamlist))
			for (int i = 0; i < streamlist.length(); i++) {
				JSONObject streamJson = streamlist.getJSONObject(i);
				Stream stream = new Stream();
				stream.setBitStreamName(streamJson.getString("displayName"));
				// The URL key here is streamUrl, while getChannelInfo reads streamURL.
				stream.setPlayUrl(streamJson.getString("streamUrl"));
				streams.add(stream);
			}

			pro.setName(name);
			pro.setStreamList(streams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pro;
	}

	/**
	 * Reads data.list into points records holding content, score and created time; empty input
	 * returns null, otherwise a list, partial after a JSONException.
	 */
	public static List<Integral> getIntegralData(String result) {
		List<Integral> data = new ArrayList<Integral>();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject object = filterData(result);
			JSONArray array = object.getJSONArray("list");
			if(!isEmptyJSONArray(array))
			for (int i = 0; i < array.length(); i++) {
				Integral integral = new Integral();
				JSONObject obj = array.getJSONObject(i);
				String conent = obj.getString("content");
				String score = obj.getString("score");
				String creation_time = obj.getString("createdTime");

				integral.setContent(conent);
				integral.setCreation_time(creation_time);
				integral.setScore(score);
				data.add(integral);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Reads data.list sign-in times into UserBookInData; empty input returns null, otherwise a
	 * list, partial after a JSONException.
	 */
	public static List<UserBookInData> getUserBookInData(String result) {
		List<UserBookInData> data = new ArrayList<UserBookInData>();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject object = filterData(result);
			JSONArray array = object.getJSONArray("list");
			if(!isEmptyJSONArray(array))
			for (int i = 0; i < array.length(); i++) {
				UserBookInData bookIn = new UserBookInData();
				JSONObject obj = array.getJSONObject(i);
				String signtime = obj.getString("signtime");

				bookIn.setSigntime(signtime);
				data.add(bookIn);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Reads an activity page: total, page number and count, then each activity with its sponsor
	 * links. Empty input returns null. On a JSONException the Huodong is returned as far as it was
	 * filled, and the activity list is set only if every activity parsed.
	 */
	public static Huodong getHuodongData(String result) {
		Huodong data = new Huodong();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject object = filterData(result);
			int total = object.getInt("total");
			int pageNo = object.getInt("pageNo");
			int count = object.getInt("count");

			data.setTotal(total);
			data.setPageNo(pageNo);
			data.setCount(count);

			JSONArray activityList = object.getJSONArray("activityList");
			List<HuodongListItem> datalist = new ArrayList<HuodongListItem>();
			for (int i = 0; i < activityList.length(); i++) {
				HuodongListItem huodong = new HuodongListItem();
				JSONObject obj = activityList.getJSONObject(i);
				int id = obj.getInt("id");
				String activityName = obj.getString("activityName");
				String startTime = obj.getString("startTime");
				String endTime = obj.getString("endTime");
				String subject = obj.getString("subject");
				String form = obj.getString("form");

				String pictureUrl = obj.getString("pictureUrl");
				String status = obj.getString("status");
				String description = obj.getString("description");
				String address = obj.getString("address");
				String city = obj.getString("city");

				int participantsNumber = obj.getInt("participantsNumber");
				String shareUrl = obj.getString("shareUrl");

				huodong.setActivityName(activityName);
				huodong.setId(id);
				huodong.setStartTime(startTime);
				huodong.setEndTime(endTime);
				huodong.setSubject(subject);
				huodong.setForm(form);
				huodong.setPictureUrl(pictureUrl);
				huodong.setStatus(status);
				huodong.setDescription(description);
				huodong.setAddress(address);
				huodong.setCity(city);
				huodong.setParticipantsNumber(participantsNumber);
				huodong.setShareUrl(shareUrl);

				// sponsorUrlList
				JSONArray sponsorUrlList = obj.getJSONArray("sponsorUrlList");
				List<SponsorUrlListItem> listitem = new ArrayList<SponsorUrlListItem>();
				for (int j = 0; j < sponsorUrlList.length(); j++) {
					SponsorUrlListItem item = new SponsorUrlListItem();
					JSONObject sponsorJson = sponsorUrlList.getJSONObject(j);
					String sponsor = sponsorJson.getString("sponsor");
					String linkAddress = sponsorJson.getString("linkAddress");

					item.setSponsor(sponsor);
					item.setLinkAddress(linkAddress);
					listitem.add(item);
				}
				huodong.setSponsorUrlList(listitem);
				datalist.add(huodong);
			}
			data.setActivityList(datalist);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 用户中心的活动
	 */
	public static List<HuodongListItem> getHuodongDataFromUserCenter(
			String result) {
		try {
			if (TextUtils.isEmpty(result)) {
				return null;
			}
			JSONObject object = filterData(result);
			JSONArray activityList = object.getJSONArray("list");
			List<HuodongListItem> datalist = new ArrayList<HuodongListItem>();
			for (int i = 0; i < activityList.length(); i++) {
				HuodongListItem huodong = new HuodongListItem();
				JSONObject obj = activityList.getJSONObject(i);
				int id = obj.getInt("id");
				String activityName = obj.getString("activityName");
				// activityTime 形如 "开始~结束"
				String activityTime = obj.getString("activityTime");

				// activityTime is split at the first '~', so "a~b~c" gives start "a" and end "b~c".
				// A value without '~' gives the whole value as start and "" as end.
				int spcars = activityTime.indexOf('~');
				String startTime = spcars < 0 ? activityTime : activityTime.substring(0, spcars);
				String endTime = spcars < 0 ? "" : activityTime.substring(spcars + 1);

				String status = obj.getString("status");
				int checkStatus = obj.getInt("checkStatus");
				String pictureUrl = obj.getString("pictureUrl");
				huodong.setActivityName(activityName);
				huodong.setId(id);
				huodong.setStartTime(startTime);
				huodong.setEndTime(endTime);
				huodong.setPictureUrl(pictureUrl);
				huodong.setStatus(status);
				huodong.setCheckStatus(checkStatus);
				datalist.add(huodong);
			}
			return datalist;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds an activity detail: flags for applying, signing up and voting, raffle ids, sponsors,
	 * backers, organizers, advert videos and the vote. Empty input returns null; a JSONException
	 * returns the object filled so far.
	 */
	public static HuodongDetail getHuodongDetailData(String result) {
		HuodongDetail data = new HuodongDetail();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject object = filterData(result);
			int id = object.getInt("id");
			String activityName = object.getString("activityName");
			int applyCount = object.getInt("applyCount");
			String startTime = object.getString("startTime");
			String endTime = object.getString("endTime");
			String subject = object.getString("subject");
			String form = object.getString("form");
			String address = object.getString("address");
			double longitude = object.getDouble("longitude");
			double latitude = object.getDouble("latitude");
			String pictureUrl = object.getString("pictureUrl");
			String shareUrl = object.getString("shareUrl");
			String status = object.getString("status");
			String description = object.getString("description");

			// isSupportApply：是否需要报名
			boolean isSupportApply = object.getBoolean("isSupportApply");
			boolean isSupportSignUp = object.getBoolean("isSupportSignUp");
			boolean isApplyValid = object.getBoolean("isApplyValid");
			boolean isVoteValid = object.getBoolean("isVoteValid");
			int applyType = object.getInt("applyType");
			// applyFormType falls back to 2 when absent.
			int applyFormType = object.getInt("applyFormType", 2);
			String liveRoomId = object.getString("liveRoomId");
			int signUpRaffleId = object.getInt("signUpRaffleId");
			int applyRaffleId = object.getInt("applyRaffleId");
			int applyRaffleTimes = object.getInt("applyRaffleTimes");

			// 活动详情
			String activityDetail = object.getString("activityDetail");
			int relatedSignedRaffleId = object
					.getInt("relatedSignedRaffleId");
			int raffleId = object.getInt("raffleId");
			int raffleForm = object.getInt("raffleForm");
			int isMultiselect = object.getInt("isMultiselect");
			int multiselectNumber = object.getInt("multiselectNumber");
			int voteTimes = object.getInt("voteTimes");

			data.setId(id);
			data.setActivityName(activityName);
			data.setApplyCount(applyCount);
			data.setStartTime(startTime);
			data.setEndTime(endTime);
			data.setSubject(subject);
			data.setForm(form);
			data.setAddress(address);
			data.setLongitude(longitude);
			data.setLatitude(latitude);
			data.setPictureUrl(pictureUrl);
			data.setShareUrl(shareUrl);
			data.setStatus(status);
			data.setDescription(description);
			data.setIsNeedApply(isSupportApply);
			data.setIsSupportSignUp(isSupportSignUp);
			data.setIsApplyValid(isApplyValid);
			data.setIsVoteValid(isVoteValid);
			data.setApplyFormType(applyFormType);
			// applyType 1 or 3 sets the live sign-up flag; any other value, such as 2, clears it.
			if (applyType == 1 || applyType == 3)
				data.setIsLiveSignUp(true);
			else
				data.setIsLiveSignUp(false);

			data.setApplyFormType(applyFormType);
			data.setLiveRoomId(liveRoomId);

			data.setRelatedSignedRaffleId(relatedSignedRaffleId);
			data.setRaffleId(raffleId);
			data.setRaffleForm(raffleForm);

			data.setSignUpRaffleId(signUpRaffleId);
			data.setApplyRaffleId(applyRaffleId);
			data.setApplyRaffleTimes(applyRaffleTimes);
			data.setActivityDetail(activityDetail);

			data.setIsMultiselect(isMultiselect);
			data.setMultiselectNumber(multiselectNumber);

			data.setVoteTimes(voteTimes);
			// sponsorUrlList
			JSONArray sponsorUrlList = object.getJSONArray("sponsorUrlList");
			List<SponsorUrlListItem> listitem = new ArrayList<SponsorUrlListItem>();
			// Sponsor entries here use sponsorName and sponsorURL, unlike getHuodongData, which
			// reads sponsor and linkAddress.
			for (int j = 0; j < sponsorUrlList.length(); j++) {
				SponsorUrlListItem item = new SponsorUrlListItem();
				JSONObject sponsorJson = sponsorUrlList.getJSONObject(j);

				int sponsor_id = sponsorJson.getInt("id");
				String sponsor = sponsorJson.getString("sponsorName");
				String linkAddress = sponsorJson.getString("sponsorURL");
				String sponsorThumbnail = sponsorJson.getString("sponsorThumbnail");
				int sponsorResourceId = sponsorJson.getInt("sponsorResourceId");

				item.setId(sponsor_id);
				item.setSponsor(sponsor);
				item.setLinkAddress(linkAddress);
				item.setSponsorResourceId(sponsorResourceId);
				item.setSponsorThumbnail(sponsorThumbnail);
				listitem.add(item);
			}
			data.setSponsorUrlList(listitem);

			// 主办方
			JSONArray listBackers = object.getJSONArray("backers");
			List<BackerItem> listbacker = new ArrayList<BackerItem>();
			// Backers and organizers share one shape under different key prefixes, and each list
			// is set even when it is empty.
			for (int k = 0; k < listBackers.length(); k++) {
				BackerItem item = new BackerItem();
				JSONObject backerobj = listBackers.getJSONObject(k);
				int backid = backerobj.getInt("id");
				String backname = backerobj.getString("backerName");
				String backerUrl = backerobj.getString("backerURL");
				int backerResourceId = backerobj.getInt("backerResourceId");
				String backerThumbnail = backerobj.getString("backerThumbnail");

				item.setId(backid);
				item.setBackerName(backname);
				item.setBackerURL(backerUrl);
				item.setBackerResourceId(backerResourceId);
				item.setBackerThumbnail(backerThumbnail);
				listbacker.add(item);
			}
			data.setBackers(listbacker);

			// 承办方
			JSONArray organizerlist = object.getJSONArray("organizers");
			List<Organizers> olist = new ArrayList<Organizers>();
			for (int k = 0; k < organizerlist.length(); k++) {
				Organizers item = new Organizers();
				JSONObject backerobj = organizerlist.getJSONObject(k);
				int backid = backerobj.getInt("id");
				String backname = backerobj.getString("organizerName");
				String backerUrl = backerobj.getString("organizerURL");
				int backerResourceId = backerobj.getInt("organizerResourceId");
				String backerThumbnail = backerobj
						.getString("organizerThumbnail");

				item.setId(backid);
				item.setOrganizerName(backname);
				item.setOrganizerURL(backerUrl);
				item.setOrganizerResourceId(backerResourceId);
				item.setOrganizerThumbnail(backerThumbnail);
				olist.add(item);
			}
			data.setOrganizers(olist);

			// 广告视频
			JSONArray adVideoList = object.getJSONArray("adVideo");
			List<AdVideoItem> videolist = new ArrayList<AdVideoItem>();
			// Advert videos keep resource id, URL, transcode status and cover URL.
			for (int adidex = 0; adidex < adVideoList.length(); adidex++) {
				AdVideoItem item = new AdVideoItem();
				JSONObject videojson = adVideoList.getJSONObject(adidex);

				int resourceId = videojson.getInt("resourceId");
				String url = videojson.getString("url");
				int transcodeStatus = videojson.getInt("transcodeStatus");
				String coverUrl = videojson.getString("coverUrl");

				item.setResourceId(resourceId);
				item.setUrl(url);
				item.setTranscodeStatus(transcodeStatus);
				item.setCoverUrl(coverUrl);

				videolist.add(item);
			}
			data.setAdVideo(videolist);

			// 投票
			JSONObject votejson = object.getJSONObject("vote");
			HuodongVote vote = new HuodongVote();
			vote.setVoteId(votejson.getInt("voteId"));
			vote.setVoteRaffleId(votejson.getInt("voteRaffleId"));
			data.setVote(vote);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Reads one sign-up entry with its custom form answers. customType 1 to 3 carry a text value,
	 * 4 a list of strings and 5 a list of uploaded files with size and transcode status; other
	 * types get no value. Empty input or a JSONException returns null.
	 */
	public static ContentDetailBean getHuodongJoinlistItemDetail(String data) {
		ContentDetailBean bean = new ContentDetailBean();

		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			JSONObject object = filterData(data);
			int id = object.getInt("id");
			int memberId = object.getInt("memberId");
			int topTimes = object.getInt("topTimes");
			String title = object.getString("title");
			String profile = object.getString("profile");
			String applyTime = object.getString("applyTime");
			String memberNickName = object.getString("memberNickName");
			String memberProfile = object.getString("memberProfile");

			bean.setId(id);
			bean.setMemberId(memberId);
			bean.setTopTimes(topTimes);
			bean.setTitle(title);
			bean.setProfile(profile);
			bean.setApplyTime(applyTime);
			bean.setMemberNickName(memberNickName);
			bean.setMemberProfile(memberProfile);

			JSONArray customarr = object.getJSONArray("custom");

			List<CustomeItem> list = new ArrayList<CustomeItem>();

			for (int i = 0; i < customarr.length(); i++) {
				JSONObject itemObject = customarr.getJSONObject(i);
				CustomeItem itembean = new CustomeItem();
				int customType = itemObject.getInt("customType");
				String customUUID = itemObject.getString("customUUID");
				String displayName = itemObject.getString("displayName");

				List<String> valuestr = new ArrayList<String>();
				// Both value lists are created for every field, but only the one that matches
				// customType is passed to setValue.
				List<CustomeItemFile> valuefile = new ArrayList<CustomeItemFile>();

				// 1、2、3：文本值；4：字符串数组；5：文件列表
				if (1 == customType
						|| 2 == customType
						|| 3 == customType) {

					String value = itemObject.getString("value");
					itembean.setValue(value);
				} else if (4 == customType) {
					JSONArray valuearr = itemObject.getJSONArray("value");

					for (int j = 0; j < valuearr.length(); j++) {
						valuestr.add(valuearr.getString(j));
					}
					itembean.setValue(valuestr);
				} else if (5 == customType) {
					JSONArray filearr = itemObject.getJSONArray("value");
					for (int k = 0; k < filearr.length(); k++) {
						CustomeItemFile itemfile = new CustomeItemFile();
						JSONObject fobj = filearr.getJSONObject(k);
						int resourceId = fobj.getInt("resourceId");
						int transcodeStatus = fobj.getInt("transcodeStatus");
						String url = fobj.getString("url");
						String coverUrl = fobj.getStringHuodong("coverUrl");
						int videoWidth = fobj.getInt("videoWidth");
						int videoHeight = fobj.getInt("videoHeight");
						itemfile.setVideoWidth(videoWidth);
						itemfile.setVideoHeight(videoHeight);
						itemfile.setResourceId(resourceId);
						itemfile.setTranscodeStatus(transcodeStatus);
						itemfile.setUrl(url);
						itemfile.setCoverUrl(coverUrl);

						valuefile.add(itemfile);
					}
					itembean.setValue(valuefile);
				}

				itembean.setCustomUUID(customUUID);
				itembean.setDisplayName(displayName);
				itembean.setCustomType(customType);
				list.add(itembean);
			}
			bean.setCustom(list);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return bean;
	}

	/**
	 * Reads the top-level keywords array of a body with no data wrapper. Empty input returns null,
	 * otherwise a list. A non-string element raises ClassCastException, which the JSONException
	 * handler does not catch, so it reaches the caller.
	 */
	public static List<String> listKeyword(String result) {
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		List<String> keywords = new ArrayList<String>();
		try {
			JSONObject json = new JSONObject(result);
			JSONArray jsonArray = json.getJSONArray("keywords");
			for (int i = 0; i < jsonArray.length(); i++) {
				keywords.add((String) jsonArray.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return keywords;
	}

    /**
     * Reads the top-level category array; a missing id becomes 0 and a missing name null. Empty
     * input returns null, otherwise a list, partial after a JSONException.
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
                if (!TextUtils.isEmpty(commentTime)) {
                    // commentTime is parsed as a long and formatted by Utils.formatData; an empty
                    // time leaves createTime unset, and a non-numeric one throws
                    // NumberFormatException, which this method does not catch.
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

    /**
     * Reads upload server settings into a SparseArray keyed 2 for video and 1 for pictures. Empty
     * input returns null, and an exception returns the array with whatever keys were already put.
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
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
                // A config is created only when serverIp is non-empty and port is non-zero; for
                // example port 0 leaves it null.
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
                    picConfig = new SocketConfig(picIp, picPort, 1);
                }
            }
            // Both keys are put even when their config is null, so after a successful parse get(2)
            // and get(1) return either a config or null.
            configs.put(2, videoConfig);
            configs.put(1, picConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configs;
    }

    /**
     * Returns data.result as text, or "0" when parsing throws JSONException.
     */
    public static String getResultCode(String jsonStr) {
        String result = "0";
        try {
            JSONObject j = filterData(jsonStr);
            result = j.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns data.daffleForm, or "1" after a JSONException.
     */
    public static String getResultDaffleForm(String jsonStr) {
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
     * Like getResultCode, but reads result from the top level of a body with no data wrapper.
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

            // Bound platforms are replaced only when the array has entries, so an empty array
            // leaves any platform list already on the singleton; entries whose platformFlag
            // parseValue does not recognise are skipped.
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
     * @Description: 第三方登录
     */
    public static User thirdPlatformLogin(String jsonStr) {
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
     * Returns the suc value nested inside data; empty input or any exception returns 0.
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
        List<Category> list = null;
        JSONObject j = null;
        JSONObject childJson = null;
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
                    category.setCommodityCount(j.getInt("commodityTotal"));
                    JSONArray childArray = j.getJSONArray("children");
                    List<Category> childList = new ArrayList<Category>();
                    if (!isEmptyJSONArray(childArray)) {
                        for (int k = 0; k < childArray.length(); k++) {
                            childJson = childArray.getJSONObject(k);
                            Category childCategory = new Category();
                            childCategory.setId(childJson.getInt("id"));
                            childCategory.setName(childJson.getString("name"));
                            childCategory.setCommodityCount(childJson.getInt("commodityCount"));
                            childList.add(childCategory);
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
        if (TextUtils.isEmpty(jsonStr)) {
            return new Product();
        }
        Product product = new Product();
        JSONArray jsonArray = null;
        JSONObject j;
        try {
            j = filterData(jsonStr);
            product.setName(j.getString("name"));
            jsonArray = j.getJSONArray("pics");
            List<String> pics = new ArrayList<String>();
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    pics.add(jsonArray.getJSONObject(i).getString("picUrl"));
                }
            }
            // The restriction fields are read before any of the setters below, so if one of them
            // fails, only the name has been set on the product.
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


    /**
     * Same as the style overload, but stores templateStyle.theme in the style field.
     */
    public static TemplateStyle getTemplateTheme(String json) {
        if (TextUtils.isEmpty(json)) {
            return new TemplateStyle();
        }
        try {
            TemplateStyle style = new TemplateStyle();
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONObject templateStyle = jsonObject.getJSONObject("templateStyle");
            String theme = templateStyle.getString("theme");
            style.setStyle(theme);
            return style;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 专题栏目解析
     */
    public static Special listContentClassifyBySpecialId(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Special special = new Special();
        List<Column> columns = new ArrayList<>();
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            String bigResouceUrl = jsonObject.getString("bigResouceUrl");
            String title = jsonObject.getString("title");
            String introduction = jsonObject.getString("introduction");
            String shareUlr = jsonObject.getString("shareUlr");
            JSONArray subject = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(subject)) {
                for (int i = 0; i < subject.length(); i++) {
                    JSONObject sub = subject.getJSONObject(i);
                    int id = sub.getInt("id");
                    String name = sub.getString("name");
                    Column column = new Column();
                    column.setId(id);
                    column.setName(name);
                    columns.add(column);
                }
            }
            special.setImgUrl(bigResouceUrl);
            special.setTitle(title);
            special.setSummary(introduction);
            special.setShareUrl(shareUlr);
            special.setColumns(columns);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }


    /**
     * 专题内容列表
     */
    public static List<RainbowBean> listSpecialContentsByContentClassifyId(String json, int contentClassifyId) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<RainbowBean> rainbowBeans = null;
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray subject = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(subject)) {
                return null;
            }
            rainbowBeans = new ArrayList<>();
            for (int i = 0; i < subject.length(); i++) {
                JSONObject sub = subject.getJSONObject(i);
                int subjectID = sub.getInt("originalId");
                int id = sub.getInt("id");
                String appPublishedTime = sub.getString("appPublishedTime");
                String title = sub.getString("title");
                String listThumbnail = sub.getString("listThumbnail");
                int contentType = sub.getInt("contentType");
                int hits = sub.getInt("hits");
                String source = sub.getString("source");
                String appauthor = "";
                if (sub.has("city")) {
                    appauthor = sub.getString("city");
                }
                String shareUrl = "";
                if (sub.has("shareUrl")) {
                    shareUrl = sub.getString("shareUrl");
                }
                int status = 0;
                if (sub.has("status")) {
                    status = sub.getInt("status");
                }
                int participantsNumber = 0;
                if (sub.has("participantsNumber")) {
                    participantsNumber = sub.getInt("participantsNumber");
                }
                String createdTime = "";
                if (sub.has("createdTime")) {
                    createdTime = sub.getString("createdTime");
                }
                String startTime = "";
                if (sub.has("startTime")) {
                    startTime = sub.getString("startTime");
                }
                String endTime = "";
                if (sub.has("endTime")) {
                    endTime = sub.getString("endTime");
                }
                String duration = "";
                if (sub.has("duration")) {
                    duration = sub.getString("duration");
                }
                int topCount = 0;
                if (sub.has("topCount")) {
                    topCount = sub.getInt("topCount");
                }
                int imgCount = 0;
                if (sub.has("imgCount")) {
                    imgCount = sub.getInt("imgCount");
                }
                String subhead = sub.getString("subhead");
                int commentCount = sub.getInt("commentCount", 0);
                JSONArray imgList = sub.getJSONArray("imgList");
                String strimgList = imgList.toString();
                String style = sub.getString("style");
                // originalId is passed as the factory's first id and id as its second, the reverse
                // of the field names used by the other parsers.
                RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(subjectID,id,contentType,TypeFlag.SPECIAL.getmFromFlag(),style);
                bean.setTitle(title);
                bean.setTime(appPublishedTime);
                bean.setSource(source);
                bean.setItemType(style);
                JSONArray imgListArray = sub.getJSONArray("imgList");
                List<String> imgListUrl = new ArrayList<>();
                if (!isEmptyJSONArray(imgListArray)) {
                    for (int j = 0; j < imgListArray.length(); j++) {
                        org.json.JSONObject mainbolds = imgListArray.getJSONObject(j);
                        String url = mainbolds.getString("url");
                        String bigUrl = mainbolds.getString("bigUrl");
                        if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                            String strImg = "";
                            if(!TextUtils.isEmpty(url)){
                                strImg = url;
                            }else{
                                if(!TextUtils.isEmpty(bigUrl)){
                                    strImg = bigUrl;
                                }
                            }
                            imgListUrl.add(strImg);
                        }
                    }
                }else{
                    // With no imgList entries, listThumbnail becomes the only image.
                    imgListUrl.add(sub.getString("listThumbnail"));
                }
                bean.setImgList(imgListUrl);
                bean.setImgCount(imgCount);
                if(bean instanceof RainbowVideoBean){
                    ((RainbowVideoBean)bean).setDuration(sub.getString("duration"));
                    JSONObject playinfo = sub.getJSONObject("playInfo");
                    if(playinfo!=null && !TextUtils.isEmpty(playinfo.getString("playUrl"))){
                        ((RainbowVideoBean)bean).setPlayUrl(playinfo.getString("playUrl"));
                        int vedioWidth = playinfo.getInt("videoWidth");
                        int videoHeight = playinfo.getInt("videoHeight");
                        if(videoHeight>vedioWidth){
                            bean.setVerticalVideo(true);
                        }
                    }else{
                        ((RainbowVideoBean)bean).setPlayUrl(sub.getString("playUrl"));
                    }
                }
                if(bean instanceof RainbowAudioBean){
                    ((RainbowAudioBean)bean).setDuration(duration);
                }

                if(bean instanceof RainbowLiveBean){
                    ((RainbowLiveBean)bean).setState(""+status);
                    ((RainbowLiveBean)bean).setStartTime(startTime);
                    ((RainbowLiveBean)bean).setEndTime(endTime);
                    ((RainbowLiveBean)bean).setJoinNum(""+participantsNumber);
                }
                if(bean instanceof RainbowActivityBean){
                    ((RainbowActivityBean)bean).setState(""+status);
                    ((RainbowActivityBean)bean).setStartTime(startTime);
                    ((RainbowActivityBean)bean).setEndTime(endTime);
                }
                if(bean instanceof RainbowVoteBean){
                    ((RainbowVoteBean)bean).setState(sub.getString(""+status));
                    ((RainbowVoteBean)bean).setStartTime(startTime);
                    ((RainbowVoteBean)bean).setEndTime(endTime);
                    ((RainbowVoteBean)bean).setJoinNum(""+participantsNumber);
                }
                if(bean instanceof RainbowQueationnaireBean){
                    ((RainbowQueationnaireBean)bean).setState(sub.getString(""+status));
                    ((RainbowQueationnaireBean)bean).setStartTime(startTime);
                    ((RainbowQueationnaireBean)bean).setEndTime(endTime);
                    ((RainbowQueationnaireBean)bean).setHasPrize(sub.getBoolean("isRelatedDrawRaffle",false));
                }
                if(bean instanceof RainbowAdBean){

                }
                rainbowBeans.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rainbowBeans;
    }

    /**
     * 获取问卷列表
     */
    public static List<Content> listQuestionnaireByCode(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> contents = null;
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray mainbody = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(mainbody)) {
                return null;
            }
            contents = new ArrayList<>();
            for (int i = 0; i < mainbody.length(); i++) {
                JSONObject mainbolds = mainbody.getJSONObject(i);
                int id = mainbolds.getInt("id");
                String title = mainbolds.getString("title");
                String startTime = mainbolds.getString("startTime");
                String endTime = mainbolds.getString("endTime");
                String focusThumbnail = mainbolds.getString("focusThumbnail");
                int status = mainbolds.getInt("status");
                boolean isDraw = mainbolds.getBoolean("isDraw");
                Content content = new Content();
                content.setId(id);
                content.setContentId(id);
                content.setTitle(title);
                content.setImgUrl(focusThumbnail);
                content.setStatus(status);
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setIsDraw(isDraw);
                content.setTypeContent(TypeContent.SURVEY);
                contents.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 获取问卷的详情
     */
    public static Content getQuestionnaireDetail(String json) {
        Content content = new Content();
        if (TextUtils.isEmpty(json)) {
            return content;
        }
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            int id = jsonObject.getInt("id");
            content.setId(id);
            String title = jsonObject.getString("title");
            content.setTitle(title);
            String introduction = jsonObject.getString("introduction");
            String description = jsonObject.getString("description");
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            String endDate = jsonObject.getString("endDate");
            String startDate = jsonObject.getString("startDate");
            int focusPictureId = jsonObject.getInt("focusPictureId");
            String focusPicUrl = jsonObject.getString("focusPicUrl");
            int involvementNumber = jsonObject.getInt("involvementNumber");
            boolean isMultiagent = jsonObject.getBoolean("isMultiagent");
            boolean isSubmitDraw = jsonObject.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jsonObject.getInt("relatedSubmitDrawid");
            boolean isGrade = jsonObject.getBoolean("isGrade");
            int drawMingrade = jsonObject.getInt("drawMingrade");
            int relatedGradeDrawid = jsonObject.getInt("relatedGradeDrawid");
            int status = jsonObject.getInt("status");
            int participantsNumber = jsonObject.getInt("participantsNumber");
            boolean isMemberInfo = jsonObject.getBoolean("isMemberInfo");
            String shareUrl = jsonObject.getString("shareUrl");
            String text = jsonObject.getString("text");

            content.setText(text);
            content.setSummary(introduction);
            content.setDescription(description);
            content.setFocusPictureId(focusPictureId);
            content.setFocusPicUrl(focusPicUrl);
            content.setInvolvementNumber(involvementNumber);
            content.setIsMultiagent(isMultiagent);
            content.setIsSubmitDraw(isSubmitDraw);
            content.setIsMemberInfo(isMemberInfo);
            content.setRelatedSubmitDrawid(relatedSubmitDrawid);
            content.setIsGrade(isGrade);
            content.setDrawMingrade(drawMingrade);
            content.setRelatedGradeDrawid(relatedGradeDrawid);
            content.setShareUrl(shareUrl);
            content.setStartTime(startTime);
            content.setEndTime(endTime);
            content.setStartDate(startDate);
            content.setEndDate(endDate);
            content.setParticipantsNumber(participantsNumber);
            content.setStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Reads data.list into entries with mainbodyName and type, each holding its classify children
     * as Content. Empty input or an empty list returns null.
     */
    public static List<Content> getMainbodyList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> contents = null;
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray mainbody = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(mainbody)) {
                return null;
            }
            contents = new ArrayList<>();
            for (int i = 0; i < mainbody.length(); i++) {
                JSONObject mainbolds = mainbody.getJSONObject(i);
                int id = mainbolds.getInt("id");
                String mainbodyName = mainbolds.getString("mainbodyName");
                int type = mainbolds.getInt("type");
                Content content = new Content();
                content.setId(id);
                content.setContentId(id);
                content.setMainbodyName(mainbodyName);
                content.setType(type);

                // The entry at index 0 is marked default; the others are left as they are.
                if (i == 0) {
                    content.setIsdefult(true);
                }
                JSONArray classify = mainbolds.getJSONArray("classify");
                List<Content> contentParent = new ArrayList<>();
                if (!isEmptyJSONArray(classify)) {
                    for (int j = 0; j < classify.length(); j++) {
                        JSONObject classifys = classify.getJSONObject(j);
                        int childId = classifys.getInt("childId");
                        String childMainbodyName = classifys.getString("childMainbodyName");
                        Content contentchild = new Content();
                        contentchild.setId(childId);
                        contentchild.setContentId(childId);
                        contentchild.setMainbodyName(childMainbodyName);
                        contentParent.add(contentchild);
                    }
                }
                content.setClassifyContents(contentParent);
                contents.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * Reads questionnaire questions along with their options. Empty input or an empty list returns
     * null, and an exception returns the questions read so far.
     */
    public static List<Content> getQuestionnaireSubjects(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> contents = null;
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray subject = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(subject)) {
                return null;
            }
            contents = new ArrayList<>();
            for (int i = 0; i < subject.length(); i++) {
                JSONObject sub = subject.getJSONObject(i);
                int subjectId = sub.getInt("subjectId");
                int questionnaireId = sub.getInt("questionnaireId");
                String titles = sub.getString("title");
                String fillingTitle = sub.getString("fillingTitle");
                // supportPicture falls back to false; it is turned into 1 or 0 and back into a
                // boolean, so the stored value equals the flag read.
                int supportPicture = sub.getBoolean("supportPicture", false) ? 1 : 0;
                boolean isAnswer = sub.getBoolean("isAnswer", false);
                int mostOptions = sub.getInt("mostOptions");
                int maxWordcount = sub.getInt("maxWordcount");
                int minWordcount = sub.getInt("minWordcount");
                int score = sub.getInt("score");
                int type = sub.getInt("type");


                Content content = new Content();
                content.setId(subjectId);
                content.setContentId(subjectId);
                content.setTitle(titles);
                content.setType(type);
                content.setQuestionnaireId(questionnaireId);
                // The answer number is the 1-based position: the first question gets 1, the fifth
                // gets 5.
                content.setAnwserNum(i+1);
                content.setSupportPicture(supportPicture == 1);
                content.setIsAnswer(isAnswer);
                content.setMostOptions(mostOptions);
                content.setMaxWordcount(maxWordcount);
                content.setMinWordcount(minWordcount);
                content.setScore(score);
                content.setFillingTitle(fillingTitle);
                // Type 3 questions also keep their raw JSON as fillingJson.
                if (type == 3) {
                    content.setFillingJson(sub.toString());
                }

                JSONArray options = sub.getJSONArray("options");
                List<Content> contentOptions = new ArrayList<>();
                if (!isEmptyJSONArray(options)) {
                    for (int j = 0; j < options.length(); j++) {
                        JSONObject optionsI = options.getJSONObject(j);
                        int itemId = optionsI.getInt("itemId");
                        String itemTitle = optionsI.getString("itemTitle");
                        int dataResourceid = optionsI.getInt("dataResourceid");
                        String dataPath = optionsI.getString("dataPath");
                        Content option = new Content();
                        option.setId(itemId);
                        option.setContentId(itemId);
                        option.setTitle(itemTitle);
                        option.setAnwserNum(j+1);
                        option.setDataResourceid(dataResourceid);
                        option.setDataPath(dataPath);
                        // Option j is numbered j+1 and lettered by getUpperChar(j): the first
                        // option is A, the fourth D.
                        option.setQuestChar(getUpperChar(j));
                        contentOptions.add(option);
                    }
                }
                content.setClassifyContents(contentOptions);

                contents.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    // Option letter for the given index, counted from firstEnglish
    private static String getUpperChar(int n){
        char chName = (char)(n+firstEnglish);
       return ""+chName;
    }

    /**
     * 提交问卷
     */
    public static Content getAddQuestionAnswer(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Content content = new Content();
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            int questionAnswerId = jsonObject.getInt("questionAnswerId");
            boolean isDrawRaffle = jsonObject.getBoolean("isDrawRaffle", false);
            boolean isGrade = jsonObject.getBoolean("isGrade", false);
            int raffleId = jsonObject.getInt("raffleId");
            int raffleForm = jsonObject.getInt("raffleForm");
            int score = jsonObject.getInt("score");

            content.setQuestionAnswerId(questionAnswerId);
            content.setScore(score);
            content.setRaffleForm(raffleForm);
            content.setRaffleId(raffleId);
            content.setIsGrade(isGrade);
            content.setIsDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Reads which member fields a questionnaire asks for, as int flags. Empty input returns null;
     * a failure leaves the Content empty, because all reads come first.
     */
    public static Content getCustomMemberFields(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Content content = new Content();
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            int id = jsonObject.getInt("id");
            int questionnaireId = jsonObject.getInt("questionnaireId");
            int isMemberName = jsonObject.getInt("isMemberName");
            int isMemberPhone = jsonObject.getInt("isMemberPhone");
            int isOrganization = jsonObject.getInt("isOrganization");
            int isDepartment = jsonObject.getInt("isDepartment");
            int isOrganizationCode = jsonObject.getInt("isOrganizationCode");

            content.setId(id);
            content.setContentId(id);
            content.setQuestionnaireId(questionnaireId);
            content.setIsMemberName(isMemberName);
            content.setIsMemberPhone(isMemberPhone);
            content.setIsOrganization(isOrganization);
            content.setIsDepartment(isDepartment);
            content.setIsOrganizationCode(isOrganizationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 发现推荐
     */
    public static List<Content> getFindRecommendList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray list = jsonObject.getJSONArray("list");
            for (int i = 0; i < list.length(); i ++){
                JSONObject jsonObject1 = list.getJSONObject(i);
                Content content = new Content();
                int contentType = jsonObject1.getInt("contentType");
                int id = jsonObject1.getInt("id");
                int contentId = jsonObject1.getInt("contentId");
                String title = jsonObject1.getString("title");
                String imgUrl = jsonObject1.getString("imgUrl");
                content.setType(contentType);
                content.setContentId(contentId);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(imgUrl);
                contents.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * True only when the top-level suc equals 1; empty input or any exception gives false.
     */
    public static boolean isSuccess (String json){
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("suc") == 1){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

	/**
	 * 解析音频内容对象
	 * @param content
	 * @return
	 */
	public static Content getAudionContentById(String content) {
		Content bean = new Content();
		if (TextUtils.isEmpty(content)) {
			return bean;
		}

		try {
			JSONObject object = JsonParser.filterData(content);

			// 存储根对象json字符串
			bean.setRootJson(object.toString());

			bean.setId(object.getInt("id"));
			// content id
			bean.setContentId(object.getInt("contentId"));

			bean.setCode(object.getString("code"));
			bean.setTitle(object.getString("title"));

			bean.setImgUrl(object.getString("imgUrl"));
			bean.setSubtitle(object.getString("subtitle"));

			bean.setPublishTime(object.getString("publishTime"));
			bean.setText(object.getString("text"));
			bean.setSummary(object.getString("summary"));
			bean.setTopCount(object.getInt("topCount"));
			bean.setShareUrl(object.getString("shareUlr"));
			bean.setCommentCount(object.getInt("commentCount"));

			// --------------------音频--------------------
			bean.setTypeContent(TypeContent.AUDIO);
			JSONArray audios = object.getJSONArray("audioList");
			List<Segment> segments = new ArrayList<Segment>();
			if (!isEmptyJSONArray(audios)) {
				for (int i = 0; i < audios.length(); i++) {

					Segment audio = new Segment();

					JSONObject audioJson = audios.getJSONObject(i);

					String title = audioJson.getString("title");

					JSONArray streamList = audioJson.getJSONArray("playUrls");
					List<Stream> streams = new ArrayList<Stream>();
					if (!isEmptyJSONArray(streamList)) {

						for (int j = 0; j < streamList.length(); j++) {
							Stream stream = new Stream();

							JSONObject streamJson = streamList.getJSONObject(j);

							stream.setBitStreamName(streamJson
									.getString("bitStreamName"));
							stream.setPlayUrl(streamJson.getString("playUrl"));

							streams.add(stream);
						}
					}

					audio.setTitle(title);

					audio.setStreamList(streams);

					segments.add(audio);
				}
			}
			// 音频列表
			bean.setSegments(segments);

			// --------------------相关视频--------------------
			JSONArray relatedVideos = object.getJSONArray("relatedList");
			List<Content> relatedContents = new ArrayList<Content>();
			if (!isEmptyJSONArray(relatedVideos)) {
				for (int i = 0; i < relatedVideos.length(); i++) {

					Content relatedContent = new Content();

					JSONObject relatedContentJson = relatedVideos
							.getJSONObject(i);

					relatedContent.setContentType(relatedContentJson
							.getInt("contentType"));
					relatedContent.setId(relatedContentJson.getInt("id"));
					relatedContent.setContentId(relatedContentJson
							.getInt("contentId"));
					relatedContent.setTitle(relatedContentJson
							.getString("title"));
					relatedContent.setDuration(relatedContentJson
							.getString("duration"));
					relatedContent.setPublishTime(relatedContentJson
							.getString("publishTime"));
					relatedContent.setPlayCount(relatedContentJson
							.getInt("playCount"));
					relatedContent.setImgUrl(relatedContentJson
							.getString("imgUrl"));
					relatedContent.setFromFlag(relatedContentJson
							.getInt("fromFlag"));

					relatedContents.add(relatedContent);
				}
			}
			// 相关内容列表
			bean.setRelatedContents(relatedContents);

			// --------------------模板样式--------------------
			JSONObject templateStyle = object.getJSONObject("templateStyle");

			if (!TextUtils.isEmpty(templateStyle.toString())) {

				TemplateStyle templateStyleObj = new TemplateStyle();
				// The flag isSupportRelatedAudio is stored through setIsSupportRelatedVideo.
				templateStyleObj
						.setIsSupportRelatedVideo(templateStyle
								.getBoolean("isSupportRelatedAudio"));

				bean.setTemplateStyle(templateStyleObj);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}


	/**
	 * 获取停车信息
	 * @param parkingInfo
	 * @return
	 */
	public static List<ParkingInfo> getParkingInfo(String parkingInfo){
		Gson gson = new Gson();
		Type type = new TypeToken<List<ParkingInfo>>() {}.getType();
		List<ParkingInfo> parkingInfoList = gson.fromJson(parkingInfo, type);
		return  parkingInfoList;
	}

	/**
	 * Reads a bare array of {id, name} objects; a missing id becomes 0 and a missing name null.
	 * Empty input returns null.
	 */
	public static List<Column> listIssueCategoryByParentId(String jsonData) {
		if (TextUtils.isEmpty(jsonData)) {
			return null;
		}
		List<Column> list = new ArrayList<Column>();
		try {
			JSONArray array = new JSONArray(jsonData);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				int id = object.has("id") ? object.getInt("id") : 0;
				String name = object.has("name") ? object.getString("name")
						: null;
				Column column = new Column();
				column.setName(name);
				column.setId(id);
				list.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * True only when the top-level result is the text "1"; empty input or any exception gives
	 * false.
	 */
	public static boolean isSuccesSInssue(String jsonData) {
		if (TextUtils.isEmpty(jsonData)) {
			return false;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			String result = jsonObject.getString("result");
			if (result.equals("1")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Reads data.contentList into Content items including fromFlag. Empty input returns null, and
	 * so does an empty list, because contents is still null at that point.
	 */
	public static List<Content> getColumnHomePageData2(String jsonData) {
		if (TextUtils.isEmpty(jsonData)) {

			return null;
		}
		List<Content> contents = null;
		try {
			JSONObject root = filterData(jsonData);

			root.getInt("style");
			JSONArray jsonarray = root.getJSONArray("contentList");

			// Returns the still-null list, so an empty response and a missing list look the same
			// to the caller.
			if (isEmptyJSONArray(jsonarray)) {
				return contents;
			}

			contents = new ArrayList<Content>();

			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobj = jsonarray.getJSONObject(i);
				Content content = new Content();
				content.setContentType(jsonobj.getInt("contentType"));
				content.setId(jsonobj.getInt("id"));
				content.setContentId(jsonobj.getInt("contentId"));
				content.setTitle(jsonobj.getString("title"));
				content.setSubtitle(jsonobj.getString("subTitle"));
				content.setDuration(jsonobj.getString("duration"));
				content.setImgUrl(jsonobj.getString("imgUrl"));
				content.setPublishTime(jsonobj.getString("publishTime"));
				content.setPlayCount(jsonobj.getInt("playCount"));
				content.setTopCount(jsonobj.getInt("topCount"));
				content.setShareUrl(jsonobj.getString("shareUlr"));
				content.setFromFlag(jsonobj.getInt("fromFlag"));

				contents.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * 解析视频内容详情
	 *
	 * @param videoList
	 * @return
	 */
	public static BaseParseBean<GetVideoContentById> parseGetVideoContentById(
			String videoList) {

		BaseParseBean<GetVideoContentById> detailBean = new BaseParseBean<>();
		if (TextUtils.isEmpty(videoList)) {
			return detailBean;
		}

		Gson gson = new Gson();
		Type type = new TypeToken<BaseParseBean<GetVideoContentById>>() {
		}.getType();
		detailBean = gson.fromJson(videoList, type);

		return detailBean;
	}

	/**
	 * Same Gson mapping for the essence-channel list: empty input gives an empty bean and
	 * malformed JSON throws to the caller.
	 */
	public static BaseParseBean<ListContentByEssenceChannel> parseListContentByEssenceChannel(
			String videoList) {

		BaseParseBean<ListContentByEssenceChannel> detailBean = new BaseParseBean<>();
		if (TextUtils.isEmpty(videoList)) {
			return detailBean;
		}
		Gson gson = new Gson();

		Type type = new TypeToken<BaseParseBean<ListContentByEssenceChannel>>() {
		}.getType();
		detailBean = gson.fromJson(videoList, type);

		return detailBean;
	}

	/**
	 * 解析订阅栏目信息
	 *
	 * @param
	 * @return
	 */
	public static NetColumnDataBean getSubscribeColumnData(String jsonData) {
		NetColumnDataBean netColumnDataBean = new NetColumnDataBean();
		List<ColumnBean> netSubscribeColumnList = new ArrayList<ColumnBean>();
		List<ColumnBean> localSubscirbeColumnList = new ArrayList<ColumnBean>();
		try {
			JSONObject root = filterData(jsonData);
			// A null data object returns the bean with only its defaults.
			if (null == root) {
				return netColumnDataBean;
			}
			boolean isEdit = root.has("isEdit") ? root.getBoolean("isEdit", false) : false;
			netColumnDataBean.setEdit(isEdit);
			JSONArray array = root.getJSONArray("array");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ColumnBean column = new ColumnBean();
					column.setColumnId(obj.getInt("columnId", 0));
					column.setColumnName(obj.getString("columnName"));
					column.setExistSubcolumn(obj.getBoolean("existSubcolumn", false));
					boolean isBStand = false;
					if (obj.has("isBStand")) {
						isBStand = obj.getBoolean("isBStand");
					}
					// isBStand columns also get rpKey, rpListKey and a template style parsed by
					// getBBTemplateStyleBean, each optional.
					if (isBStand){
						String rpKey = "";

						if (obj.has("rpKey")) {
							rpKey= obj.getString("rpKey") ;
						}
						String rpListKey = "";
						if (obj.has("rpListKey")) {
							rpListKey = obj.getString("rpListKey");
						}

						JSONObject templatestyle = null;
						if (obj.has("templateStyle")) {
							templatestyle = obj.getJSONObject("templateStyle");
						}
						TemplateStyleBean templateStyleBean = getBBTemplateStyleBean(
								templatestyle == null ? null : templatestyle.toString());

						column.setRpKey(rpKey);
						column.setRpListKey(rpListKey);
						column.setTemplateStyle(templateStyleBean);
					}
					column.setBStand(isBStand);
					// subscribed and columnType both fall back to 2, and subscribed 0 forces
					// columnType to 1.
					int subscribed = obj.getInt("subscribed", 2);
					int columnType = obj.getInt("columnType", 2);

					if (subscribed == 0) {
						columnType = 1;
					}
					column.setColumnType(columnType);
					column.setSubscribed(subscribed);
					// Example: subscribed 0 with isEdit true lands in both lists with columnType
					// 1; subscribed 1 and columnType 2 lands only in the net list.
					if ((subscribed == 0 || columnType == 1) && netColumnDataBean.isEdit()) {
						localSubscirbeColumnList.add(column);
					}
					netSubscribeColumnList.add(column);
				}
			}
			netColumnDataBean.setLocalSubscirbeColumnList(localSubscirbeColumnList);
			netColumnDataBean.setNetSubscribeColumnList(netSubscribeColumnList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return netColumnDataBean;
	}

	/**
	 * 解析待订阅栏目信息
	 *
	 * @param
	 * @return
	 */
	public static List<ColumnBean> getUnSubscribeColumnData(String jsonData) {
		// Same column fields as getSubscribeColumnData, without the edit split or the columnType
		// override; a JSONException returns the columns read so far.
		List<ColumnBean> columnList = new ArrayList<ColumnBean>();
		try {
			JSONObject root = filterData(jsonData);
			if (null == root) {
				return columnList;
			}
			JSONArray array = root.getJSONArray("array");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ColumnBean column = new ColumnBean();
					column.setColumnId(obj.getInt("columnId", 0));
					column.setColumnName(obj.getString("columnName"));
					column.setExistSubcolumn(obj.getBoolean("existSubcolumn", false));
					int subscribed = obj.getInt("subscribed", 2);
					int columnType = obj.getInt("columnType", 2);
					column.setSubscribed(subscribed);
					column.setColumnType(columnType);
					boolean isBstand = false;
					if (obj.has("isBStand")) {
						isBstand = obj.getBoolean("isBStand");
					}
					if (isBstand){
						String rpKey = "";
						if (obj.has("rpKey")) {
							rpKey = obj.getString("rpKey");
						}

						String rpListKey = "";
						if (obj.has("rpListKey")) {
							rpListKey = obj.getString("rpListKey");
						}

						JSONObject templatestyle = null;
						if (obj.has("templateStyle")) {
							templatestyle = obj.getJSONObject("templateStyle");
						}
						TemplateStyleBean templateStyleBean = getBBTemplateStyleBean(
								templatestyle == null ? null : templatestyle.toString());

						column.setRpKey(rpKey);
						column.setRpListKey(rpListKey);
						column.setTemplateStyle(templateStyleBean);
					}
					column.setBStand(isBstand);
					columnList.add(column);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columnList;
	}

	/**
	 * 获取所属观点栏目
	 *
	 * @return
	 */
	public static List<ColumnChannelBean> getViewPointChannel(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr))
			return new ArrayList<>();
		List<ColumnChannelBean> colChannelList = new ArrayList<>();
		try {
			JSONObject jsonOBject = filterData(jsonStr);
			JSONArray array = jsonOBject.getJSONArray("list");
			colChannelList = GsonTool.fromJsonList(array.toString(), ColumnChannelBean.class);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return colChannelList;
	}

	/**
	 * Maps data.list into ShortVideoBean objects through GsonTool; empty input or a JSONException
	 * returns an empty list.
	 */
	public static List<ShortVideoBean> getShortVideoList(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr))
			return new ArrayList<>();
		List<ShortVideoBean> shortVideoList = new ArrayList<>();
		try {
			JSONObject jsonOBject = filterData(jsonStr);
			JSONArray array = jsonOBject.getJSONArray("list");
			shortVideoList = GsonTool.fromJsonList(array.toString(), ShortVideoBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shortVideoList;
	}

	/**
	 * 获取短视频详情信息
	 *
	 * @param jsonStr
	 * @return
	 */
	public static ShortVideoDetailBean getShortVideoDetail(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr))
			return null;
		ShortVideoDetailBean shortVideoDetailBean = null;
		try {
			Gson gson = new Gson();
			Type basetype = new TypeToken<BaseParseBean<ShortVideoDetailBean>>() {
			}.getType();
			// 转成baseBean
			BaseParseBean<ShortVideoDetailBean> bean = gson.fromJson(jsonStr, basetype);
			if (null != bean) {
				shortVideoDetailBean = bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shortVideoDetailBean;
	}

	/**
	 * 获取聚合直播间列表
	 *
	 * @param jsonStr
	 * @param itemType
	 *
	 * @return
	 */
	public static OldSystemLiveListBean getPartyMediaLiveList(String jsonStr, String itemType) {
		if (TextUtils.isEmpty(jsonStr))
			return null;
		OldSystemLiveListBean oldLiveBean = null;
		try {
			oldLiveBean = new OldSystemLiveListBean();
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject data = jsonObject.getJSONObject("data");
			oldLiveBean.setAppNextPageUrl(data.getString("appNextPageUrl"));
			List<RainbowBean> newsList = new ArrayList<>();
			JSONArray array = data.getJSONArray("newsList");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					// The id arrives as text and is parsed as an int; a failure here or anywhere
					// in the loop is caught below before setNewsList runs, so the returned bean
					// carries only appNextPageUrl.
					int id = Integer.parseInt(obj.getString("id"));
					String title = obj.getString("title");
					String publishDate = obj.getString("publishDate");
					int liveStatus = obj.getInt("liveStatus");
					int content_type = TypeContent.LIVEROOM.value();
					String source = obj.getString("source");
					RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(id, 0, content_type, 0, itemType);
					bean.setTitle(title);
					bean.setTime(publishDate);
					bean.setSource(source);
					bean.setItemType(itemType);
					JSONArray imagesArray = obj.getJSONArray("imageUrls");
					List<String> listImg = new ArrayList<>();
					if (!isEmptyJSONArray(imagesArray)) {
						for (int j = 0; j < imagesArray.length(); j++) {
							String imgUrl = "";
							imgUrl = imagesArray.getString(j);
							if (TextUtils.isEmpty(imgUrl)) {
								imgUrl = "";
							}
							listImg.add(imgUrl);
						}
					}
					if (bean instanceof RainbowLiveBean) {
						((RainbowLiveBean) bean).setState(liveStatus + "");
						// The first image becomes the video picture when any image was sent.
						if (listImg.size() > 0) {
							((RainbowLiveBean) bean).setVideoPictureUrl(listImg.get(0));
						}
						((RainbowLiveBean) bean).setVideoPcLink(obj.getString("videoPcLink"));
						((RainbowLiveBean) bean).setPartyMediaSystem(true);
						((RainbowLiveBean) bean).setPublishDate(publishDate);
					}
					bean.setLiveModule(true);
					newsList.add(bean);
				}
				// newsList is set only when the array has entries, so an empty array leaves the
				// list unset.
				oldLiveBean.setNewsList(newsList);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return oldLiveBean;
	}

	/**
	 * 解析模板样式
	 *
	 * @param jsonStr

	 * @return
	 */
	public static TemplateStyleBean getBBTemplateStyleBean(String jsonStr) {
		if (jsonStr == null && TextUtils.isEmpty(jsonStr)){
			return null;
		}
		TemplateStyleBean templateStyleBean = null;
		try {
			 org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);
			 String styleJsonStr = jsonObject.toString();

			 templateStyleBean = GsonTool.fromJson(styleJsonStr,TemplateStyleBean.class);


		} catch (Exception e) {
			e.printStackTrace();
		}
		return templateStyleBean;
	}
	/**
	 * Returns a multi-image layout when there are more than two images: H5_1123 for explicit links
	 * and NEWS_152 for news; every other case returns the given style unchanged. Example: a news
	 * item with three images gets NEWS_152, while one with two keeps its original style.
	 */
	private static String getSinleStyleNewsOrH5(int contentType,String itemType,List<String> listImg){
		if (listImg != null && !listImg.isEmpty()) {
			int size = listImg.size();
			if (size>2){
				if (contentType == TypeContent.EXPLICIKLINK.value()) {
					itemType = RainbowItemType.H5_1123.getType();  //H5布局
				}  else if (contentType == TypeContent.NEWS.value()) {
					itemType = RainbowItemType.NEWS_152.getType();  //新闻布局
				}
			}
		}
		return itemType;
	}
}
