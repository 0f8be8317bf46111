/*
 * Callback that delivers a palette column's id, default color, colorIsRedFlag and offset.
 */
package com.tj.tjbase.utils

interface OnPaletteColumnCallBack {
    fun onPaletteCallBack(
        columnId: Int,
        defaultColor: Int,
        colorIsRedFlag: Int,
        offset: Float
    )
}
