/*
 * Opens live room 801 the way the app's content handler does, with member 7 logged in, and drives
 * two flows. The first goes through the guests' tab, the room's barrage socket and a danmaku
 * message. The second covers comments and the like button. setUp waits until the room's content
 * has loaded before any test touches the activity. The websocket service is built by hand from the
 * intent the room started. It is closed at the end because it is reached through static calls.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjplayer.video.danmaku.DanmakuLayout;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.websocket.WebSocketService2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.comment.CommentEditTextActivity;
import cn.solmelio.dmggpt.ui.liveroom.adapter.LiveRoomListAdapter;
import stubserver.BarrageService;
import stubserver.BaseService;
import testsupport.AppSetup;
import testsupport.FusionScreens;

/** A live room opened as OpenHandler.openLiveRoomActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * Application returned by AppSetup.start, whose shadow records the app-wide broadcasts checked
     * later.
     */
    private Application app;
    private LiveRoomTemplate2BlackActivity room;

    @Before
    public void setUp() {
        app = AppSetup.start();
        FusionScreens.login(7);
        User.getInstance().setPhone("13900000007");
        Intent intent = new Intent(app, LiveRoomTemplate2BlackActivity.class).putExtra("roomId", 801).putExtra("title", "防汛工作新闻发布会");
        // The activity is built directly from the intent, going through create, start and resume,
        // rather than through a real launch.
        room = Robolectric.buildActivity(LiveRoomTemplate2BlackActivity.class, intent).setup().get();
        // Tests need the room info in the "content" field, so setUp blocks until it is set.
        AppSetup.await(() -> ReflectionHelpers.getField(room, "content") != null);
    }

    /**
     * Finds the guests' tab among the activity's fragments. It returns null until the pager has
     * created that page, so callers poll it.
     */
    private Fragment guestsTab() {
        return room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LiveRoomTabTemplate2Fragment).findFirst().orElse(null);
    }

    /**
     * Reads the tab's private adapter. It returns null while the tab is missing, which lets await
     * poll it without a NullPointerException.
     */
    private LiveRoomListAdapter guests() {
        return guestsTab() == null ? null : ReflectionHelpers.getField(guestsTab(), "mAdapter");
    }

    @Test
    public void guestSpeechesAndBarrageThroughTheRoomsSocket() {
        ((ViewPager) room.findViewById(R.id.live_room_view_pager)).setCurrentItem(1);
        // the guests' speeches, newest first
        AppSetup.await(() -> guests() != null && guests().getmList().size() == 3);
        // Newest first means the speech with id 3 heads the list of three.
        assertEquals(3, guests().getmList().get(0).getSpeechId());
        // a guest's avatar shows the guest's card
        RecyclerView speeches = FusionScreens.list(guestsTab().getView());
        // Robolectric does no real layout, so the list is measured and laid out at 1080×1920 by
        // hand; without this getChildAt(0) would find no row.
        speeches.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        speeches.layout(0, 0, 1080, 1920);
        speeches.getChildAt(0).findViewById(R.id.icon_live_room_user_photo).performClick();
        // The guest card is a popup held by the tab; its description view is read through the
        // holder's private field.
        TextView card = ReflectionHelpers.getField(ReflectionHelpers.getField(guestsTab(), "viewPopHodler"), "tv_description");
        AppSetup.await(() -> "负责防汛调度".equals(card.getText().toString()));

        // the room's barrage server is the one getLiveroomInfo named
        Intent socket = shadowOf(room).getNextStartedService();
        assertEquals(BarrageService.url(), socket.getStringExtra("barrage_node_url"));
        // The recorded intent is fed to a hand-built service so that the connection to the stub
        // barrage server really opens.
        Robolectric.buildService(WebSocketService2.class, socket).create().startCommand(0, 1);
        LiveVideoPlayer player = ReflectionHelpers.getField(room, "liveVideoPlayer");
        // the stream begins (what the decoder reports): the danmaku layer gets ready
        player.onPrepared();
        DanmakuLayout danmaku = ReflectionHelpers.getField(player, "danmakuLayout");
        AppSetup.await(() -> danmaku.getDanmakuView().isPrepared());
        player.findViewById(R.id.tv_send_danmu).performClick();
        // Tapping send opens the input as a DialogFragment, which is attached asynchronously,
        // hence the wait.
        AppSetup.await(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        View dialog = room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment)
                .findFirst().get().getView();
        ((EditText) dialog.findViewById(R.id.edt_input_comment)).setText("加油");
        dialog.findViewById(R.id.tv_send_comment).performClick();
        // relayed to the room (the sender too) and broadcast inside the app
        AppSetup.await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> WebSocketService2.ACTION.equals(i.getAction())
                && i.getStringExtra("message").contains("加油")));
        // The socket is closed through a static call, so closing it here keeps it from outliving
        // this test.
        WebSocketService2.closeWebsocket(true);
    }

    @Test
    public void commentAndLike() {
        room.findViewById(R.id.btn_comment_publish).performClick();
        // Publishing opens a separate editor screen; only its intent is recorded, so the activity
        // is built from it next.
        Intent publish = shadowOf(room).getNextStartedActivity();
        assertEquals(CommentEditTextActivity.class.getName(), publish.getComponent().getClassName());
        CommentEditTextActivity editor = Robolectric.buildActivity(CommentEditTextActivity.class, publish).setup().get();
        ((EditText) editor.findViewById(R.id.et_comment)).setText("讲得清楚");
        editor.findViewById(R.id.tv_publish).performClick();
        AppSetup.await(editor::isFinishing);
        // The stub records every posted comment in order, so the last entry is the one just sent.
        JsonObject sent = BaseService.comments().get(BaseService.comments().size() - 1).getAsJsonObject();
        assertEquals("讲得清楚", sent.get("comment").getAsString());
        // The comment carries the logged-in member's id, 7.
        assertEquals(7, sent.get("memberId").getAsInt());

        // logged out, commenting asks for the login first
        User.getInstance().clearUserInfo();
        room.findViewById(R.id.btn_comment_publish).performClick();
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        // Like count under the stub's key for this room, read before tapping so that only the
        // increase is checked.
        int likes = BaseService.likes("4:801");
        room.findViewById(R.id.btn_top).performClick();
        AppSetup.await(() -> BaseService.likes("4:801") == likes + 1);
        // The like button's view is marked selected once the like has been accepted.
        assertTrue(((View) ReflectionHelpers.getField(room, "ivTop")).isSelected());
    }
}
