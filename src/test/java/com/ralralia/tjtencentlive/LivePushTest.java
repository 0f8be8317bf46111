/*
 * Walks a host through choosing a push room and a camera position, starting a live push and ending
 * it, and checks the server's stream state along the way. A logged-in User with camera and audio
 * permissions is set up first; each later activity is built from the intent the one before it
 * started: room list, push settings, camera push. mainStreamInUse asks
 * MineLiveApi.checkLiveStreamUsed about room 1201's main stream URL and is polled while pushing
 * and after the stop.
 */
package com.ralralia.tjtencentlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.tjtencentlive.http.MineLiveApi;
import com.ralralia.tjtencentlive.livepusher.LivePusherSettingActivity;
import com.ralralia.tjtencentlive.livepusher.camerapush.ui.CameraPushMainActivity;
import com.ralralia.tjtencentlive.minelive.MineLiveListActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjtencentlive.wrap.TJTencentLiveProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import testsupport.AppSetup;
import testsupport.TjUserSetup;

/** A host picks a push room, a free camera position, pushes live and ends the live. */
@RunWith(RobolectricTestRunner.class)
public class LivePushTest {

    /**
     * Takes the raw answer through TjUserSetup.answer and counts the stream as in use only when it
     * contains "suc":0; any other answer counts as free.
     */
    private static boolean mainStreamInUse() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", 1201);
        params.put("url", "rtmp://push.portal.example/live/1201-main");
        return TjUserSetup.answer(c -> MineLiveApi.checkLiveStreamUsed(params, c)).contains("\"suc\":0");
    }

    @Test
    public void picksARoomAndAFreeSeatAndStartsPushing() {
        Application app = AppSetup.start();
        User.getInstance().setUserId(7);
        User.getInstance().setPhone("13800000007");
        User.getInstance().setIsLogined(true);
        // Camera and audio permissions are granted before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TJTencentLiveProviderImplWrap.getInstance().launchMineLiveActivity(app);
        MineLiveListActivity list = Robolectric.buildActivity(MineLiveListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rooms = ((SmartRefreshView) list.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // Two rooms are expected in the list; the first is chosen.
        AppSetup.await(() -> rooms.getChildCount() == 2);
        rooms.getChildAt(0).performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        LivePusherSettingActivity setting = Robolectric.buildActivity(LivePusherSettingActivity.class, intent).setup().get();
        TextView seat = setting.findViewById(R.id.tv_seat);
        // The seat label starts as 主机位; in the seat dialog index 0 picks it and index 1 picks 副机位.
        AppSetup.await(() -> "主机位".equals(seat.getText().toString()));
        // audio only locks the camera choice and the flash
        setting.findViewById(R.id.tog_btn_prue_audio).performClick();
        assertFalse(setting.findViewById(R.id.radio_btn_front).isEnabled());
        assertFalse(setting.findViewById(R.id.tog_btn_flash).isEnabled());
        // Turning audio-only off again re-enables the flash toggle.
        setting.findViewById(R.id.tog_btn_prue_audio).performClick();
        assertTrue(setting.findViewById(R.id.tog_btn_flash).isEnabled());

        // the side camera's stream is in use elsewhere: a notice, no pushing
        setting.findViewById(R.id.rl_select_seat).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("副机位", seat.getText().toString());
        setting.findViewById(R.id.btn_start_live).performClick();
        // Starting on the busy seat shows a notice dialog with btn_know, which is then dismissed.
        AppSetup.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_know) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_know).performClick();

        setting.findViewById(R.id.rl_select_seat).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        setting.findViewById(R.id.btn_start_live).performClick();
        // peek leaves the intent in place for getNextStartedActivity on the next line.
        AppSetup.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        intent = shadowOf(setting).getNextStartedActivity();
        // The main seat pushes to the room's -main URL, the same one mainStreamInUse checks.
        assertEquals("rtmp://push.portal.example/live/1201-main", intent.getStringExtra("intent_url_push"));

        CameraPushMainActivity push = Robolectric.buildActivity(CameraPushMainActivity.class, intent).setup().get();
        AppSetup.await(() -> "直播中".equals(((TextView) push.findViewById(R.id.tv_push_state)).getText().toString()));
        // the room is started on the server: its main stream is in use
        AppSetup.await(() -> mainStreamInUse());
        push.findViewById(R.id.btn_stop_live).performClick();
        // Stopping finishes the push activity with RESULT_OK, and the server then reports the main
        // stream free.
        assertTrue(push.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(push).getResultCode());
        AppSetup.await(() -> !mainStreamInUse());
    }
}
