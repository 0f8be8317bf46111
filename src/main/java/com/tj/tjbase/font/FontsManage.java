/*
 * Loads typefaces from fonts/ assets and keeps one cached face for regular use and one for bold,
 * each tied to the last font name asked for.
 */
package com.tj.tjbase.font;

import android.content.Context;
import android.graphics.Typeface;

import com.tj.tjbase.TJBase;

public class FontsManage {
    private static Typeface typefaceBold;
    private static Typeface typeface;
    private static String lastfontName;
    private static String lastfontNameBold;

    public static Typeface getFont(String fontName) {
        Context context = TJBase.getInstance().getContext();
        // Only a repeat of the last name reuses the cache: asking for A, then B, then A builds A
        // twice. fontName must be non-null once a face is cached.
        if (typeface == null || !fontName.equals(lastfontName)) {
            lastfontName = fontName;
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        }
        return typeface;
    }

    public static Typeface getFontBold(String fontName) {
        Context context = TJBase.getInstance().getContext();
        if (typefaceBold == null || !fontName.equals(lastfontNameBold)) {
            lastfontNameBold = fontName;
            typefaceBold = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        }
        return typefaceBold;
    }
}
