/*
 * Ad video model adding id and contentId, both starting at 0.
 */
package com.tj.tjplayer.video.ad

import com.tj.tjplayer.video.base.BaseVideoModel

class AdVideoModel(title: String, path: String, thumb: String) : BaseVideoModel(title, path, thumb) {
    var id:Int= 0
    var contentId = 0
}
