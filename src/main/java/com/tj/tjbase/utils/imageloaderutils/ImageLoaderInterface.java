package com.tj.tjbase.utils.imageloaderutils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tj.tjbase.R;

/**
 * Universal-Image-Loader and its display options for the classes that implement this: options with
 * the default picture while loading, for no url and on failure; optionsPhoto the same with the
 * default avatar; optionsEmpty the default picture only for no url or failure; optionsNoEmpty none.
 */
public interface ImageLoaderInterface {

    ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.tjbase_core_image_default)
            .showImageForEmptyUri(R.drawable.tjbase_core_image_default)
            .showImageOnFail(R.drawable.tjbase_core_image_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    DisplayImageOptions optionsPhoto = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.tjbase_core_photo_default)
            .showImageForEmptyUri(R.drawable.tjbase_core_photo_default)
            .showImageOnFail(R.drawable.tjbase_core_photo_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    DisplayImageOptions optionsEmpty = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.tjbase_core_image_default)
            .showImageOnFail(R.drawable.tjbase_core_image_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    DisplayImageOptions optionsNoEmpty = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
