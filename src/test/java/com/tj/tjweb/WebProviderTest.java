/*
 * Checks each launch method of the web provider wrapper. Every call only records an intent on the
 * shadow host, and open() takes that intent, asserts which screen it names, builds that screen and
 * returns its webview. The shadow webview then reports what was loaded: a URL for pages and the
 * rank page, data with a base URL for an ad's rich text, and for an external link the URL found
 * for its id once that lookup answers.
 */
package com.tj.tjweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSetup;

/** The web provider behind /tjweb/web: a web page, the rank page, an ad's rich text, an external link by id. */
@RunWith(RobolectricTestRunner.class)
public class WebProviderTest {

    private Activity host;

    @Before
    public void setUp() {
        AppSetup.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call takes the next queued intent, so every launch must be followed by its own open
     * before the next launch.
     */
    private WebView open(Class<? extends Activity> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.webview);
    }

    @Test
    public void opensPagesRankAndRichText() {
        TJWebProviderImplWrap.getInstance().launchWeb(host, "https://www.portal.example/about.html");
        assertEquals("https://www.portal.example/about.html", shadowOf(open(WebActivity.class)).getLastLoadedUrl());

        TJWebProviderImplWrap.getInstance().launchRankActivity(host);
        assertEquals(TJBase.getInstance().getH5Host() + "rank.html", shadowOf(open(WebActivity.class)).getLastLoadedUrl());

        TJWebProviderImplWrap.getInstance().launchWebBox(host, "广告", "<p>开业大酬宾</p>");
        assertEquals("<p>开业大酬宾</p>", shadowOf(open(WebActivity.class)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void opensAnExternalLinkById() {
        TJWebProviderImplWrap.getInstance().launchWebLinkActivity(host, 701, 0, 0);
        WebView web = open(WebLinkActivity.class);
        // The link's address is not known until the lookup for id 701 answers, so nothing has been
        // loaded right after the screen starts.
        AppSetup.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://www.portal.example/gov/service.html", shadowOf(web).getLastLoadedUrl());
    }
}
