/*
 * Thin wrapper whose getters all read the wrapped Ad. The image comes from materialForVideo.
 */
package com.dm.mdadsdk.component;

import android.content.Context;

import com.dm.mdadsdk.DMVideoPasteAd;
import com.dm.mdadsdk.core.Ad;
import com.dm.mdadsdk.core.DMImage;

public class DMVideoPasteAdImpl implements DMVideoPasteAd {

  private final Ad ad;
  private final Context context;

  public DMVideoPasteAdImpl(Context context, Ad ad) {
    this.ad = ad;
    this.context = context;
  }

  @Override
  public DMImage getVideoPasteImage() {

    // Builds a new DMImage on each call. Unlike the banner and splash getters, this one reports no
    // show.
    return new DMImage(ad.materialForVideo.materialObjKey);
  }

  @Override
  public int getInteractionType() {
    return ad.type;
  }

  @Override
  public String getClickUrl() {
    return ad.clickUrl;
  }

  @Override
  public String getAdId() {
    return ad.id;
  }

}
