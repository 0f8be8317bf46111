/*
 * Loads each ad kind: every load call takes an AdSlot with the request settings and a listener for
 * that kind. The result comes back through the listener's own onXxxLoad callback or through
 * onError with a code and message. Every listener extends AdErrorListener.
 */
package com.dm.mdadsdk;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.dm.mdadsdk.core.AdErrorListener;

/**
 * AdNative
 */
public interface DMAdNative {

  // BannerAd
  void loadBannerAd(AdSlot adSlot, @NonNull BannerAdListener listener);

  // FeedAd
  void loadFeedAd(AdSlot adSlot, @NonNull FeedAdListener listener);

  // SlideshowAd
  void loadSlideshowAd(AdSlot adSlot, @NonNull SlideshowAdListener listener);

  // Browsing Image, Video, etc.
  interface VideoPasteAdListener extends AdErrorListener {

    @MainThread
    void onVideoPasteAdLoad(DMVideoPasteAd videoPasteAd);

    @MainThread
    void onError(int code, String message);
  }

  // SplashAd
  void loadSplashAd(AdSlot adSlot, @NonNull SplashAdListener listener);

  /**
   * Same as the two-argument form plus a tolerateTime value. SplashAdListener is the only listener
   * here with an onTimeout callback.
   */
  void loadSplashAd(AdSlot adSlot, @NonNull SplashAdListener listener, int tolerateTime);

  void loadVideoPasteAd(AdSlot adSlot, @NonNull VideoPasteAdListener listener);

  interface FeedAdListener extends AdErrorListener {

    @MainThread
    void onFeedAdLoad(DMFeedAd ad);

    @MainThread
    void onError(int code, String message);
  }

  interface BannerAdListener extends AdErrorListener{

    @MainThread
    void onBannerAdLoad(DMBannerAd bannerAd);

    @MainThread
    void onError(int code, String message);
  }


  interface SplashAdListener extends AdErrorListener {

    @MainThread
    void onSplashAdLoad(DMSplashAd ad);

    @MainThread
    void onError(int code, String message);

    void onTimeout();
  }

  /**
   * Gets a single group object covering several ads, not one ad per callback.
   */
  interface SlideshowAdListener extends AdErrorListener {

    @MainThread
    void onSlideshowAdLoad(DMSlideshowAdGroup ad);

    @MainThread
    void onError(int code, String message);
  }
}
