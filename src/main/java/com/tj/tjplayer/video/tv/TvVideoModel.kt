/*
 * Adds nothing to BaseVideoModel; title, path and thumb pass straight through.
 */
package com.tj.tjplayer.video.tv

import com.tj.tjplayer.video.base.BaseVideoModel

class TvVideoModel(title: String, path: String, thumb: String) : BaseVideoModel(title, path, thumb)
