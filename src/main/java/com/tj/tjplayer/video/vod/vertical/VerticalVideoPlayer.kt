/*
 * Extends BaseVideoPlayer with the vertical layout, a pause-ad overlay and state callbacks for the
 * hosting page. init looks up the views from that layout, so the ad image, the close button and
 * the tap handler exist only after init has run. Each changeUiTo*Show override first lets the base
 * class update its UI. Where needed, it then shows or hides the ad overlay, and it forwards the
 * state to the VerticalVideoListener if one is set.
 */
package com.tj.tjplayer.video.vod.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.VerticalAdImgListener

/**
 * 竖屏短视频播放器: a tap on the video pauses and resumes it; the page draws its own progress
 * bar from the VerticalVideoListener calls. The pause ad shows while paused once its click
 * listener is set.
 */
class VerticalVideoPlayer : BaseVideoPlayer {

    private var verticalVideoListener: VerticalVideoListener? = null
    private var verticalAdImgListener: VerticalAdImgListener? = null
    private var rlAd: RelativeLayout? = null

    /**
     * Assigned in init; because it is lateinit, reading it before init has run throws.
     */
    lateinit var adImageVIew: ImageView
        private set

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vertical
    }

    override fun init(context: Context?) {
        super.init(context)
        rlAd = findViewById(R.id.rl_ad)
        adImageVIew = findViewById(R.id.iv_ad)
        // The listener is read at tap time, so a listener set after init still takes effect.
        adImageVIew.setOnClickListener { verticalAdImgListener?.onClickAdImgListener() }
        // Closing only hides the overlay; the next pause shows it again while an ad click listener
        // is set.
        findViewById<View>(R.id.view_ad_close).setOnClickListener { rlAd?.visibility = View.GONE }
        // mTextureViewContainer comes from the base class; if it is null, no tap handler is
        // installed.
        mTextureViewContainer?.setOnClickListener { clickStartIcon() }
    }

    fun setOnVerticalVideoListener(listener: VerticalVideoListener) {
        verticalVideoListener = listener
    }

    fun setOnClickAdImgListener(listener: VerticalAdImgListener?) {
        verticalAdImgListener = listener
    }

    /**
     * Exposes the base class's mCurrentState so the page can read the current playback state
     * constant.
     */
    fun getState(): Int {
        return mCurrentState
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        verticalVideoListener?.onPrepareing()
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        // The start icon shows only while paused.
        setViewShowState(mStartButton, View.INVISIBLE)
        rlAd?.visibility = View.GONE
        verticalVideoListener?.onPlaying()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        // The overlay appears on pause only when an ad click listener is set; passing null to
        // setOnClickAdImgListener stops it from showing.
        if (verticalAdImgListener != null) {
            rlAd?.visibility = View.VISIBLE
        }
        verticalVideoListener?.onPause()
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // Completion hides the ad, so it is not left over the finished video.
        rlAd?.visibility = View.GONE
        verticalVideoListener?.onComplete()
    }
}
