/*
 * RecyclerView adapter that shows one Glide-loaded ImageView per DMImage. It keeps a reference to
 * the caller's list rather than a copy, so the item count and the bound items follow that list.
 * updateAdapterData replaces the reference and calls notifyDataSetChanged so that every row is
 * redrawn.
 */
package com.dm.mdadsdk.component.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dm.mdadsdk.R;
import com.dm.mdadsdk.core.DMImage;

import java.util.List;

public class FeedImageAdapter extends RecyclerView.Adapter<FeedImageAdapter.FeedImageViewHolder> {
    private List<DMImage> images;

    public FeedImageAdapter(List<DMImage> images) {
        this.images = images;
    }

    public void updateAdapterData(List<DMImage> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeedImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_thumbnail,
                parent, false);
        // The root of feed_thumbnail is cast to ImageView, so that layout must have an ImageView
        // as its root.
        return new FeedImageViewHolder((ImageView) view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedImageViewHolder holder, int position) {
        holder.bind(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class FeedImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView feedImage;

        public FeedImageViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            feedImage = itemView;
        }

        public void bind(DMImage image) {
            // Loading through Glide into a reused ImageView replaces any request left over from
            // the item this holder showed before it was recycled.
            Glide.with(feedImage.getContext()).load(image.getImageUrl()).into(feedImage);
        }
    }
}
