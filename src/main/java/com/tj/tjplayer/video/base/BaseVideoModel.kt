package com.tj.tjplayer.video.base

/**
 * What a player needs to show a video: its title, the address it plays from and the cover image.
 */
open class BaseVideoModel(val title: String, val path: String, val thumb: String)
