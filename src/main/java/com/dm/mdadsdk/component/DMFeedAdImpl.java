/*
 * Turns one Ad into a feed ad. It creates exactly one of three views, chosen by
 * materialForFeed.style. getAdView, render and setFeedInteractionListener branch on the style
 * again each time, reading it from the ad. They rely on the style still matching the view built in
 * the constructor. Style 0 uses the big view and 1 the one-image view. Any other value, such as 2,
 * 5 or -1, uses the three-image view.
 */
package com.dm.mdadsdk.component;

import android.content.Context;
import android.view.View;

import com.dm.mdadsdk.DMFeedAd;
import com.dm.mdadsdk.component.view.FeedAdBigView;
import com.dm.mdadsdk.component.view.FeedAdOneView;
import com.dm.mdadsdk.component.view.FeedAdThreeView;
import com.dm.mdadsdk.core.Ad;
import com.dm.mdadsdk.core.DMImage;

import java.util.ArrayList;
import java.util.List;

public class DMFeedAdImpl implements DMFeedAd {

  private final Ad ad;
  private final Context context;

  // Image style 0: big image, 1: one image, otherwise: three images
  private FeedAdBigView feedAdBigView;
  /**
   * Only the field matching the style is non-null; the other two stay null.
   */
  private FeedAdOneView feedAdOneView;
  private FeedAdThreeView feedAdThreeView;

  private AdInteractionListener listener;

  public DMFeedAdImpl(Context context, Ad ad) {
    this.ad = ad;
    this.context = context;
    // Runs after ad and context are assigned: getImageStyle reads ad, and the view constructors
    // need context.
    initFeedAdViewByStyle(getImageStyle());
  }

  private void initFeedAdViewByStyle(int imageStyle) {
    if(imageStyle == 0) {
      feedAdBigView = new FeedAdBigView(context);
      feedAdBigView.setFeedAd(this);
    } else if(imageStyle == 1) {
      feedAdOneView = new FeedAdOneView(context);
      feedAdOneView.setFeedAd(this);
    } else {
      feedAdThreeView = new FeedAdThreeView(context);
      feedAdThreeView.setFeedAd(this);
    }
  }

  @Override
  public View getAdView() {
    int imageStyle = getImageStyle();
    if(imageStyle == 0) {
      return feedAdBigView;
    } else if(imageStyle == 1) {
      return feedAdOneView;
    } else {
      return feedAdThreeView;
    }
  }

  @Override
  public int getInteractionType() {
    return ad.type;
  }

  @Override
  public String getTitle() {
    return ad.materialForFeed.title;
  }

  @Override
  public List<DMImage> getImageList() {
    List<DMImage> list = new ArrayList<DMImage>();
    // Builds a new list on each call, with one DMImage per key in key order. An empty key list
    // gives an empty result.
    for(String materialObj: ad.materialForFeed.materialObjKey) {
      DMImage dmImage = new DMImage(materialObj);
      list.add(dmImage);
    }
    return list;
  }

  @Override
  public String getAdId() {
    return ad.id;
  }

  @Override
  public int getImageStyle() {
    return ad.materialForFeed.style;
  }

  @Override
  public String getClickUrl() {
    return ad.clickUrl;
  }


  @Override
  public void render() {
    // The view is bound first, then a show is reported. Each render call fires onAdShow again when
    // a listener is set.
    int imageStyle = getImageStyle();
    if(imageStyle == 0) {
      feedAdBigView.bindData();
    } else if(imageStyle == 1) {
      feedAdOneView.bindData();
    } else {
      feedAdThreeView.bindData();
    }
    if(listener != null) {
      listener.onAdShow(this);
    }
  }


  @Override
  public void setFeedInteractionListener(AdInteractionListener listener) {
    // The stored copy drives onAdShow in render. The view for the current style gets the same
    // listener for its own events.
    this.listener = listener;
    int imageStyle = getImageStyle();
    if(imageStyle == 0) {
      feedAdBigView.setFeedInteractionListener(listener);
    } else if(imageStyle == 1) {
      feedAdOneView.setFeedInteractionListener(listener);
    } else {
      feedAdThreeView.setFeedInteractionListener(listener);
    }
  }
}
