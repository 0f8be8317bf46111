package com.dm.mdadsdk;

import android.view.View;

import androidx.annotation.NonNull;

import com.dm.mdadsdk.core.DMImage;

/**
 * Splash Ad
 */
public interface DMSplashAd extends NativeAd {

  /**
   * The load stops after tolerateTimeout, and the slot's accepted size sets the bitmap size.
   */
  void loadSplashImage(AdSlot adSlot, int tolerateTimeout);
  // Returns the splash image and reports the ad as shown
  DMImage getSplashImage();

  @NonNull
  View getSplashView();

  void setSplashInteractionListener(AdInteractionListener listener);

  interface AdInteractionListener {
    void onAdClicked(View view, int adInteractionType);

    void onAdShow(View view, int adInteractionType);

    // After user clicks Skip, call this back
    void onAdSkip();

    void onAdTimeOver();
  }
}
