/*
 * Static helpers that load images with Glide into ImageViews. Each one builds a request from a URL
 * or resource id, an optional crop or shape transform (centre crop, circle, rounded corners, blur)
 * and placeholder or error drawables. Several overloads fill in a default 16:9 or avatar drawable
 * and delegate to a fuller variant; the blur loaders chain down to a single implementation. One
 * helper instead decodes a bitmap into a custom target and hands it, or null on an empty URL or a
 * failure, to PaletteHelper together with the caller's listener.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tj.tjbase.R;
import com.tj.tjbase.utils.OnPaletteListenerGet;
import com.tj.tjbase.utils.PaletteHelper;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {


    /**
     * 加载普通图
     * @param imageView
     * @param url
     */
    public static void loadImage(ImageView imageView, String url) {
        // Delegates with the shared 16:9 default background as the placeholder.
        loadImage(imageView, url, R.mipmap.tjbase_default_bg_16_9);
    }

    /**
     * 加载普通图
     * @param imageView
     * @param url
     */
    public static void loadImage(ImageView imageView, String url, int placeholder) {
        // centerCrop fills the view and trims the overflow; dontAnimate drops Glide's cross-fade,
        // so the image appears at once.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholder)
                .dontAnimate();
        // A null view is ignored, since Glide.with needs its Context.
        if (imageView!=null){
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * 加载圆图
     *
     * @param imageView 加载到的image
     * @param url       地址
     */
    public static void loadCircleImage(ImageView imageView, String url, int placeholder) {
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still in progress.
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholder)// 占位图
                    .error(placeholder) // 加载失败的显示图
                    .transform(new CircleCrop())
                    .into(imageView);
        }
    }

    /**
     * 加载普通图
     *
     * @param imageView
     * @param url
     */
    public static void loadImage(ImageView imageView, int url) {
        // Same options as the String overload, but Glide treats the int model as a drawable
        // resource id.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg_16_9)
                .dontAnimate();
        if (imageView!=null){
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * There is no null check here, so imageView must be non-null.
     */
    public static void loaderRoundImageLeftRightT(String url, ImageView imageView, int radius) {
        // CenterCrop runs before GlideRoundTransform, so the corners are cut on the cropped
        // bitmap. The extra argument 3 is the only difference from loaderRoundImage's two-argument
        // transform.
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius, 3))
                .error(R.mipmap.tjbase_default_bg_16_9)
                .placeholder(R.mipmap.tjbase_default_bg_16_9)
                .into(imageView);
    }
    public static void loaderRoundImage(String url, ImageView imageView, int radius) {
        // A radius of 0 is kept. Any other value below 3, negatives included, becomes 4: for
        // example 2 becomes 4, while 3 stays 3.
        if (radius!=0){
            if (radius < 3) {
                radius = 4;
            }
        }
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius))
                .error(R.mipmap.tjbase_default_bg_16_9)
                .placeholder(R.mipmap.tjbase_default_bg_16_9)
                .into(imageView);
    }
    /**
     * Same as the previous overload, with the caller's drawable as both error and placeholder
     * image.
     */
    public static void loaderRoundImage(String url, ImageView imageView, int radius,int default_bg_16_9) {
        if (radius!=0){
            if (radius < 3) {
                radius = 4;
            }
        }
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius))
                .error(default_bg_16_9)
                .placeholder(default_bg_16_9)
                .into(imageView);
    }
    /**
     * Uses the 4:3 default background and passes the radius through unchanged, with no minimum.
     */
    public static void loaderRoundImage4_3(String url, ImageView imageView, int radius) {
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius))
                .error(R.mipmap.tjbase_default_bg_4_3)
                .placeholder(R.mipmap.tjbase_default_bg_4_3)
                .into(imageView);
    }

    /**
     * Avatar loader that circle-crops the image and shows the default avatar while loading.
     */
    public static void loadUserPhotoCircleImage(ImageView imageView, final String photourl) {
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(photourl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.defaultavatar).into(imageView);
        }
    }

    /**
     * Blur radius 25 with sampling 3; BlurTransformation downscales the bitmap by the sampling
     * factor before blurring, which makes the blur cheaper and softer.
     */
    public static void loadBlur(ImageView imageView, String url) {
       loadBlur(imageView, url, 25, 3);
    }

    public static void loadBlur(ImageView imageView, String url, int radius, int sampling) {
      loadBlur(imageView, url, radius, sampling, R.mipmap.tjbase_default_bg_16_9);
    }
    /**
     * Only this overload issues the blur request; the shorter ones only supply defaults.
     */
    public static void loadBlur(ImageView imageView, String url, int radius, int sampling,int deftloader) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, sampling)))
                    .placeholder(deftloader)
                    .into(imageView);
        }
    }
    /**
     * Uses Glide's built-in RoundedCorners with a fixed 6-pixel radius after CenterCrop, instead
     * of GlideRoundTransform.
     */
    public static void loaderHanldeRoundImage(String url, ImageView imageView) {
        if (imageView!=null){
            // Priority.NORMAL is Glide's default level, so the request is not moved ahead of other
            // loads.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_bg_16_9)
                    .error(R.mipmap.tjbase_default_bg_16_9)
                    .transform(new CenterCrop(), new RoundedCorners(6))
                    .priority(Priority.NORMAL);
            Glide.with(imageView.getContext()).load(url).apply(requestOptions).into(imageView);
        }

    }


    /**
     * 加载圆形头像
     * @param imageView
     * @param url
     */
    public static void loadCircleImage(ImageView imageView, String url) {
        // Circle-cropped load with the default avatar as the placeholder.
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(url).centerCrop()
                    .placeholder(R.mipmap.defaultavatar)
                    .transform(new CircleCrop()).
            into(imageView);
        }
    }


    /**
     * Only context is checked, so imageView must be non-null when context is set.
     */
    public static void loaderImage(Context context, String url, ImageView imageView) {
        if (context!=null){
            Glide.with(context)
                    .load(url)
                    .error(R.mipmap.tjbase_default_bg_16_9)
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_bg_16_9).into(imageView);
        }
    }
    /**
     * Centre-cropped load with the 16:9 placeholder and error image; no corner transform is set
     * here.
     */
    public static void loaderRoundImage(Context context, String url, ImageView imageView) {
        if (context!=null){
            Glide.with(context)
                    .load(url)
                    .error(R.mipmap.tjbase_default_bg_16_9)
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_bg_16_9)
                    .into(imageView);
        }
    }
    /**
     * The caller's radius goes straight to GlideRoundTransform, with none of the minimum-radius
     * adjustment that loaderRoundImage applies.
     */
    public static void loaderHanldeRoundImage(Context context,String url, ImageView imageView, int radius) {
        if(context!=null){
            Glide.with(context)
                    .load(url)
                    .transform(new CenterCrop(), new GlideRoundTransform(context, radius))
                    .error(R.mipmap.tjbase_default_bg_16_9)
                    .placeholder(R.mipmap.tjbase_default_bg_16_9)
                    .into(imageView);
        }

    }


    /**
     * 加载模糊图
     *
     * @param imageView
     * @param url
     */
    public static void loadH5Blur(ImageView imageView, String url, int oriention, int radius, int sampling, int deftloader) {
        if (imageView != null) {
            // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed result on disk, so a
            // repeat load skips re-blurring. skipMemoryCache(false) leaves the memory cache on.
            RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false)
                            .dontAnimate();
            // asBitmap forces a static Bitmap decode, so an animated source shows a single frame.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, sampling)))
                    .apply(options)
                    .placeholder(deftloader)
                    .into(imageView);
        }
    }

    /**
     * 加载圆角图
     *
     * @param imageView
     * @param url
     */
    public static void loaderH5RoundImageLeftRightT(Context mcontext, String url, ImageView imageView, int radius, int deftlloader) {
        // The guard tests mcontext, but the load uses imageView's own context, so imageView must
        // be non-null.
        if (mcontext!=null){
            // fitCenter scales the whole image to fit inside the view without cropping.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .fitCenter()
                    .transform( new GlideRoundTransform(imageView.getContext(), radius, 3))
                    .placeholder(deftlloader)
                    .into(imageView);
        }
    }


    /**
     * 加载图片并获取其调色板颜色
     */
    public static void loaderBitmapImageGetPaletteColor(String url,Context ctx,OnPaletteListenerGet onPaletteListener) {
        // An empty or null URL skips loading and hands null to PaletteHelper at once, before this
        // method returns.
        if (TextUtils.isEmpty(url)) {
            PaletteHelper.getPaletteColor(null,onPaletteListener);
            Bitmap bitmap = ((BitmapDrawable) ctx.getResources().getDrawable(R.mipmap.tjbase_default_bg_16_9)).getBitmap();
        } else {
            // A CustomTarget receives the decoded bitmap instead of a view, so the palette is
            // computed once the asynchronous load finishes.
            Glide.with(ctx)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // On success the decoded bitmap and the caller's listener go to
                            // PaletteHelper.
                            PaletteHelper.getPaletteColor(resource,onPaletteListener);
                        }

                        // This target keeps no reference to the bitmap, so there is nothing to
                        // release when Glide clears the load.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed load takes the same path as an empty URL: PaletteHelper
                            // gets null along with the listener.
                            PaletteHelper.getPaletteColor(null,onPaletteListener);
                            Bitmap bitmap = ((BitmapDrawable) ctx.getResources().getDrawable(R.mipmap.tjbase_default_bg_16_9)).getBitmap();
                        }
                    });
        }
    }
}
