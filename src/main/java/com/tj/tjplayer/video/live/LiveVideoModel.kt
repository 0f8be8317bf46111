package com.tj.tjplayer.video.live

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * isNeedDanma shows the danmaku buttons of LiveVideoPlayer; off until set.
 */
class LiveVideoModel(title: String, path: String, thumb: String) : BaseVideoModel(title, path, thumb) {
    var isNeedDanma: Boolean = false
}
