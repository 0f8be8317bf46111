/*
 * Walks one VOD player through its whole life in a single test: setUp with a model, startPlayLogic
 * into preparing, a main-looper idle into playing, and a start-button tap into pause with the ad
 * layout. It then resumes through GSYVideoManager and ends with onAutoCompletion. At each step it
 * checks the GSY state constant, which of the two start buttons shows and which icon the small one
 * carries. The ad data listener records whether the ad layout is visible each time it fires, so
 * one list checks both when it fires and what it saw.
 */
package com.tj.tjplayer.video;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;
import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE;
import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING;
import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PREPAREING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A video page's player: a model in, prepare, play, pause with its ad, resume, play to the end. */
@RunWith(RobolectricTestRunner.class)
public class VodVideoPlayerTest {

    @After
    public void release() {
        // GSYVideoManager is a singleton; releasing it keeps this player from reaching the next
        // test.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Returns the resource id the image's drawable was made from, so the play and pause icons can
     * be compared by id.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsModelFromPrepareToComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VodVideoPlayer player = new VodVideoPlayer(activity);
        activity.setContentView(player);
        List<String> events = new ArrayList<>();
        player.setAdImgDataListener(() -> events.add(
                player.findViewById(R.id.rl_ad).getVisibility() == VISIBLE ? "ad shown" : "ad hidden"));
        player.setOnClickAdImgListener(() -> events.add("ad clicked"));
        ImageView start = player.findViewById(R.id.start);
        ImageView centerStart = player.findViewById(R.id.center_start);

        // setUp returns true for an accepted model; before play, only the center start button
        // shows.
        assertTrue(player.setUp(new VodVideoModel("Evening news", "http://127.0.0.1/news.mp4", "", false)));
        assertEquals(VISIBLE, centerStart.getVisibility());
        assertEquals(INVISIBLE, start.getVisibility());

        player.startPlayLogic();
        // The state turns to preparing at once, while playing comes only after the main looper
        // runs.
        assertEquals(CURRENT_STATE_PREPAREING, player.getCurrentState());
        assertEquals(INVISIBLE, centerStart.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(R.mipmap.tjplayer_pause, iconOf(start));
        assertEquals(INVISIBLE, start.getVisibility());

        // Tapping start while playing pauses, swaps the icon to play and shows the ad layout.
        start.performClick();
        assertEquals(CURRENT_STATE_PAUSE, player.getCurrentState());
        assertEquals(R.mipmap.tjplayer_play, iconOf(start));
        assertEquals(VISIBLE, player.findViewById(R.id.rl_ad).getVisibility());
        player.getAdImageVIew().performClick();

        // Resuming through the manager restarts this player and removes the ad layout entirely,
        // GONE rather than INVISIBLE.
        GSYVideoManager.onResume();
        assertEquals(CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(GONE, player.findViewById(R.id.rl_ad).getVisibility());

        // At completion the small start shows again, the center start stays hidden and the bottom
        // bar hides.
        player.onAutoCompletion();
        assertEquals(CURRENT_STATE_AUTO_COMPLETE, player.getCurrentState());
        assertEquals(VISIBLE, start.getVisibility());
        assertEquals(INVISIBLE, centerStart.getVisibility());
        assertEquals(INVISIBLE, player.findViewById(R.id.layout_bottom).getVisibility());
        // One call with the layout hidden before the pause, one shown after it, the click, and a
        // last call with it hidden.
        assertEquals(List.of("ad hidden", "ad shown", "ad clicked", "ad hidden"), events);
    }
}
