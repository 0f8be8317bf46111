/*
 * Checks rules kept by each of the four player classes rather than a whole page flow. These are
 * the live player's danmaku switch, error on a missing URL and like heart, and the ad player's
 * volume icon against the mute flag held by GSYVideoADManager. They also cover the VOD player's
 * pause ad carried into its full-screen copy and back, and the vertical player's tap-to-pause with
 * its listener calls. Most tests set a fresh player as the activity's content view, call setUp and
 * startPlayLogic, then run the main looper before asserting.
 */
package com.tj.tjplayer.video;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_ERROR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoListener;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/** The players' own rules: live danmaku switch, likes and errors; ad volume; the pause ad in full
 *  screen; the vertical player's tap to pause and its state calls. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets its own freshly set-up
     * activity to host its player.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void release() {
        // Both managers are process-wide singletons; releasing them here keeps one test's player
        // from carrying into the next.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    /**
     * Runs the tasks queued on the main looper, which is where the state changes after
     * startPlayLogic and the danmaku toggles arrive in these tests; asserts made before this see
     * the old state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a live player shown in the activity and set up with a model; needDanma decides
     * whether the danmaku switch and send button show, as VISIBLE here versus INVISIBLE in the
     * test without danmaku.
     */
    private LiveVideoPlayer livePlayer(String url, boolean needDanma) {
        LiveVideoPlayer player = new LiveVideoPlayer(activity);
        activity.setContentView(player);
        LiveVideoModel model = new LiveVideoModel("Live", url, "");
        model.setNeedDanma(needDanma);
        player.setUp(model);
        return player;
    }

    @Test
    public void liveDanmakuSwitchHidesAndShowsAndFollowsPause() {
        LiveVideoPlayer player = livePlayer("rtmp://127.0.0.1/live", true);
        View switchIcon = player.findViewById(R.id.iv_danmu);
        assertEquals(VISIBLE, switchIcon.getVisibility());
        player.startPlayLogic();
        idle();
        DanmakuView danmaku = player.findViewById(R.id.danmaku_view);
        assertTrue(danmaku.isPrepared());
        assertTrue(danmaku.isShown());

        // Tapping the switch hides danmaku and marks the icon selected; a second tap shows it
        // again and clears the selection.
        switchIcon.performClick();
        idle();
        assertFalse(danmaku.isShown());
        assertTrue(switchIcon.isSelected());
        switchIcon.performClick();
        idle();
        assertTrue(danmaku.isShown());
        assertFalse(switchIcon.isSelected());

        // The start button pauses and resumes play, and the danmaku view pauses and resumes with
        // it.
        player.findViewById(R.id.start).performClick();
        assertTrue(danmaku.isPaused());
        player.findViewById(R.id.start).performClick();
        assertFalse(danmaku.isPaused());
    }

    @Test
    public void liveWithoutDanmakuHidesItsButtonsAndShowsRetryOnError() {
        // An empty URL and no danmaku: both danmaku buttons stay invisible and play ends in the
        // error state.
        LiveVideoPlayer player = livePlayer("", false);
        assertEquals(INVISIBLE, player.findViewById(R.id.iv_danmu).getVisibility());
        assertEquals(INVISIBLE, player.findViewById(R.id.tv_send_danmu).getVisibility());
        player.startPlayLogic();
        idle();
        assertEquals(CURRENT_STATE_ERROR, player.getCurrentState());
        // In the error state the retry control takes the place of the center start button.
        assertEquals(VISIBLE, player.findViewById(R.id.center_error_retry).getVisibility());
        assertEquals(INVISIBLE, player.findViewById(R.id.center_start).getVisibility());
    }

    @Test
    public void liveLikeAddsAHeartAndReportsIt() {
        LiveVideoPlayer player = livePlayer("rtmp://127.0.0.1/live", false);
        List<Boolean> likes = new ArrayList<>();
        // Each like is reported as true to the top listener; the list records the calls.
        player.setOnLiveTopListener(likes::add);
        ViewGroup hearts = player.findViewById(R.id.klv_view);
        // One tap on the top background adds exactly one heart view to the like layout and one
        // report.
        player.findViewById(R.id.live_top_bg).performClick();
        assertEquals(1, hearts.getChildCount());
        assertEquals(List.of(true), likes);
    }

    @Test
    public void adVolumeIconFollowsSharedMuteFlagOnPrepareAndClick() {
        AdVideoPlayer player = new AdVideoPlayer(activity);
        activity.setContentView(player);
        View volume = player.findViewById(R.id.iv_ad_volume_switch);
        // Selection marks sound on, as the click below shows: flag false and icon selected. Here
        // the flag is set true after setUp, and the icon stays unselected through prepare,
        // matching muted.
        player.setNeedVolumeMute(false);
        player.setUp(new AdVideoModel("", "http://127.0.0.1/ad.mp4", ""));
        player.setNeedVolumeMute(true);
        assertFalse(volume.isSelected());
        player.startPlayLogic();
        idle();
        assertFalse(volume.isSelected());
        assertEquals(VISIBLE, player.findViewById(R.id.thumb).getVisibility());

        // Clicking the icon clears the mute flag held by the GSYVideoADManager instance and
        // selects the icon.
        volume.performClick();
        assertFalse(GSYVideoADManager.instance().isNeedMute());
        assertTrue(volume.isSelected());
    }

    @Test
    public void pauseAdGoesWithThePlayerIntoFullScreenAndBack() {
        VodVideoPlayer player = new VodVideoPlayer(activity);
        activity.setContentView(player);
        List<String> events = new ArrayList<>();
        player.setAdImgDataListener(() -> events.add("ad data"));
        player.setOnClickAdImgListener(() -> events.add("ad clicked"));
        player.setUp(new VodVideoModel("Clip", "http://127.0.0.1/clip.mp4", "", true));
        player.startPlayLogic();
        idle();
        // The pause goes through the manager rather than the start button; the full-screen copy
        // made afterwards must still show the ad layout.
        GSYVideoManager.onPause();

        VodVideoPlayer full = (VodVideoPlayer) player.startWindowFullscreen(activity, true, true);
        // startWindowFullscreen returns the new player, which the original keeps as its full
        // window player until the return.
        assertEquals(full, player.getFullWindowPlayer());
        assertEquals(VISIBLE, full.findViewById(R.id.rl_ad).getVisibility());
        full.getAdImageVIew().performClick();
        // The data listener has fired three times by the time the copy's ad is tapped, and the
        // click comes last, reaching the listeners set on the original.
        assertEquals(List.of("ad data", "ad data", "ad data", "ad clicked"), events);

        // Leaving full screen must succeed, drop the original's reference to the copy and leave
        // the original still attached in the layout.
        assertTrue(GSYVideoManager.backFromWindowFull(activity));
        assertNull(player.getFullWindowPlayer());
        assertNotNull(player.getParent());
    }

    @Test
    public void verticalPlayerPausesOnTapAndReportsItsStates() {
        VerticalVideoPlayer player = new VerticalVideoPlayer(activity);
        activity.setContentView(player);
        List<String> states = new ArrayList<>();
        player.setOnVerticalVideoListener(new VerticalVideoListener() {
            public void onPrepareing() { states.add("preparing"); }
            public void onPlaying() { states.add("playing"); }
            public void onPause() { states.add("pause"); }
            public void onComplete() { states.add("complete"); }
        });
        player.setOnClickAdImgListener(() -> states.add("ad clicked"));
        player.setUp(new VodVideoModel("Short", "http://127.0.0.1/short.mp4", "", true), true);
        assertEquals(0, player.getState());
        player.startPlayLogic();
        idle();
        View surface = player.findViewById(R.id.surface_container);
        // A tap on the surface pauses and shows the ad layout; after the ad is tapped, a second
        // surface tap resumes play.
        surface.performClick();
        assertEquals(VISIBLE, player.findViewById(R.id.rl_ad).getVisibility());
        player.getAdImageVIew().performClick();
        surface.performClick();
        player.onAutoCompletion();
        // Expected order: preparing and playing from startPlayLogic, pause from the first tap, the
        // ad click, playing from the second tap, complete from onAutoCompletion.
        assertEquals(List.of("preparing", "playing", "pause", "ad clicked", "playing", "complete"), states);
    }
}
