package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the page views of a Banner: createImageView builds one, displayImage fills it with an
 * element of the list given to Banner.setImages.
 */
public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, View view);

    View createImageView(Context context);
}
