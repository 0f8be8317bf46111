/*
 * Adds nothing to BaseVideoModel; title, path and thumb pass straight through.
 */
package com.tj.tjplayer.video.anchor

import com.tj.tjplayer.video.base.BaseVideoModel

class AnchorVideoModel(title: String, path: String, thumb: String) : BaseVideoModel(title, path, thumb)
