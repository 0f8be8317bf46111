package cn.solmelio.dmggpt.api;

import android.text.TextUtils;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Special;
import cn.solmelio.dmggpt.styletype.TemplateStyle;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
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

public class JsonParser {
    /**
     * Captured once at class load; getUpperChar adds an option index to it, so option labels run
     * consecutively from this code point.
     */
    private static int firstEnglish = JsonParser.firstE;

    /**
     * Empty input yields a blank TemplateStyle, but a parse failure yields null, so callers must
     * handle both.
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
            // The Special is returned even when parsing fails. Its setters run only after every
            // field and column has been read, so a failure anywhere leaves all its fields at their
            // defaults.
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
        // The result is null for empty input or an empty "list". A JSONException part-way through
        // returns the beads parsed so far, and only JSONException is caught here.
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
                // Optional fields are read only when present. Otherwise strings default to "" and
                // numbers to 0, which is what the subtype setters below receive.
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
                // The factory picks the bean subclass from contentType and style. The instanceof
                // blocks below then fill the fields that only that subclass has.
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
                        // An entry with neither url nor bigUrl is skipped. url wins when both are
                        // set, so {url:"a", bigUrl:"b"} adds "a" and {url:"", bigUrl:"b"} adds
                        // "b".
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
                    // With no images, the list thumbnail becomes the single entry, so the image
                    // list holds at least one element.
                    imgListUrl.add(sub.getString("listThumbnail"));
                }
                bean.setImgList(imgListUrl);
                bean.setImgCount(imgCount);
                if(bean instanceof RainbowVideoBean){
                    ((RainbowVideoBean)bean).setDuration(sub.getString("duration"));
                    JSONObject playinfo = sub.getJSONObject("playInfo");
                    // playInfo.playUrl is used when present and non-empty; otherwise the top-level
                    // playUrl is used.
                    if(playinfo!=null && !TextUtils.isEmpty(playinfo.getString("playUrl"))){
                        ((RainbowVideoBean)bean).setPlayUrl(playinfo.getString("playUrl"));
                        int vedioWidth = playinfo.getInt("videoWidth");
                        int videoHeight = playinfo.getInt("videoHeight");
                        // Strictly taller than wide counts as vertical: 720x1280 is vertical,
                        // while 1080x1080 stays horizontal.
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
        // The result is null for empty input or an empty "list". A failure mid-loop returns the
        // questionnaires read so far.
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
        // A non-null Content is always returned. id and title are stored as soon as they are read,
        // so a failure on any later field returns a Content with only those two set.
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
            boolean ismand = jsonObject.getBoolean("isMultiagent");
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
            content.setIsMultiagent(ismand);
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
     * The result is null for empty input or an empty "list", and holds the parsed prefix on
     * failure.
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

                // Only the first entry in server order is flagged as the default.
                if (i == 0) {
                    content.setIsdefult(true);
                }
                JSONArray classify = mainbolds.getJSONArray("classify");
                List<Content> contentParent = new ArrayList<>();
                // An empty or absent classify array still leaves an empty child list rather than
                // null.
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
     * The result is null for empty input or an empty "list". Each subject carries its options in
     * classifyContents.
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
                // A missing supportPicture reads as false. The int is turned back into the same
                // boolean below.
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
                // Numbering is 1-based and follows array order, so the third subject gets 3.
                content.setAnwserNum(i+1);
                content.setSupportPicture(supportPicture == 1);
                content.setIsAnswer(isAnswer);
                content.setMostOptions(mostOptions);
                content.setMaxWordcount(maxWordcount);
                content.setMinWordcount(minWordcount);
                content.setScore(score);
                content.setFillingTitle(fillingTitle);
                // Only subjects of type 3 keep their whole raw JSON for later use.
                if (type == 3) {
                    content.setFillingJson(sub.toString());
                }

                JSONArray options = sub.getJSONArray("options");
                List<Content> contentOptions = new ArrayList<>();
                // A subject with no options gets an empty option list, never null.
                if (!isEmptyJSONArray(options)) {
                    for (int j = 0; j < options.length(); j++) {
                        JSONObject optionsI = options.getJSONObject(j);
                        int itemId = optionsI.getInt("itemId");
                        String itemTitle = optionsI.getString("itemTitle");
                        int dataResourceid = optionsI.getInt("dataResourceid");
                        String dataPath = optionsI.getString("dataPath");
                        Content content1 = new Content();
                        content1.setId(itemId);
                        content1.setContentId(itemId);
                        content1.setTitle(itemTitle);
                        // Options are numbered 1-based, and their letters start at firstEnglish
                        // for index 0.
                        content1.setAnwserNum(j+1);
                        content1.setDataResourceid(dataResourceid);
                        content1.setDataPath(dataPath);
                        content1.setQuestChar(getUpperChar(j));
                        contentOptions.add(content1);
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
        // Index 2 gives the character two code points after firstEnglish. The int sum is narrowed
        // to a 16-bit char.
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
            // Missing isDrawRaffle and isGrade flags read as false; the int fields have no
            // fallback.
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
     * The result is null for empty input. On a read failure a Content with default fields is
     * returned.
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
            // These flags stay ints as received and are passed on unchanged.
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
        // Unlike the other list parsers, this one returns an empty list rather than null when
        // "list" has no entries, and only JSONException is caught.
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

    public static boolean isSuccess (String json){
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // The raw string is parsed here, not passed through filterData. Only "suc" equal to 1
            // counts as success; any other value, a missing key or a parse error yields false.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("suc") == 1){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
