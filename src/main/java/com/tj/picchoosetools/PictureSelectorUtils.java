/*
 * Wraps PictureSelector to pick images or video from the gallery and to take a photo, each entry
 * point configuring a builder and starting it for a result. gallery() holds the shared gallery
 * setup and the Glide-based engine. toPaths() turns the library's LocalMedia results into plain
 * file paths for ImageSelectResutStringListListener, and path() picks the cropped, compressed or
 * plain path for each item. The compress and video variants pass the LocalMedia list through
 * unchanged instead.
 */
package com.tj.picchoosetools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频选择：PictureSelector 的几种常用打开方式（相册、压缩、裁剪、拍照）。
 */
public class PictureSelectorUtils {

    /**
     * Created on the first getInstance call. The object has no fields, so every caller shares the
     * same stateless instance.
     */
    private static PictureSelectorUtils instance;

    public static PictureSelectorUtils getInstance() {
        if (instance == null) {
            instance = new PictureSelectorUtils();
        }
        return instance;
    }

    /**
     * 相册选图，最多 maxNum 张，回调文件路径
     */
    public void seletImage(Activity activity, int maxNum, ImageSelectResutStringListListener listener) {
        // Neither crop nor compress is enabled, so path() takes its last branch for each item and
        // returns the original path, or its Android 10+ copy.
        gallery(activity, PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .forResult(toPaths(listener));
    }

    /**
     * 相册选图并压缩
     */
    public void seletImageWithCompress(Activity activity, int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        // Unlike seletImage, the caller gets the LocalMedia list itself and must choose between
        // the compressed and the original path.
        gallery(activity, PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .isCompress(true)
                .forResult(listener);
    }

    /**
     * 相册选视频，低质量录制
     */
    public void seletVideoWithCompress(Activity activity, int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        gallery(activity, PictureMimeType.ofVideo())
                .maxSelectNum(maxNum)
                .videoQuality(0)
                .forResult(listener);
    }

    /**
     * 相册选一张图，按 1:1 裁剪（头像）
     */
    public void seletImagePhotoWithCut(Activity activity, ImageSelectResutStringListListener listener) {
        // Single selection with a square crop and compression; path() returns the crop path,
        // because it is checked before the compressed one.
        gallery(activity, PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .forResult(toPaths(listener));
    }

    /**
     * 拍照，按 1:1 裁剪（头像）
     */
    public void makePhotoWithCut(Activity activity, ImageSelectResutStringListListener listener) {
        // The camera opens directly without going through gallery(), so the Glide engine is set
        // again here.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .forResult(toPaths(listener));
    }

    /**
     * Common start of every gallery builder; callers chain their limits and options on the
     * returned model before forResult.
     */
    private static PictureSelectionModel gallery(Activity activity, int mimeType) {
        return PictureSelector.create(activity)
                .openGallery(mimeType)
                .imageEngine(GlideEngine.INSTANCE);
    }

    /**
     * Each LocalMedia becomes one path, in the same order. onCancel is empty, so a cancelled
     * picker never calls the listener.
     */
    private static OnResultCallbackListener<LocalMedia> toPaths(final ImageSelectResutStringListListener listener) {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                List<String> paths = new ArrayList<>();
                for (LocalMedia media : result) {
                    paths.add(path(media));
                }
                // Called even when the result is empty, with an empty list.
                listener.callBack(paths);
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * 裁剪结果优先，其次压缩结果；Android 10 起取复制到应用目录的路径
     */
    private static String path(LocalMedia media) {
        // The checks run in order, so an item marked both cut and compressed, as the avatar modes
        // may produce, returns its crop path.
        if (media.isCut()) {
            return media.getCutPath();
        }
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        // SDK_INT 29 (Q) or higher takes the copy in app storage from getAndroidQToPath; 28 or
        // lower takes getPath.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? media.getAndroidQToPath() : media.getPath();
    }

    /**
     * PictureSelector 的列表、相册封面和预览图用 Glide 加载
     */
    private static class GlideEngine implements ImageEngine {
        /**
         * A single shared engine; it holds no state.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * The long-image view and the completion callback are not used; long images load into
         * imageView like any other image.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
