/*
 * Drives the survey screens through the survey provider wrap. It covers the detail of
 * questionnaire 901 with its introduction and two member fields, and a submission refused and then
 * accepted. It also covers the published list and the parser's handling of a list reply whose
 * templateStyle is an empty object. Submitted answers are read back from the stub SurveyService.
 * The application from AppSetup.start is both the launching context and the shadow that started
 * intents are read from.
 */
package com.tj.tjsurvey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjsurvey.http.SurveyJsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.SurveyService;
import testsupport.AppSetup;

/** A questionnaire through the survey provider: its introduction, the member fields, the answer sent. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppSetup.start();
    }

    @Test
    public void fillsInTheMemberFieldsAndSubmits() {
        // Submitting needs a member; user 7 is marked logged in directly.
        User.getInstance().setUserId(7);
        User.getInstance().setIsLogined(true);
        TJSurveyProviderImplWrap.getInstance().launchSurveyDetailActivity(app, 901);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SurveyDetailActivity survey = Robolectric.buildActivity(SurveyDetailActivity.class, intent).setup().get();

        RecyclerView fields = survey.findViewById(R.id.rv_survey_fields);
        // Waits for both member-field rows and the introduction view, which appear after the
        // questionnaire loads.
        AppSetup.await(() -> fields.getChildCount() == 2 && survey.findViewById(R.id.survey_detail_info) != null);
        assertEquals("为改进公交服务，请花两分钟填写本问卷。",
                ((TextView) survey.findViewById(R.id.survey_detail_info)).getText().toString().trim());
        // With the name row empty, the submit is refused by a toast asking for a name.
        survey.findViewById(R.id.tv_survey_submit).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) fields.getChildAt(0).findViewById(R.id.et_ques_field_name)).setText("李明");
        ((EditText) fields.getChildAt(1).findViewById(R.id.et_ques_field_name)).setText("13800000007");
        // Answers already in the stub are counted, so this submission is read at that index.
        int before = SurveyService.answers().size();
        survey.findViewById(R.id.tv_survey_submit).performClick();

        AppSetup.await(survey::isFinishing);
        // Row 0's text is sent as memberName and row 1's as memberPhone, both inside memberInfo.
        JsonObject info = SurveyService.answers().get(before).getAsJsonObject("memberInfo");
        assertEquals("李明", info.get("memberName").getAsString());
        assertEquals("13800000007", info.get("memberPhone").getAsString());
    }

    @Test
    public void listsThePublishedQuestionnaires() {
        TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(app);
        SurveyListActivity list = Robolectric.buildActivity(SurveyListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The list activity reports two questionnaires from the stub once loaded.
        AppSetup.await(() -> list.getItemCount() == 2);
    }

    @Test
    public void aListWithAnEmptyTemplateStyleKeepsItsQuestionnaires() {
        // Parses a reply directly, with no screen: one questionnaire in the list plus
        // templateStyle as {} must still give a list of size 1.
        CommonResultBody body = SurveyJsonParser.getQuestionList("{\"suc\":1,\"message\":\"\",\"data\":"
                + "{\"list\":[{\"id\":905,\"title\":\"出行调查\"}],\"total\":1,\"templateStyle\":{}}}");
        assertEquals(1, ((CommomResultList<?>) body.getData()).getList().size());
    }
}
