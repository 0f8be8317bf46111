/*
 * Builds and sends the survey module's HTTP requests. Each method starts from getReqParams with an
 * action name and adds questionnaireId, or paging and filter parameters. It then adds the node
 * code and passes the request and the caller's callback to postT, getT or post. Only the detail,
 * answered-check and answer-submission requests add the member id, and only for a logged-in user.
 * These three use String callbacks, while the four lookups use getT with a generic callback type.
 */
package com.tj.tjsurvey.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class SurveyApi extends BaseApi{

    /**
     * 获取问卷详情
     * @param questionnaireId
     * @param iCallBack
     */
    public static void getQuestionnaireDetail(int questionnaireId, Callback.CommonCallback<String> iCallBack) {
        ReqParams p = getReqParams("getQuestionnaireDetail");
        p.addQueryStringParameter("questionnaireId", questionnaireId);
        setMemberId(p);
        setNodeCode(p);
        postT(p, iCallBack);
    }

    /**
     * 是否答过题
     * @param questionnaireId
     * @param iCallBack
     */
    public static void isSubmittedAnswer(int questionnaireId, Callback.CommonCallback<String> iCallBack) {
        ReqParams p = getReqParams("isSubmittedAnswer");
        p.addQueryStringParameter("questionnaireId", questionnaireId);
        setMemberId(p);
        setNodeCode(p);
        postT(p, iCallBack);
    }

    /**
     * 填写答案前获取自定义填写项用于提交会员信息和答案
     * @param questionnaireId
     * @param iCallBack
     * @param <T>
     */
    public static <T> void getCustomMemberFields(int questionnaireId, Callback.CommonCallback<T> iCallBack) {
        ReqParams p = getReqParams("getCustomMemberFields");
        p.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(p);
        getT(p, iCallBack);
    }

    /**
     * 获取被配置过题目的机构信息及是否答过题
     * @param questionnaireId
     * @param iCallBack
     * @param <T>
     */
    public static <T> void getMainbodyList(int questionnaireId, Callback.CommonCallback<T> iCallBack) {
        ReqParams p = getReqParams("getMainbodyList");
        p.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(p);
        getT(p, iCallBack);
    }

    /**
     * 根据问卷获取题目信息
     * @param questionnaireId
     * @param iCallBack
     * @param <T>
     */
    public static <T> void getQuestionnaireSubjects(int questionnaireId, Callback.CommonCallback<T> iCallBack) {
        ReqParams p = getReqParams("getQuestionnaireSubjects");
        p.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(p);
        getT(p, iCallBack);
    }

    /**
     * 分页获取已发布的问卷列表
     * @param page
     * @param iCallBack
     * @param <T>
     */
    public static <T> void listQuestionnaireByCode(Page page, Callback.CommonCallback<T> iCallBack) {
        ReqParams p = getReqParams("listQuestionnaireByCode");
        // The publish flag is always "1", so only published questionnaires are asked for. The Page
        // object supplies the paging parameters through setPageParams.
        p.addQueryStringParameter("publishFlag", "1");
        setPageParams(p, page);
        setNodeCode(p);
        getT(p, iCallBack);
    }

    /**
     * 添加问卷答题结果
     *
     * @param questionnaireId
     * @param mainbodyId 为 0 时不提交
     * @param subjectValue
     * @param memberInfo 为空或 "{}" 时不提交
     * @param iCallBack
     */
    public static void addQuestionAnswer(int questionnaireId, int mainbodyId, String subjectValue, String memberInfo, Callback.CommonCallback<String> iCallBack) {
        ReqParams p = getReqParams("addQuestionAnswer");
        p.addQueryStringParameter("questionnaireId", questionnaireId);
        // A mainbodyId of 0 acts as an absent value, so the parameter is left out instead of being
        // sent as 0.
        if (mainbodyId!=0) p.addQueryStringParameter("mainbodyId", mainbodyId);
        p.addQueryStringParameter("subjectValue", subjectValue);
        // isEmpty is checked first, so a null memberInfo never reaches equals. Null, "" and "{}"
        // all leave the parameter out.
        if (!TextUtils.isEmpty(memberInfo) && !memberInfo.equals("{}")) p.addQueryStringParameter("memberInfo", memberInfo);
        setMemberId(p);
        setNodeCode(p);
        post(p, iCallBack);
    }

    /**
     * Reads memberId from the User singleton only when that user is logged in. Otherwise the
     * request is sent without the parameter and no error is raised. The method is protected static
     * so other BaseApi subclasses can reuse it.
     */
    protected static void setMemberId(ReqParams p){
        User user = User.getInstance();
        if (user!= null && user.isLogined()){
            p.addQueryStringParameter("memberId", user.getUserId());
        }
    }

}
