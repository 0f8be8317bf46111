/*
 * Runs the ad SDK's load, show and click flow for splash, feed and banner ads against the ad
 * service started by StubServer.start, and checks how the response envelope is parsed. setUp
 * starts the server, builds a plain Activity, initialises DMAdSdk with app key test-app-key and
 * takes an ad native from the ad manager. Loads finish asynchronously, so each test stores the ad
 * in loaded and polls with await, which runs the main looper between checks. awaitEvents then
 * looks for the ad's show and click reports in AdService.events, and started activities are read
 * from the activity's shadow.
 */
package com.dm.mdadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.mdadsdk.core.Ad;
import com.dm.mdadsdk.core.AdCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.AdService;
import stubserver.StubServer;

/** The ad SDK against the stand-in ad service: load, show and report splash, feed and banner ads. */
@RunWith(RobolectricTestRunner.class)
public class DMAdSdkTest {

    private Activity activity;
    private DMAdNative adNative;
    /**
     * One-slot array so the anonymous listeners can store the loaded ad; JUnit makes a new test
     * instance per test, so it starts null each time.
     */
    private final Object[] loaded = new Object[1];

    @Before
    public void setUp() {
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app key set here is what awaitEvents later expects as ad_client_id in every report.
        DMAdSdk.init(activity, DMAdConfig.newBuilder().appKey("test-app-key").debug(true).build());
        adNative = DMAdSdk.getAdManager().createAdNative(activity);
    }

    @Test
    public void splashAdShowsItsImageAndReportsShowAndClick() {
        // Splash slot accepting 108 by 192 images; onError and onTimeout fail the test at once
        // rather than letting await run out its 15 seconds.
        AdSlot slot = new AdSlot.Builder().setAdType(AdSlot.TYPE_SPLASH).setImageAcceptedSize(108, 192).build();
        adNative.loadSplashAd(slot, new DMAdNative.SplashAdListener() {
            @Override public void onSplashAdLoad(DMSplashAd ad) { loaded[0] = ad; }
            @Override public void onError(int code, String message) { fail(message); }
            @Override public void onTimeout() { fail("timeout"); }
        }, 3000);
        await(() -> loaded[0] != null);
        View view = ((DMSplashAd) loaded[0]).getSplashView();
        ImageView image = view.findViewById(R.id.splash_ad_img);
        // The image arrives after the ad object, so its drawable is awaited before the click.
        await(() -> image.getDrawable() != null);
        view.performClick();
        awaitEvents("splash-401");
        // The click starts an activity whose data is the splash ad's landing URL.
        assertEquals("https://www.example.com/ad/splash-401", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedAdRendersItsTitleAndReportsShowAndClick() {
        adNative.loadFeedAd(new AdSlot.Builder().setAdType(AdSlot.TYPE_FEED).build(), new DMAdNative.FeedAdListener() {
            @Override public void onFeedAdLoad(DMFeedAd ad) { loaded[0] = ad; }
            @Override public void onError(int code, String message) { fail(message); }
        });
        await(() -> loaded[0] != null);
        View view = ((DMFeedAd) loaded[0]).getAdView();
        // The title comes from the feed ad feed-101 served by AdService.
        assertEquals("秋季新品 限时优惠", ((TextView) view.findViewById(R.id.title)).getText().toString());
        view.performClick();
        awaitEvents("feed-101");
        // For the feed click only the intent's action is checked, not its target.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void bannerAdShowsItsImageAndReportsShowAndClick() {
        AdSlot slot = new AdSlot.Builder().setAdType(AdSlot.TYPE_BANNER).setImageAcceptedSize(64, 36).build();
        adNative.loadBannerAd(slot, new DMAdNative.BannerAdListener() {
            @Override public void onBannerAdLoad(DMBannerAd ad) { loaded[0] = ad; }
            @Override public void onError(int code, String message) { fail(message); }
        });
        await(() -> loaded[0] != null);
        ImageView image = ((DMBannerAd) loaded[0]).getBannerView().findViewById(R.id.banner_ad_img);
        await(() -> image.getDrawable() != null);
        // For the banner the click goes to the image view itself, not the outer banner view.
        image.performClick();
        awaitEvents("banner-201");
    }

    /** The envelope: errCode 0 hands over data.ad parsed; any other code reaches onFailure with errMsg. */
    @Test
    public void adResponseIsParsedAndAnErrorCodeBecomesFailure() {
        // Slot 0 takes the parsed ad and slot 1 the failure, so both calls share one callback.
        Object[] result = new Object[2];
        AdCallback<Ad> callback = new AdCallback<Ad>() {
            @Override public void onResponse(Ad ad) { result[0] = ad; }
            @Override public void onFailure(IOException e) { result[1] = e; }
        };
        DMAdSdk.getAdManager().getAdServiceProvider().getAdMaterial(AdSlot.TYPE_FEED, callback);
        await(() -> result[0] != null);
        Ad ad = (Ad) result[0];
        assertEquals("feed-101", ad.id);
        assertEquals(0, ad.materialForFeed.style);
        assertEquals(1, ad.materialForFeed.materialObjKey.size());

        // No ad exists for type 9; only result[1] is checked afterwards, since result[0] still
        // holds the first ad.
        DMAdSdk.getAdManager().getAdServiceProvider().getAdMaterial(9, callback);
        await(() -> result[1] != null);
        assertEquals("no ad for type 9", ((IOException) result[1]).getMessage());
    }

    /** Waits for the show (100016) and click (100017) entries of one ad in the stand-in's event log. */
    private static void awaitEvents(String adId) {
        // Each event id is awaited on its own; a matching entry must also carry this ad's id and
        // the app key in its ext object.
        for (String event : new String[] {"100016", "100017"}) {
            await(() -> AdService.events().stream().anyMatch(log ->
                    event.equals(log.get("event_id").getAsString())
                            && adId.equals(log.getAsJsonObject("ext").get("ad_id").getAsString())
                            && "test-app-key".equals(log.getAsJsonObject("ext").get("ad_client_id").getAsString())));
        }
    }

    /**
     * Polls for at most 15000 ms: each miss checks the deadline, drains the main looper so posted
     * callbacks run, then sleeps 20 ms. A condition already true returns without idling.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as an assertion failure.
                throw new AssertionError(e);
            }
        }
    }
}
