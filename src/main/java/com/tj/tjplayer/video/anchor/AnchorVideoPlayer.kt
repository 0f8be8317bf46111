/*
 * Anchor video player that uses its own layout and sets up an AnchorVideoModel through the base
 * player, with caching during play turned off.
 */
package com.tj.tjplayer.video.anchor

import android.content.Context
import android.util.AttributeSet
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

class AnchorVideoPlayer : BaseVideoPlayer {

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_anchor
    }

    fun setUp(anchorVideoModel: AnchorVideoModel): Boolean {
        return setUp(anchorVideoModel,false)
    }

}
