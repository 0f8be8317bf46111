/*
 * Callback that hands a single default color value to its implementer.
 */
package com.tj.tjbase.utils

interface OnPaletteListenerGet {
    fun callBackPalette(defaultColor: Int)
}
