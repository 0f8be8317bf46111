package com.dm.mdadsdk;

import android.view.View;

import com.dm.mdadsdk.core.DMImage;

/**
 * Banner Ad
 */
public interface DMBannerAd extends NativeAd {

  void loadBannerImage(AdSlot adSlot);
  // Returns the banner image and reports the ad as shown
  DMImage getBannerImage();

  View getBannerView();

  void setBannerInteractionListener(AdInteractionListener listener);

  /**
   * adInteractionType is the ad's NativeAd.getInteractionType value.
   */
  interface AdInteractionListener {
    void onAdClicked(View view, int adInteractionType);

    void onAdShow(View view, int adInteractionType);
  }
}
