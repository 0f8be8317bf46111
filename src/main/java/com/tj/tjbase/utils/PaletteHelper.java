/*
 * Samples a fixed grid of pixel centres, sums the red, green and blue channels in longs and
 * reports the mean synchronously on the caller's thread.
 */
package com.tj.tjbase.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Picks the colour of an image: the average of a grid of sampled pixels. Without an image the
 * listener gets 0.
 */
public class PaletteHelper {

    /**
     * 24 per axis, so 576 pixels are read whatever the bitmap's size.
     */
    private static final int SAMPLES = 24;

    public static void getPaletteColor(Bitmap bitmap, OnPaletteListenerGet listener) {
        if (listener == null) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            listener.callBackPalette(0);
            return;
        }
        long r = 0, g = 0, b = 0;
        int count = 0;
        for (int i = 0; i < SAMPLES; i++) {
            // Centre of the i-th of 24 equal columns: width 480 and i = 0 give 480 * 1 / 48 = 10;
            // since 2i + 1 ≤ 47 < 48, x stays below the width.
            int x = bitmap.getWidth() * (2 * i + 1) / (2 * SAMPLES);
            for (int j = 0; j < SAMPLES; j++) {
                int y = bitmap.getHeight() * (2 * j + 1) / (2 * SAMPLES);
                int pixel = bitmap.getPixel(x, y);
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
                count++;
            }
        }
        // count is 576 here, never zero; Color.rgb makes the result opaque, ignoring the samples'
        // alpha.
        listener.callBackPalette(Color.rgb((int) (r / count), (int) (g / count), (int) (b / count)));
    }
}
