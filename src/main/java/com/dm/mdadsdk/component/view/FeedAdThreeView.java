/*
 * Shows a feed ad as a title and a horizontal RecyclerView of every image in the ad, and reports
 * show and click events. setFeedAd must be called before bindData or a tap. The first bindData
 * builds the layout manager and a FeedImageAdapter. Later calls reuse that adapter and swap in the
 * new ad's image list, so one view can be rebound to different ads. Each bindData then calls
 * onAdShow and posts log code 100016, while a tap on the view opens the click URL, calls
 * onAdClicked and posts code 100017.
 */
package com.dm.mdadsdk.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.mdadsdk.DMAdSdk;
import com.dm.mdadsdk.DMFeedAd;
import com.dm.mdadsdk.R;
import com.dm.mdadsdk.utils.MediumAdUtils;

public class FeedAdThreeView extends FrameLayout {
    private DMFeedAd.AdInteractionListener listener;
    /**
     * Set by the first bindData; it decides whether feedImageAdapter must be created or only given
     * new data.
     */
    private boolean isAdapterSet;
    private TextView title;
    private RecyclerView feedImageList;
    private FeedImageAdapter feedImageAdapter;
    private DMFeedAd feedAd;

    public FeedAdThreeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedAdThreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.feed_ad_three_ly, this, true);
        title = findViewById(R.id.title);
        feedImageList = findViewById(R.id.feed_image_list);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediumAdUtils.openBrowser(context, feedAd.getClickUrl());
                if (listener != null) {
                    listener.onAdClicked(FeedAdThreeView.this, feedAd);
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
        if (!isAdapterSet) {
            isAdapterSet = true;
            feedImageList.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            // Keeps this RecyclerView out of nested scrolling with its parents.
            feedImageList.setNestedScrollingEnabled(false);
            feedImageAdapter = new FeedImageAdapter(feedAd.getImageList());
            feedImageList.setAdapter(feedImageAdapter);
        } else {
            // On a rebind, updateAdapterData replaces the list and calls notifyDataSetChanged, so
            // every thumbnail is bound again instead of being diffed.
            feedImageAdapter.updateAdapterData(feedAd.getImageList());
        }

        if (listener != null) {
            listener.onAdShow(feedAd);
        }

        DMAdSdk.getAdManager().getAdServiceProvider().postLog(
                "100016", feedAd.getAdId(), feedAd.getClickUrl());
    }
}
