/*
 * Drives the vertical video detail screen under Robolectric: the provider wrapper only records an
 * intent on the shadow application, the test builds the activity from that intent, and
 * AppSetup.await runs the main looper while request callbacks arrive. One test reads the first
 * video's title, summary and player URL, opens the related-videos sheet that the page fragment in
 * fl_content hosts as a child fragment, and picks a related item. That item's pre-roll plays in
 * the ad player before the main player takes over, and then the test switches back. The @After
 * hook releases both player managers, whose state outlives a single test.
 */
package com.tj.tjvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.tj.tjvideo.detail.VideoVerticalDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import testsupport.AppSetup;

/** A vertical video opened through the video provider, then one of its related videos, which has a pre-roll. */
@RunWith(RobolectricTestRunner.class)
public class VideoVerticalDetailTest {

    @After
    public void release() {
        // Releasing both managers clears whatever player either still holds, so a later test in
        // the same JVM does not start with a video or pre-roll still playing.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    @Test
    public void playsVideoThenARelatedOneAfterItsPreRoll() {
        Application app = AppSetup.start();
        // as OpenHandler opens a vertical video item (id and counting id are the content id for videos)
        TJVideoProviderImplWrap.getInstance().launchVideoVertical(app, new BaseContent(3001, 3001, TypeContent.VIDEO.value(), 0));
        // The launch call only queues the intent, so it is taken from the shadow application here,
        // and setup() brings the activity through create, start and resume.
        VideoVerticalDetailActivity activity = Robolectric.buildActivity(VideoVerticalDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        VerticalVideoPlayer player = activity.findViewById(R.id.vod_player);
        AdVideoPlayer adPlayer = activity.findViewById(R.id.ad_player);
        // Playback starts only once the detail request has answered, so the test polls for a
        // playing state before reading the title and summary.
        AppSetup.await(() -> player.isInPlayingState());
        assertEquals("老街新生", title.getText().toString());
        assertEquals("一条百年老街的改造故事。", ((TextView) activity.findViewById(R.id.tv_summary)).getText().toString());
        // The player's mUrl field is read reflectively to see which stream it was given.
        assertEquals("https://video.portal.example/3001.mp4", ReflectionHelpers.getField(player, "mUrl"));
        assertEquals(View.GONE, adPlayer.getVisibility());

        // the related videos (the other videos of its column) in the bottom sheet
        activity.findViewById(R.id.iv_related_video).performClick();
        // The sheet is added to the page fragment's child fragment manager, not to the activity's,
        // so it is looked up through the fragment in fl_content and awaited until the transaction
        // has run.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        AppSetup.await(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment sheet = (DialogFragment) page.getChildFragmentManager().getFragments().get(0);
        RecyclerView related = sheet.getDialog().findViewById(R.id.rv_list);
        // The rows appear only after the related-list request answers; exactly two are expected.
        AppSetup.await(() -> related.getChildCount() == 2);
        assertEquals("夜市烟火", ((TextView) related.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // picking one loads it in place: its pre-roll plays first, the video after it
        related.getChildAt(0).performClick();
        // The title changes as soon as the item is picked, while the main player stays hidden
        // until the pre-roll has ended.
        AppSetup.await(() -> adPlayer.getVisibility() == View.VISIBLE);
        assertEquals("夜市烟火", title.getText().toString());
        assertEquals(View.GONE, player.getVisibility());
        assertEquals("https://video.portal.example/ad/902.mp4", ReflectionHelpers.getField(adPlayer, "mUrl"));
        AppSetup.await(() -> adPlayer.isInPlayingState());
        // Calling onAutoCompletion directly stands for the pre-roll ending; the visibility swap
        // and the main player's new URL are then checked without waiting.
        adPlayer.onAutoCompletion();
        assertEquals(View.GONE, adPlayer.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("https://video.portal.example/3002.mp4", ReflectionHelpers.getField(player, "mUrl"));

        // back to the first, which has no pre-roll: the earlier one does not play again
        activity.findViewById(R.id.iv_related_video).performClick();
        // The sheet is fetched again from the child fragment manager rather than reusing the
        // earlier reference, and its list is awaited afresh.
        AppSetup.await(() -> page.getChildFragmentManager().getFragments().size() == 1);
        RecyclerView again = ((DialogFragment) page.getChildFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.rv_list);
        AppSetup.await(() -> again.getChildCount() == 2);
        assertEquals("老街新生", ((TextView) again.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        again.getChildAt(0).performClick();
        // With no pre-roll there is no ad to wait for, so the test waits on the title and then
        // checks that the ad player stayed gone.
        AppSetup.await(() -> "老街新生".equals(title.getText().toString()));
        assertEquals(View.GONE, adPlayer.getVisibility());
        assertEquals("https://video.portal.example/3001.mp4", ReflectionHelpers.getField(player, "mUrl"));
    }
}
