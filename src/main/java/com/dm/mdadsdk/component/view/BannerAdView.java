/*
 * Shows one banner ad as a bitmap with a close button and reports show and click events.
 * setBannerAd must be called before bindData or any tap, because both read the ad's id, click URL
 * and interaction type; the interaction listener is optional. bindData puts the bitmap in place,
 * calls onAdShow and posts log code 100016. Tapping the image opens the click URL in a browser,
 * calls onAdClicked and posts code 100017 with the same id and URL.
 */
package com.dm.mdadsdk.component.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dm.mdadsdk.DMAdSdk;
import com.dm.mdadsdk.DMBannerAd;
import com.dm.mdadsdk.R;
import com.dm.mdadsdk.utils.MediumAdUtils;

public class BannerAdView extends FrameLayout {
    private DMBannerAd.AdInteractionListener listener;
    private ImageView bannerView;
    private DMBannerAd bannerAd;

    public BannerAdView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.banner_ad_ly, this, true);
        bannerView = findViewById(R.id.banner_ad_img);
        View close = findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button only hides this view; it calls no listener and posts no log.
                setVisibility(GONE);
            }
        });
        bannerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the context passed to the constructor, which the listener captures,
                // rather than reading getContext() at tap time.
                MediumAdUtils.openBrowser(context, bannerAd.getClickUrl());
                if (listener != null) {
                    listener.onAdClicked(BannerAdView.this, bannerAd.getInteractionType());
                }

                DMAdSdk.getAdManager().getAdServiceProvider().postLog(
                        "100017", bannerAd.getAdId(), bannerAd.getClickUrl());
            }
        });
    }

    public void setBannerInteractionListener(DMBannerAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setBannerAd(DMBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    public void bindData(Bitmap bitmap) {
        bannerView.setImageBitmap(bitmap);
        if (listener != null) {
            listener.onAdShow(this, bannerAd.getInteractionType());
        }

        DMAdSdk.getAdManager().getAdServiceProvider().postLog(
                "100016", bannerAd.getAdId(), bannerAd.getClickUrl());
    }
}
