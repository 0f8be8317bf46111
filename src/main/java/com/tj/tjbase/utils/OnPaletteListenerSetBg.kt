/*
 * Callback taking a default color, mColorIsRedFlag and an offset.
 */
package com.tj.tjbase.utils

interface OnPaletteListenerSetBg {
    fun callBackPalette(defaultColor: Int, mColorIsRedFlag: Int, mOffset: Float)
}
