package com.tj.tjcircle.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-grid of a circle post: pictures loaded with Glide, a single one laid out as one grid
 * cell, and a tap opens the big pictures at the one tapped.
 */
public class NineGridTestLayout extends NineGridLayout {

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void displayImage(RatioImageView iv, String url) {
        GlideUtils.loadImage(iv, url);
    }

    @Override
    protected boolean displayOneImage(RatioImageView imageView, String url, int parentW) {
        return true;
    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList) {
        TJAppProviderImplWrap.getInstance().handleImagesActivity(mContext, new ArrayList<>(urlList), url);
    }
}
