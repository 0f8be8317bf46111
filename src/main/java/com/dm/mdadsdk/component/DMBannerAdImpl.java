/*
 * Turns one Ad record into a banner. The constructor builds a BannerAdView linked back to this
 * object and a Handler on the main looper. loadBannerImage fetches
 * materialForDetail.materialObjKey as a bitmap through Glide and posts it to the view.
 * getBannerImage returns the same key wrapped in a DMImage and also fires onAdShow. The
 * interaction listener is shared by this object and the view.
 */
package com.dm.mdadsdk.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dm.mdadsdk.AdSlot;
import com.dm.mdadsdk.DMBannerAd;
import com.dm.mdadsdk.component.view.BannerAdView;
import com.dm.mdadsdk.core.Ad;
import com.dm.mdadsdk.core.DMImage;

public class DMBannerAdImpl implements DMBannerAd {

  /**
   * Source record; id, type, clickUrl and materialForDetail.materialObjKey are read from it.
   */
  private final Ad ad;
  private final Context context;
  private final BannerAdView bannerAdView;
  private final Handler uiHandler;

  private AdInteractionListener listener;

  public DMBannerAdImpl(Context context, Ad ad) {
    this.ad = ad;
    this.context = context;
    bannerAdView = new BannerAdView(context);
    bannerAdView.setBannerAd(this);
    // The request is started with submit, and its listener may not run on the main thread. Bitmaps
    // therefore reach the view through this handler.
    uiHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void loadBannerImage(AdSlot adSlot) {
    // The bitmap is sized to the slot's accepted width and height. The future returned by submit
    // is not kept, so the view only gets the image through the listener below.
    Glide.with(context)
        .asBitmap()
        .load(ad.materialForDetail.materialObjKey)
        .override(adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight())
        .listener(new RequestListener<Bitmap>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

            // Returning false leaves the failure to Glide. bindData is not called, so the view
            // keeps its current content.
            return false;
          }

          @Override
          public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            uiHandler.post(new Runnable() {
              @Override
              public void run() {
                bannerAdView.bindData(resource);
              }
            });
            // Returning true tells Glide the resource was handled, so it is not delivered to the
            // target as well.
            return true;
          }
        })
        .submit();
  }

  @Override
  public View getBannerView() {
    return bannerAdView;
  }

  @Override
  public DMImage getBannerImage() {
    // A show is reported on every call. For example, calling this getter twice fires onAdShow
    // twice.
    if(listener != null) {
      listener.onAdShow(bannerAdView, getInteractionType());
    }
    return new DMImage(ad.materialForDetail.materialObjKey);
  }

  @Override
  public void setBannerInteractionListener(AdInteractionListener listener) {
    this.listener = listener;
    // The view gets the same listener as this object. Setting a new one, or null, replaces it in
    // both places.
    bannerAdView.setBannerInteractionListener(listener);
  }

  @Override
  public String getAdId() {
    return ad.id;
  }

  @Override
  public int getInteractionType() {
    // The same value is passed as the interaction type to onAdShow.
    return ad.type;
  }

  @Override
  public String getClickUrl() {
    return ad.clickUrl;
  }

}
