package com.tj.tjbase.customview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * Pull-to-refresh header for the home lists under a custom theme: the classic header drawn over
 * the theme's pull picture.
 */
public class ClassicsHeaderByHome extends ClassicsHeader {

    public ClassicsHeaderByHome(Context context) {
        super(context);
        ImageView background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(background, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GlideUtils.loadImage(background, AppThemeManager.getInstance().getAppTheme().getPullPictureUrl());
    }
}
