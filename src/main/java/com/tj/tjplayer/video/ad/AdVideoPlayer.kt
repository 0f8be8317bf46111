/*
 * Ad video player built on the GSY ad player, with its own layout, a mute toggle and a thumbnail
 * that stays visible. The mute state lives in the GSYVideoADManager singleton, not in the view, so
 * setNeedVolumeMute and the toggle button act on the same flag. setVolumeSwitch copies that flag
 * into currentVolume and the button icon, and onPrepared resyncs the icon once playback is ready.
 * Each changeUiTo override runs the library's state change first and then forces the thumbnail
 * layout back to visible.
 */
package com.tj.tjplayer.video.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.shuyu.gsyvideoplayer.GSYVideoADManager
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer
import com.tj.tjplayer.R

class AdVideoPlayer : GSYADVideoPlayer {


    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_ad
    }
    private var ivAdVolumeSwitch:ImageView? = null
    private var llAdDown:LinearLayout? = null
    /**
     * Last mute flag read from the manager by setVolumeSwitch; true means muted.
     */
    private var currentVolume=false
    override fun init(context: Context?) {
        super.init(context)
        ivAdVolumeSwitch = findViewById(R.id.iv_ad_volume_switch)
        llAdDown = findViewById(R.id.ll_ad_down)
        // Flips the shared mute flag from the cached value, then re-reads it: unmuted (false)
        // becomes muted and the icon is deselected.
        ivAdVolumeSwitch?.setOnClickListener {
            GSYVideoADManager.instance().isNeedMute=!currentVolume
            setVolumeSwitch()
        }
    }

    val adDown:LinearLayout?
        get() = llAdDown

    fun setUp(adVideoModel: AdVideoModel): Boolean {
        return setUp(adVideoModel.path,false,adVideoModel.title)
    }

    fun getJumpAdBtn(): View? {
        return mJumpAd
    }

    override fun onPrepared() {
        super.onPrepared()
        setVolumeSwitch()
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mThumbImageViewLayout,VISIBLE)

    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mThumbImageViewLayout,VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout,VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(mThumbImageViewLayout,VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(mThumbImageViewLayout,VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mThumbImageViewLayout,VISIBLE)
    }

    /**
     * Only writes the manager flag; the icon follows on the next onPrepared or button click.
     */
    fun setNeedVolumeMute(isNeed : Boolean) {
        GSYVideoADManager.instance().isNeedMute=isNeed
    }

    private fun setVolumeSwitch() {
        currentVolume=GSYVideoADManager.instance().isNeedMute
        ivAdVolumeSwitch?.isSelected=!currentVolume
    }
}
