/*
 * Opens audio content 1201 through the app provider from a bare FragmentActivity, then checks its
 * detail, playback and the floating player. OpenContentTest.screen returns whichever screen was
 * started last, and TjcircleViews.find looks up a view by its text.
 */
package com.tj.tjaudio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TjcircleViews.find;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.solmelio.dmggpt.ui.handler.OpenContentTest;
import cn.solmelio.dmggpt.utils.BBPageDetailUtils;
import testsupport.AppSetup;

/** An audio content from a list (AUDIO) opens its detail; a tapped audio plays and the floating player follows it. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    @Test
    public void audioItemOpensItsDetailAndTheTappedAudioFollowsOnTheNextScreen() {
        AppSetup.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AUDIO type value sends the provider to the audio detail rather than another content
        // screen.
        TJAppProviderImplWrap.getInstance().handleOpenContent(host, new BaseContent(1201, 1201, TypeContent.AUDIO.value(), 0));
        Activity audio = OpenContentTest.screen();
        assertTrue(audio instanceof AudioDetailActivity);
        // The episode list is loaded, not inflated, so the test waits for the entry before tapping
        // it.
        AppSetup.await(() -> find(audio.getWindow().getDecorView(), "▶ 第二段：天气与交通") != null);
        assertNotNull(find(audio.getWindow().getDecorView(), "城市之声：清晨新闻播报"));

        find(audio.getWindow().getDecorView(), "▶ 第二段：天气与交通").performClick();
        // Tapping the entry starts StarrySky playback at once.
        assertTrue(StarrySky.Companion.with().isPlaying());
        BBPageDetailUtils.openStreamDetailsPage(audio, "a11");
        Activity next = OpenContentTest.screen();
        AppSetup.await(() -> find(next.getWindow().getDecorView(), "第二段：天气与交通") != null);
        // The floating player is shown over the next screen because audio is still playing.
        assertTrue(FloatAudioManager3.getInstance().isShow(next));
    }
}
