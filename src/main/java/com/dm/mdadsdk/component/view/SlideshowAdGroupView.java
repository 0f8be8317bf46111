/*
 * Shows a slideshow ad group as an ImageSlider carousel. setSlideshowAdGroup must be called before
 * bindData. bindData turns every DMImage in the group into a SlideModel with CENTER_INSIDE scaling
 * and hands the list to the slider. It then sets item click and change listeners and calls
 * onAdShow if an interaction listener is set. When the view is detached from its window, the
 * slider stops sliding.
 */
package com.dm.mdadsdk.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dm.mdadsdk.DMSlideshowAdGroup;
import com.dm.mdadsdk.R;
import com.dm.mdadsdk.component.slide.ImageSlider;
import com.dm.mdadsdk.component.slide.ItemChangeListener;
import com.dm.mdadsdk.component.slide.ItemClickListener;
import com.dm.mdadsdk.component.slide.ScaleTypes;
import com.dm.mdadsdk.component.slide.SlideModel;
import com.dm.mdadsdk.core.DMImage;

import java.util.ArrayList;
import java.util.List;

public class SlideshowAdGroupView extends FrameLayout {
    private DMSlideshowAdGroup.AdInteractionListener listener;
    private DMSlideshowAdGroup slideshowAdGroup;

    private ImageSlider imageSlider;

    public SlideshowAdGroupView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SlideshowAdGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.slideshow_ad_group_ly, this, true);
        imageSlider = findViewById(R.id.image_slider);
    }

    public void setSlideshowInteractionListener(DMSlideshowAdGroup.AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideshowAdGroup(DMSlideshowAdGroup slideshowAdGroup) {
        this.slideshowAdGroup = slideshowAdGroup;
    }

    public void bindData() {
        // A new list is built on each call; an empty getSlideshowImages() gives an empty list,
        // which is still passed to setImageList.
        List<SlideModel> imageList = new ArrayList<>();
        for (DMImage image : slideshowAdGroup.getSlideshowImages()) {
            imageList.add(new SlideModel(image.getImageUrl(), ScaleTypes.CENTER_INSIDE));
        }
        imageSlider.setImageList(imageList);
        imageSlider.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSelected(int adapterPosition) {

            }
        });
        imageSlider.setItemChangeListener(new ItemChangeListener() {
            @Override
            public void onItemChanged(int currentPosition) {
            }
        });
        // onAdShow runs only after the slider has received its images and listeners.
        if (listener != null) {
            listener.onAdShow(slideshowAdGroup);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stopSliding runs after the superclass detach, so the slider stops once this view leaves
        // the window; nothing in this class starts it again on reattach.
        imageSlider.stopSliding();
    }
}
