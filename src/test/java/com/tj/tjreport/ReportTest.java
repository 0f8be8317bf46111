/*
 * Checks the report screen reached through the report provider wrap. A logged-in member must pick
 * at least one reason and may add a description, and the sent report is read back from the stub
 * UserService. A visitor gets the login screen instead of the report screen. AppSetup.start runs
 * before each test, and a plain activity serves as the launching host.
 */
package com.tj.tjreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.UserService;
import testsupport.AppSetup;

/** Reporting a content: reasons, a description, sent by addContentReport; login first. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Host activity of each test; launches go through it, so started intents are read from its
     * shadow.
     */
    private Activity host;

    @Before
    public void setUp() {
        AppSetup.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void reportsTheChosenReasonsOfAContent() {
        // Marks member 7 as logged in directly; this id comes back as memberId in the report.
        User.getInstance().setUserId(7);
        User.getInstance().setIsLogined(true);
        // Counts the reports the stub already holds, so the new one is found at that index
        // whatever earlier tests sent.
        int before = UserService.reports().size();
        TJReportProviderImplWrap.getInstance().launchReportActivity(host, "春季健步走", 101, 5);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ReportImageActivity report = Robolectric.buildActivity(ReportImageActivity.class, intent).setup().get();

        // Submitting with no reason chosen is refused with a toast, checked right after the tap.
        report.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        RecyclerView reasons = report.findViewById(R.id.recyclerview);
        // Rows 0 and 3 are picked, and the reason field is their positions plus one joined by a
        // comma: 0 gives 1 and 3 gives 4, sent as '1,4'.
        reasons.getChildAt(0).performClick();
        reasons.getChildAt(3).performClick();
        ((EditText) report.findViewById(R.id.et_content)).setText("标题与内容不符");
        report.findViewById(R.id.tv_commit).performClick();

        AppSetup.await(() -> UserService.reports().size() > before);
        JsonObject sent = UserService.reports().get(before);
        assertEquals(7, sent.get("memberId").getAsInt());
        // The content id 101 given at launch is sent as the string '101'.
        assertEquals("101", sent.get("contentId").getAsString());
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals("1,4", sent.get("reason").getAsString());
        assertEquals("标题与内容不符", sent.get("reasonExplain").getAsString());
        // The screen finishes after the send, and the last toast confirms it.
        AppSetup.await(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVisitorIsSentToLoginInstead() {
        // No login here, so launching routes to the login screen.
        TJReportProviderImplWrap.getInstance().launchReportActivity(host, "春季健步走", 101, 5);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UserLoginSimActivity.class.getName(), intent.getComponent().getClassName());
        // Only the login intent was started; no report screen follows it.
        assertNull(shadowOf(host).peekNextStartedActivity());
    }
}
