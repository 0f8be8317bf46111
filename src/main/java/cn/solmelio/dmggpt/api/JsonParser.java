package cn.solmelio.dmggpt.api;

import android.content.Context;
import android.text.TextUtils;
import cn.solmelio.dmggpt.bean.AdVideo;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Image;
import cn.solmelio.dmggpt.styletype.TemplateStyle;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {
    /**
     * Dates are written and read in the pattern yyyy-MM-dd HH:mm:ss with no time zone. Any server
     * date in a different pattern will not parse.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static char firstE = 'A';
    private static char lastE = 'Z';
    private static int firstEnglish = firstE;
    /**
     * 数组是否为空
     * */
    private static boolean isEmptyJSONArray(JSONArray jsonArray){
        // Null and zero-length arrays are both treated as empty.
        return jsonArray==null||jsonArray.length()==0;
    }

    /**
     *
     * 获取到返回的基本数据
     */
    public static Result getResult(String str) {

        // On empty input or any parse failure, the caller gets this default Result. suc and msg
        // are set only after both have been read, so they are never set one without the other.
        Result resultBase = new Result();

        try {
            if (TextUtils.isEmpty(str)) {
                return resultBase;
            }

            JSONObject mJSONObject2 = new JSONObject(str);
            int suc = mJSONObject2.getInt("suc");
            String message = mJSONObject2.getString("message");

            resultBase.setSuc(suc);
            resultBase.setMsg(message);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBase;
    }

    /**
     * Returns "" when the data or templateStyle lookup throws JSONException. Other exceptions are
     * not caught.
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
     * Parses the whole response and returns only its "data" object. Callers that also need suc
     * must read it separately.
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
        // This uses BaseJsonParser's result check, not getResult in this class. Nothing is saved
        // unless suc is exactly 1.
        Result result = BaseJsonParser.getResult(str);
        if (result == null) {
            return;
        }

        if (result.getSuc() == 1) {

            try {
                // Any JSONException below skips every later step. A malformed templateStyle
                // therefore also stops scoreDescription and rpKey from being saved, so keep
                // independent settings ahead of risky parsing or give them their own try.
                JSONObject jsonObject = filterData(str);

                JSONObject objectStorageInfoAndFileUploadUrl=null;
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
                    // The whole data object is passed, not just the appTheme value.
                    AppThemeManager.getInstance().saveAppTheme(ctx,jsonObject);
                }

                /**
                 * 模板样式
                 * **/
                String templateStyle="";
                if(jsonObject.has("templateStyle")){
                    templateStyle=jsonObject.getString("templateStyle");
                }
                if (!TextUtils.isEmpty(templateStyle)) {//带有模板样式
                    // templateStyle is read as a string and parsed again. Each default below
                    // changes only when its value is non-empty and accepted by RainbowItemType;
                    // otherwise the previous static default stays in effect.
                    JSONObject jsonObjectTemplate = new JSONObject(templateStyle);
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("recommend"))&&RainbowItemType.isContainsRecommendItemType(jsonObjectTemplate.getString("recommend"))){
                        RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE =jsonObjectTemplate.getString("recommend");
                    }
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
                    // The server key "gallery" drives the photo-list default.
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("gallery"))&&RainbowItemType.isContainsPhotoListItemType(jsonObjectTemplate.getString("gallery"))){
                        RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE =jsonObjectTemplate.getString("gallery");
                    }
                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("ad"))&&RainbowItemType.isContainsAdItemType(jsonObjectTemplate.getString("ad"))){
                        RainbowContentTypeFactory.AD_DEFAULT_STYLE =jsonObjectTemplate.getString("ad");
                    }

                    if(!TextUtils.isEmpty(jsonObjectTemplate.getString("audio"))&&RainbowItemType.isContainsAudioItemType(jsonObjectTemplate.getString("audio"))){
                        RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE =jsonObjectTemplate.getString("audio");
                    }
                    // The server key "question" drives the questionnaire default.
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
                // This always saves, even when the key is absent. A missing scoreDescription
                // overwrites any earlier value with an empty string.
                ConfigManager.getInstance().saveScoreDescription(scoreDescription);



                //bb广告新 rpKey
                if(jsonObject.has("rpKey")){
                    // The rpKey is stored under "key_bb_ad_stream_key", the name other code must
                    // read it back by.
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

                // Type 2 items open a content and carry resultContent instead of linkUrl. Every
                // other type must carry linkUrl.
                if(type==2){//显示内容
                    JSONObject resultContentObject = itemObject.getJSONObject("resultContent");
                    Content content= new Content();
                    content.setContentId(resultContentObject.getInt("contentId"));
                    // Both id and contentId are filled from contentId.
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

                // Type 2 items carry resultContent. All other types must carry linkUrl.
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

                JSONObject jsonObjectTemplateStyle = json_col.getJSONObject("templateStyle");
                // An empty "{}" style is treated like no style, so the column keeps no
                // TemplateStyle. A missing isDisplayTitle defaults to true and a missing
                // isDisplayMore defaults to false.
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

                // The column is added before its contents are parsed. If a content item fails, the
                // returned list still holds this column with only the items read so far.
                columnList.add(column);

                JSONArray contentListArr = json_col.getJSONArray("contentList");
                // A column with no contents is kept in the list, but setContents is never called
                // for it.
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

                    // Optional fields fall back to "" for text and 0 for numbers when the key is
                    // absent.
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

                    // The content is added before its imgList is read. A failure there leaves this
                    // content in the list without images.
                    contents.add(content);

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

}
