/*
 * Loads each kind of ad by asking the shared AdServiceProvider for material of the slot's ad type,
 * wrapping the returned Ad in the matching ad implementation and handing it to the caller's
 * listener. The provider posts its callbacks to the main thread, so the listener calls and render
 * steps here run on the UI thread. Every load follows the same order. A null ad or a request
 * failure becomes onError with code 0 and one fixed message. Otherwise the listener receives the
 * ad first, and rendering starts afterward, only when the slot does not render itself.
 */
package com.dm.mdadsdk.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dm.mdadsdk.AdSlot;
import com.dm.mdadsdk.DMAdNative;
import com.dm.mdadsdk.DMBannerAd;
import com.dm.mdadsdk.DMFeedAd;
import com.dm.mdadsdk.DMSlideshowAdGroup;
import com.dm.mdadsdk.DMSplashAd;
import com.dm.mdadsdk.component.DMBannerAdImpl;
import com.dm.mdadsdk.component.DMFeedAdImpl;
import com.dm.mdadsdk.component.DMSlideshowAdGroupImpl;
import com.dm.mdadsdk.component.DMSplashAdImpl;
import com.dm.mdadsdk.component.DMVideoPasteAdImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DMAdNativeImpl implements DMAdNative {
    private final Context context;
    private final AdServiceProvider adServiceProvider;

    public DMAdNativeImpl(Context context, AdServiceProvider adServiceProvider) {
        this.context = context;
        this.adServiceProvider = adServiceProvider;
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, @NonNull FeedAdListener listener) {
        adServiceProvider.getAdMaterial(adSlot.getAdType(), new AdCallback<Ad>() {
            @Override
            public void onResponse(Ad ad) {
                // A reply with errCode 0 but no ad in the payload arrives here as null, not as a
                // failure.
                if (ad == null) {
                    // Reported with the same code and message as a request failure.
                    listener.onError(0, "获取广告失败");
                    return;
                }

                DMFeedAd feedAd = new DMFeedAdImpl(context, ad);
                listener.onFeedAdLoad(feedAd);
                // When the slot renders itself, the caller must call render on the delivered ad;
                // otherwise render runs here, right after onFeedAdLoad.
                if (!adSlot.isRenderSelf()) {
                    feedAd.render();
                }
            }

            @Override
            public void onFailure(IOException e) {
                // The IOException's detail is dropped; only the fixed code 0 and the message reach
                // the listener.
                listener.onError(0, "获取广告失败");
            }
        });

    }

    @Override
    public void loadSplashAd(AdSlot adSlot, @NonNull SplashAdListener listener) {
        adServiceProvider.getAdMaterial(adSlot.getAdType(), new AdCallback<Ad>() {
            @Override
            public void onResponse(Ad ad) {
                if (ad == null) {
                    listener.onError(0, "获取广告失败");
                    return;
                }

                DMSplashAd splashAd = new DMSplashAdImpl(context, ad);
                listener.onSplashAdLoad(splashAd);
                if (!adSlot.isRenderSelf()) {
                    // The overload without a countdown argument uses 3000 ms here.
                    splashAd.loadSplashImage(adSlot, 3000);
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onError(0, "获取广告失败");
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, @NonNull SplashAdListener listener, int countDownTime) {
        adServiceProvider.getAdMaterial(adSlot.getAdType(), new AdCallback<Ad>() {
            @Override
            public void onResponse(Ad ad) {
                if (ad == null) {
                    listener.onError(0, "获取广告失败");
                    return;
                }

                DMSplashAd splashAd = new DMSplashAdImpl(context, ad);
                listener.onSplashAdLoad(splashAd);
                if (!adSlot.isRenderSelf()) {
                    // Same flow as the two-argument overload, except that the caller's
                    // countDownTime replaces the 3000 ms default.
                    splashAd.loadSplashImage(adSlot, countDownTime);
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onError(0, "获取广告失败");
            }
        });
    }

    @Override
    public void loadBannerAd(AdSlot adSlot, @NonNull BannerAdListener listener) {
        adServiceProvider.getAdMaterial(adSlot.getAdType(), new AdCallback<Ad>() {
            @Override
            public void onResponse(Ad ad) {
                if (ad == null) {
                    listener.onError(0, "获取广告失败");
                    return;
                }

                DMBannerAd bannerAd = new DMBannerAdImpl(context, ad);
                listener.onBannerAdLoad(bannerAd);
                if (!adSlot.isRenderSelf()) {
                    // Banner rendering goes through loadBannerImage with the slot instead of a
                    // render call.
                    bannerAd.loadBannerImage(adSlot);
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onError(0, "获取广告失败");
            }
        });
    }

    @Override
    public void loadSlideshowAd(AdSlot adSlot, @NonNull SlideshowAdListener listener) {
        adServiceProvider.getAdMaterial(adSlot.getAdType(), new AdCallback<Ad>() {
            @Override
            public void onResponse(Ad ad) {
                if (ad == null) {
                    listener.onError(0, "获取广告失败");
                    return;
                }

                // Each request returns a single ad, so the slideshow group is built from a
                // one-element list.
                List<Ad> ads = new ArrayList<>();
                ads.add(ad);

                DMSlideshowAdGroup slideshowAdGroup = new DMSlideshowAdGroupImpl(context, ads);
                listener.onSlideshowAdLoad(slideshowAdGroup);
                if (!adSlot.isRenderSelf()) {
                    slideshowAdGroup.render();
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onError(0, "获取广告失败");
            }
        });
    }

    @Override
    public void loadVideoPasteAd(AdSlot slot, @NonNull VideoPasteAdListener listener) {
        adServiceProvider.getAdMaterial(slot.getAdType(), new AdCallback<Ad>() {
            @Override
            public void onResponse(Ad ad) {
                if (ad == null) {
                    listener.onError(0, "获取广告失败");
                    return;
                }

                // No render step follows: the video paste ad is only handed to the listener.
                DMVideoPasteAdImpl videoPasteAd = new DMVideoPasteAdImpl(context, ad);
                listener.onVideoPasteAdLoad(videoPasteAd);
            }

            @Override
            public void onFailure(IOException e) {
                listener.onError(0, "获取广告失败");
            }
        });
    }
}
