/*
 * Turns one Ad into a splash screen, in the same way as the banner. The constructor builds a
 * SplashAdView linked back to this object and a main-looper Handler. loadSplashImage fetches
 * materialForLaunchScreen.materialObjKey through Glide, with a timeout and the slot size. It posts
 * the bitmap to the view. getSplashImage returns the key as a DMImage and fires onAdShow.
 */
package com.dm.mdadsdk.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dm.mdadsdk.AdSlot;
import com.dm.mdadsdk.DMSplashAd;
import com.dm.mdadsdk.component.view.SplashAdView;
import com.dm.mdadsdk.core.Ad;
import com.dm.mdadsdk.core.DMImage;

public class DMSplashAdImpl implements DMSplashAd {

  private final Ad ad;
  private final Context context;
  private final SplashAdView splashAdView;
  private final Handler uiHandler;

  private AdInteractionListener listener;

  public DMSplashAdImpl(Context context, Ad ad) {
    this.ad = ad;
    this.context = context;
    splashAdView = new SplashAdView(context);
    splashAdView.setSplashAd(this);
    // The Glide listener may not run on the main thread, so view updates are posted through this
    // handler.
    uiHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void loadSplashImage(AdSlot adSlot, int tolerateTimeout) {
    // Glide's timeout is in milliseconds; a tolerateTimeout of 3000 allows 3 seconds. A timed-out
    // load goes to onLoadFailed, so nothing is bound to the view.
    Glide.with(context)
        .asBitmap()
        .load(ad.materialForLaunchScreen.materialObjKey)
        .timeout(tolerateTimeout)
        .override(adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight())
        .listener(new RequestListener<Bitmap>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // Returning false leaves the failure to Glide; the view is not touched.
            return false;
          }

          @Override
          public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            uiHandler.post(new Runnable() {
              @Override
              public void run() {
                splashAdView.bindData(resource);
              }
            });
            // Returning true marks the bitmap as handled, so Glide does not also hand it to the
            // target.
            return true;
          }
        })
        .submit();
  }

  @NonNull
  @Override
  public View getSplashView() {
    return splashAdView;
  }

  @Override
  public DMImage getSplashImage() {
    // A show is reported on every call. Two calls fire onAdShow twice, each with the view and the
    // ad's type.
    if(listener != null) {
      listener.onAdShow(splashAdView, getInteractionType());
    }
    // A new wrapper on each call, around the same launch-screen key.
    return new DMImage(ad.materialForLaunchScreen.materialObjKey);
  }

  @Override
  public String getAdId() {
    return ad.id;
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
  public void setSplashInteractionListener(AdInteractionListener listener) {
    this.listener = listener;
    // The view gets the same listener, so setting a new one replaces it both here and in the view.
    splashAdView.setSplashInteractionListener(listener);
  }
}
