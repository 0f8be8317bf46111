/*
 * Shows a splash ad image full-frame with a skip control and a fixed three-second countdown,
 * reporting show, click, skip and time-over events to a listener and posting show and click logs
 * to the ad service. The host sets the ad and the listener, then calls bindData with the decoded
 * image, which starts the countdown. A click on the view cancels the countdown, opens the ad's
 * click URL and logs the click.
 */
package com.dm.mdadsdk.component.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dm.mdadsdk.DMAdSdk;
import com.dm.mdadsdk.DMSplashAd;
import com.dm.mdadsdk.R;
import com.dm.mdadsdk.core.AdServiceProvider;
import com.dm.mdadsdk.utils.MediumAdUtils;

public class SplashAdView extends FrameLayout {

    /**
     * Optional: every callback site checks it for null, so events are silently dropped when it is
     * unset.
     */
    private DMSplashAd.AdInteractionListener listener;
    private SlCountDownTimer countDownTimer;
    private ImageView splashView;
    /**
     * Not null-checked: it must be set through setSplashAd before bindData or any click on the
     * view, because both read it.
     */
    private DMSplashAd splashAd;

    public SplashAdView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.splash_ad_ly, this, true);
        splashView = findViewById(R.id.splash_ad_img);

        TextView skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelled first so that onAdTimeOver is not reported after the user has already
                // clicked through.
                countDownTimer.cancel();
                MediumAdUtils.openBrowser(context, splashAd.getClickUrl());
                if (listener != null) {
                    listener.onAdClicked(SplashAdView.this, splashAd.getInteractionType());
                }
                DMAdSdk.getAdManager().getAdServiceProvider().postLog(AdServiceProvider.EVENT_TYPE_CLICK, splashAd.getAdId(), splashAd.getClickUrl());
            }
        });
        // Runs for 3000 ms with 1000 ms ticks, so onFinish fires once, about three seconds after
        // start; only onFinish does anything.
        countDownTimer = new SlCountDownTimer(3000, 1000);
    }

    public void setSplashInteractionListener(DMSplashAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSplashAd(DMSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    public void bindData(Bitmap bitmap) {
        splashView.setImageBitmap(bitmap);
        if (listener != null) {
            listener.onAdShow(this, splashAd.getInteractionType());
        }
        // The countdown begins only after the image is set and onAdShow has fired.
        countDownTimer.start();
        DMAdSdk.getAdManager().getAdServiceProvider().postLog(AdServiceProvider.EVENT_TYPE_SHOW, splashAd.getAdId(), splashAd.getClickUrl());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so that onAdTimeOver is not delivered for a view that has left the
        // window.
        countDownTimer.cancel();
    }


    private class SlCountDownTimer extends CountDownTimer {

        public SlCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    }
}
