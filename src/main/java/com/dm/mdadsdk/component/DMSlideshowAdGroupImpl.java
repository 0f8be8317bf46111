/*
 * Wraps a list of Ad records as one slideshow. The constructor creates a single
 * SlideshowAdGroupView linked back to this group. Images come from each ad's materialForBanner
 * key, and render delegates to the view's bindData.
 */
package com.dm.mdadsdk.component;

import android.content.Context;
import android.view.View;

import com.dm.mdadsdk.DMSlideshowAdGroup;
import com.dm.mdadsdk.component.view.SlideshowAdGroupView;
import com.dm.mdadsdk.core.Ad;
import com.dm.mdadsdk.core.DMImage;

import java.util.ArrayList;
import java.util.List;

public class DMSlideshowAdGroupImpl implements DMSlideshowAdGroup {

  /**
   * The caller's list as passed in, not a copy, so later changes to it show up in
   * getSlideshowImages.
   */
  private final List<Ad> ads;
  private final SlideshowAdGroupView slideshowAdGroupView;


  public DMSlideshowAdGroupImpl(Context context, List<Ad> ads) {
    this.ads = ads;
    slideshowAdGroupView = new SlideshowAdGroupView(context);
    slideshowAdGroupView.setSlideshowAdGroup(this);
  }

  @Override
  public View getSlideshowView() {
    return slideshowAdGroupView;
  }

  @Override
  public List<DMImage> getSlideshowImages() {
    List<DMImage> list = new ArrayList<DMImage>();
    // One DMImage per ad, in list order; an empty list gives an empty result.
    for(Ad ad: ads) {
      DMImage dmImage = new DMImage(ad.materialForBanner.materialObjKey);
      list.add(dmImage);
    }
    return list;
  }

  @Override
  public void setSlideIntervalTime(int time) {

  }

  @Override
  public void render() {
    slideshowAdGroupView.bindData();
  }

}
