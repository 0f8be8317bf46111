/*
 * Turns response strings from the survey endpoints into beans. Each static method gets the payload
 * object through filterData, then either maps it with GsonTool or reads its keys one by one with
 * org.json. getCustomMemberFieldsList builds on getCustomMemberFields and turns its flag fields
 * into a list of input rows. getQuestionnaireSubjects labels options with letters from
 * getUpperChar, which uses the shared static firstEnglish. Failure handling differs by method:
 * most return null on empty input or a parse error, while getQuestionList and getAddQuestionAnswer
 * still return objects.
 */
package com.tj.tjsurvey.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjsurvey.bean.CustomFieldBean;
import com.tj.tjsurvey.bean.CustomFieldEntityItem;
import com.tj.tjsurvey.bean.QuestionAnswerBean;
import com.tj.tjsurvey.bean.QuestionnaireSubjectsBean;
import com.tj.tjsurvey.bean.SurveyDetailBean;
import com.tj.tjsurvey.bean.SurveyMainbody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyJsonParser extends BaseJsonParser{
    /**
     * Holds the character code of 'A' (65), set once in the static block. getUpperChar adds an
     * option index to it.
     */
    private static int firstEnglish;
    private static char firstE = 'A';
    private static char lastE = 'Z';
    static {
        firstEnglish = firstE;
    }

    public SurveyJsonParser(){

    }

    /**
     * Returns null for empty input and on a JSONException.
     */
    public static SurveyDetailBean getQuestionnaireDetail(String resultStr){
        if (TextUtils.isEmpty(resultStr)){
            return null;
        }
        // This placeholder bean is replaced by the Gson result. On a JSONException the method
        // returns null instead of the placeholder.
        SurveyDetailBean detailBean = new SurveyDetailBean();
        try {
            JSONObject dataObj = filterData(resultStr);
            detailBean = GsonTool.fromJson(dataObj.toString(), SurveyDetailBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return detailBean;
    }

    /**
     * Turns the server's flag record into an ordered list of form rows. Each of the five member
     * fields whose flag passes isTrueShowView becomes a CustomFieldEntityItem with a display label
     * and a key string. The rows always follow the order name, phone, company, department,
     * organization code. For example, if only the phone and department flags pass, the list holds
     * two rows with phone first. Returns null whenever getCustomMemberFields does.
     */
    public static CustomFieldBean getCustomMemberFieldsList(String resultStr){
        CustomFieldEntityItem entityItem = getCustomMemberFields(resultStr);
        if (entityItem==null){
            return null;
        }
        CustomFieldBean customFieldBean = new CustomFieldBean();
        entityItem.setId(entityItem.getId());
        customFieldBean.setQuestionnaireId(entityItem.getQuestionnaireId());
        List<CustomFieldEntityItem> customFieldEntityItemList = new ArrayList<>();
        int memberNameType = entityItem.getIsMemberName();
        int phoneNumberType = entityItem.getIsMemberPhone();
        int organizationType = entityItem.getIsOrganization();
        int departmentType = entityItem.getIsDepartment();
        int organizationCodeType = entityItem.getIsOrganizationCode();
        if (CustomFieldEntityItem.isTrueShowView(memberNameType)){
            customFieldEntityItemList.add(new CustomFieldEntityItem("姓    名", "memberName"));
        }
        if (CustomFieldEntityItem.isTrueShowView(phoneNumberType)){
            customFieldEntityItemList.add(new CustomFieldEntityItem("手 机 号", "memberPhone"));
        }
        if (CustomFieldEntityItem.isTrueShowView(organizationType)){
            customFieldEntityItemList.add(new CustomFieldEntityItem("公    司", "organization"));
        }
        if (CustomFieldEntityItem.isTrueShowView(departmentType)){
            customFieldEntityItemList.add(new CustomFieldEntityItem("部    门","department"));
        }
        if (CustomFieldEntityItem.isTrueShowView(organizationCodeType)){
            customFieldEntityItemList.add(new CustomFieldEntityItem("单位代码","organizationCode"));
        }
        customFieldBean.setCustomFieldBeanList(customFieldEntityItemList);
        return customFieldBean;
    }

    /**
     * Maps the payload object straight onto CustomFieldEntityItem. Returns null for empty input or
     * on a JSONException.
     */
    public static CustomFieldEntityItem getCustomMemberFields(String resultStr){
        if (TextUtils.isEmpty(resultStr)){
            return null;
        }
        try {
            JSONObject dataObj = filterData(resultStr);
            return GsonTool.fromJson(dataObj.toString(), CustomFieldEntityItem.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a paging result of RainbowBean items for the published-questionnaire list. suc and
     * message are copied from getResult before the payload is parsed. On a JSONException, such as
     * a missing list or total key, the body keeps them but no data is set.
     */
    public static CommonResultBody getQuestionList(String resultStr){
        Result result = getResult(resultStr);
        CommonResultBody<CommomResultList<RainbowBean>> resultBody = new CommonResultBody<>();
        resultBody.setSuc("" + result.getSuc());
        resultBody.setMessage(result.getMsg());
        try {
            JSONObject dataObj = filterData(resultStr);
            JSONArray jsonArray = dataObj.getJSONArray("list");
            int total = dataObj.getInt("total");
            JSONObject templateStyleJsonObj = null;
            if (dataObj.has("templateStyle")){
                templateStyleJsonObj = dataObj.getJSONObject("templateStyle");
            }
            // The style is chosen in this order: the item's own non-empty style, then the
            // non-empty data.templateStyle.style, then QUESTIONNAIRE_DEFAULT_STYLE.
            String templateStyle = RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE;
            if (templateStyleJsonObj!=null && !TextUtils.isEmpty(templateStyleJsonObj.optString("style"))){
                templateStyle = templateStyleJsonObj.optString("style");
            }
            CommomResultList<RainbowBean> commomResultList = new CommomResultList<>();
            commomResultList.setTotal(""+total);
            List<RainbowBean> list = new ArrayList<>();
            if (!isEmptyJSONArray(jsonArray)){
                for (int i=0; i<jsonArray.length(); i++){
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    // Every item is typed as a survey. Missing keys fall back to 0 for id, an
                    // empty string for text, status 1, no prize and sourceType 1.
                    int contentType = TypeContent.SURVEY.value();

                    //id
                    int id = itemObj.has("id") ? itemObj.getInt("id") : 0;
                    //标题
                    String title = itemObj.has("title") ? itemObj.getString("title") : "";
                    //时间
                    String publishTime = itemObj.has("publishTime") ? itemObj.getString("publishTime") : "";
                    //开始时间
                    String startTime = itemObj.has("startTime") ? itemObj.getString("startTime") : "";
                    //结束时间
                    String endTime = itemObj.has("endTime") ? itemObj.getString("endTime") : "";
                    String showImage = itemObj.has("focusThumbnail") ? itemObj.getString("focusThumbnail") : "";
                    //状态
                    int state = itemObj.has("status") ? itemObj.getInt("status") : 1;
                    String style = itemObj.has("style") ? itemObj.getString("style") : "";
                    boolean hasPrize = itemObj.has("isDraw") ? itemObj.getBoolean("isDraw") : false;
                    style = TextUtils.isEmpty(style) ? templateStyle : style;
                    String source = itemObj.has("source") ? itemObj.getString("source") : "";
                    int sourceType = itemObj.has("sourceType") ? itemObj.getInt("sourceType") : 1;

                    // A sourceType of 2 passes 2 to the factory, and any other value passes 0. For
                    // example, a missing key gives 1, which passes 0. The id is passed twice.
                    RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id,id, contentType,
                            sourceType == 2 ? 2 : 0, style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(publishTime);
                    rainbowBean.setSource(source);
                    rainbowBean.setItemType(style);

                    List<String> imgList = new ArrayList<>();
                    // The image list always holds exactly one entry, which is an empty string when
                    // focusThumbnail is absent.
                    imgList.add(TextUtils.isEmpty(showImage) ? "" : showImage);
                    rainbowBean.setImgList(imgList);
                    // The factory's declared type is RainbowBean, so the state, time window and
                    // prize flag are set only when it returns a RainbowQueationnaireBean.
                    if (rainbowBean instanceof RainbowQueationnaireBean){
                        ((RainbowQueationnaireBean)rainbowBean).setState(""+state);
                        ((RainbowQueationnaireBean)rainbowBean).setStartTime(startTime);
                        ((RainbowQueationnaireBean)rainbowBean).setEndTime(endTime);
                        ((RainbowQueationnaireBean)rainbowBean).setHasPrize(hasPrize);
                    }

                    list.add(rainbowBean);
                }

            }
            commomResultList.setList(list);
            resultBody.setData(commomResultList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBody;
    }

    /**
     * Maps data.list into SurveyMainbody objects with GsonTool. Returns null for empty input, or
     * when list is missing or is not an array.
     */
    public static List<SurveyMainbody> getSurveyMainbody(String resultStr){
        if (TextUtils.isEmpty(resultStr)){
            return null;
        }
        try {
            JSONObject dataObject = filterData(resultStr);
            JSONArray jsonArray = dataObject.getJSONArray("list");
            List<SurveyMainbody> mainbodyList = GsonTool.fromJsonList(jsonArray.toString(), SurveyMainbody.class);
            return mainbodyList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads each subject and its options key by key. Every key except supportPicture is required,
     * so one missing or mistyped key makes the catch-all drop the whole result and return null.
     * Null is also returned for empty input and when isEmptyJSONArray reports the list empty.
     */
    public static List<QuestionnaireSubjectsBean> getQuestionnaireSubjects(String resultStr){
        if (TextUtils.isEmpty(resultStr)){
            return null;
        }
        try {
            JSONObject jsonObject = filterData(resultStr);
            JSONArray array = jsonObject.getJSONArray("list");
            List<QuestionnaireSubjectsBean> subjectsBeanList = new ArrayList<>();
            if (!isEmptyJSONArray(array)){
                //遍历question list
                for (int i=0; i<array.length(); i++){
                    JSONObject object = array.getJSONObject(i);
                    int subjectId = object.getInt("subjectId");
                    int questionnaireId = object.getInt("questionnaireId");
                    String title = object.getString("title");
                    String fillingTitle = object.getString("fillingTitle");
                    int mostOptions = object.getInt("mostOptions");
                    int maxWordcount = object.getInt("maxWordcount");
                    int minWordcount = object.getInt("minWordcount");
                    int score = object.getInt("score");
                    int type = object.getInt("type");
                    boolean supportPicture = object.has("supportPicture") ? object.getBoolean("supportPicture") : false;
                    boolean isAnswer = object.getBoolean("isAnswer");
                    // 构建question
                    QuestionnaireSubjectsBean subjectsBean = new QuestionnaireSubjectsBean();
                    subjectsBean.setSubjectId(subjectId);
                    subjectsBean.setTitle(title);
                    subjectsBean.setType(type);
                    subjectsBean.setQuestionnaireId(questionnaireId);
                    // Subjects are numbered from 1 in array order, so the third subject gets 3.
                    subjectsBean.setAnwserNum(i + 1);
                    subjectsBean.setSupportPicture(supportPicture);
                    subjectsBean.setIsAnswer(isAnswer);
                    subjectsBean.setMostOptions(mostOptions);
                    subjectsBean.setMaxWordcount(maxWordcount);
                    subjectsBean.setMinWordcount(minWordcount);
                    subjectsBean.setScore(score);
                    subjectsBean.setFillingTitle(fillingTitle);
                    // Subjects of type 3 also keep their whole raw JSON object in fillingJson.
                    if (type==3) subjectsBean.setFillingJson(object.toString());
                    // The options key is required even for subjects without choices. When
                    // isEmptyJSONArray reports it empty, setOptions is never called.
                    JSONArray itemArray = object.getJSONArray("options");
                    List<QuestionnaireSubjectsBean.OptionsBean> optionsBeanList = new ArrayList<>();
                    //遍历option json
                    if (!isEmptyJSONArray(itemArray)){
                        for (int j=0; j<itemArray.length(); j++){
                            JSONObject itemObject = itemArray.getJSONObject(j);
                            int itemId = itemObject.getInt("itemId");
                            String itemTitle = itemObject.getString("itemTitle");
                            int dataResourceid = itemObject.getInt("dataResourceid");
                            String dataPath = itemObject.getString("dataPath");
                            //构建option
                            QuestionnaireSubjectsBean.OptionsBean optionsBean = new QuestionnaireSubjectsBean.OptionsBean();
                            optionsBean.setItemId(itemId);
                            optionsBean.setItemTitle(itemTitle);
                            optionsBean.setAnwserNum(j + 1);
                            optionsBean.setDataResourceid(dataResourceid);
                            optionsBean.setDataPath(dataPath);
                            // Option letters follow array order, so index 0 gives "A" and index 2
                            // gives "C".
                            optionsBean.setQuestChar(SurveyJsonParser.getUpperChar(j));
                            optionsBeanList.add(optionsBean);
                        }
                        //加入option list
                        subjectsBean.setOptions(optionsBeanList);
                    }
                    subjectsBeanList.add(subjectsBean);
                }
                return subjectsBeanList;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the index to the code of 'A' and casts the sum back to char. For example, 1 gives 66,
     * which becomes "B".
     */
    private static String getUpperChar(int j) {
        return "" + (char) (j + firstEnglish);
    }

    /**
     * All six keys are read before any setter runs. If any key is missing, the caught exception
     * leaves a bean with default field values instead of null. Null is returned only for empty
     * input.
     */
    public static QuestionAnswerBean getAddQuestionAnswer(String resultStr){
        if (TextUtils.isEmpty(resultStr)){
            return null;
        }
        QuestionAnswerBean answerBean = new QuestionAnswerBean();
        try {
            JSONObject dataObj = filterData(resultStr);
            int questionAnswerId = dataObj.getInt("questionAnswerId");
            boolean isDrawRaffle = dataObj.getBoolean("isDrawRaffle");
            boolean isGrade = dataObj.getBoolean("isGrade");
            int raffleId = dataObj.getInt("raffleId");
            int raffleForm = dataObj.getInt("raffleForm");
            int score = dataObj.getInt("score");

            answerBean.setQuestionAnswerId(questionAnswerId);
            answerBean.setScore(score);
            answerBean.setRaffleForm(raffleForm);
            answerBean.setRaffleId(raffleId);
            answerBean.setGrade(isGrade);
            answerBean.setDrawRaffle(isDrawRaffle);
        }catch (Exception e){
            e.printStackTrace();
        }
        return answerBean;
    }
}
