package com.tj.tjbase.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

/**
 * The skin inflater for the basic AppCompat widgets. The app's widgets take their colours from
 * resources, so it creates none itself and leaves them to the normal inflater.
 */
public class CustomSkinAppCompatViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
