/*
 * Supplies a pager with one ImageView per SlideModel and loads each image URL through Glide. The
 * pager calls instantiateItem to create and attach a page. It then uses the returned view as the
 * page key in isViewFromObject, and passes that same object back to destroyItem for removal. Taps
 * on a page go to whichever ItemClickListener is set when the tap happens.
 */
package com.dm.mdadsdk.component.slide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dm.mdadsdk.R;

import java.util.List;

public class SlideshowAdapter extends PagerAdapter {
    private final LayoutInflater layoutInflater;
    private final List<SlideModel> imageList;
    private ItemClickListener itemClickListener;

    public SlideshowAdapter(Context context, List<SlideModel> imageList) {
        this.imageList = imageList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The inflated root is cast straight to ImageView, so the root of slide_pager must be an
        // ImageView or this throws ClassCastException.
        ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.slide_pager, container, false);
        Glide.with(container.getContext()).load(imageList.get(position).getImageUrl()).into(imageView);
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is created, but the listener field is read at
                // tap time, so a listener set after pages exist still gets clicks.
                if (itemClickListener != null) itemClickListener.onItemSelected(position);
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(
            @NonNull ViewGroup container,
            int position,
            @NonNull Object object) {
        container.removeView((ImageView) object);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
