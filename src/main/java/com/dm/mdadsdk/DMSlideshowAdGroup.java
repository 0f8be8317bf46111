/*
 * Contract for one view that rotates through several ads. It exposes the images, an interval
 * setter, the view and a render step. Its listener reports clicks and shows for the whole group.
 */
package com.dm.mdadsdk;

import android.view.View;

import com.dm.mdadsdk.core.DMImage;

import java.util.List;

public interface DMSlideshowAdGroup {

  List<DMImage> getSlideshowImages();

  void setSlideIntervalTime(int time);

  View getSlideshowView();

  // Render UI
  void render();


  interface AdInteractionListener {

    void onAdClicked(View view, DMSlideshowAdGroup ad);

    // Show Ad
    void onAdShow(DMSlideshowAdGroup ad);
  }
}
