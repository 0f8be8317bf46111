package com.dm.mdadsdk;

import android.view.View;

import com.dm.mdadsdk.core.DMImage;

import java.util.List;

/**
 * Feed Ad
 */
public interface DMFeedAd extends NativeAd {

  String getTitle();

  List<DMImage> getImageList();

  /**
   * 0 selects the big-image view, 1 the one-image view, any other value the three-image view.
   */
  int getImageStyle();

  // The View after render
  View getAdView();

  // Render UI
  void render();

  void setFeedInteractionListener(AdInteractionListener listener);

  interface AdInteractionListener {

    void onAdClicked(View view, DMFeedAd ad);

    // Show Ad
    void onAdShow(DMFeedAd ad);
  }
}
