/*
 * Renders a feed ad as a title and a single thumbnail image and reports show and click events.
 * setFeedAd must be called before bindData or a tap, because both dereference the stored DMFeedAd,
 * while setting the listener is optional. bindData sets the title, loads the first image URL into
 * the thumbnail through Glide, calls onAdShow and posts log code 100016. A tap on the view opens
 * the click URL, calls onAdClicked and posts code 100017.
 */
package com.dm.mdadsdk.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dm.mdadsdk.DMAdSdk;
import com.dm.mdadsdk.DMFeedAd;
import com.dm.mdadsdk.R;
import com.dm.mdadsdk.utils.MediumAdUtils;

public class FeedAdOneView extends FrameLayout {
    private DMFeedAd.AdInteractionListener listener;
    private TextView title;
    private ImageView thumbnail;
    private DMFeedAd feedAd;

    public FeedAdOneView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedAdOneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.feed_ad_one_ly, this, true);
        title = findViewById(R.id.title);
        thumbnail = findViewById(R.id.thumbnail);
        // The whole view is the click target. The browser opens with the constructor's context
        // before the listener is told and the log is posted.
        setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                MediumAdUtils.openBrowser(context, feedAd.getClickUrl());
                if (listener != null) {
                    listener.onAdClicked(FeedAdOneView.this, feedAd);
                }

                DMAdSdk.getAdManager().getAdServiceProvider().postLog(
                        "100017", feedAd.getAdId(), feedAd.getClickUrl());
            }
        });
    }

    public void setFeedInteractionListener(DMFeedAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setFeedAd(DMFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    public void bindData() {
        title.setText(feedAd.getTitle());
        // Only the first image's URL is loaded, so the ad's image list must be non-empty or get(0)
        // throws.
        Glide.with(getContext()).load(feedAd.getImageList().get(0).getImageUrl()).into(thumbnail);
        if (listener != null) {
            listener.onAdShow(feedAd);
        }

        DMAdSdk.getAdManager().getAdServiceProvider().postLog(
                "100016", feedAd.getAdId(), feedAd.getClickUrl());
    }
}
