/*
 * Extends BaseVideoPlayer to build a TV player on the tjplayer_video_tv layout. It draws live play
 * and pause icons on the start button and stops horizontal swipes from seeking. It also shows or
 * hides a separate center start image for each UI state. The base class calls each changeUiTo
 * override, and each override runs super first, then changes visibility, so these settings win.
 * Callers hook the center image through centerStartListener.
 */
package com.tj.tjplayer.video.tv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

class TvVideoPlayer : BaseVideoPlayer {
    /**
     * Holds mStartButton cast to ImageView; updateStartImage sets it again on every call.
     */
    private var startView: ImageView? = null
    private var centerStart: ImageView? = null
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    override fun init(context: Context?) {
        super.init(context)
        // Must come after super.init, which inflates the layout from getLayoutId; the safe cast
        // leaves centerStart null if the id is absent.
        centerStart= findViewById(R.id.center_start) as ImageView?

    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_tv
    }

    fun setUp(tvVideoModel: TvVideoModel): Boolean {
        // Passes false as the second argument, where VodVideoPlayer passes the model's getCache().
        return setUp(tvVideoModel, false)
    }


    override fun updateStartImage() {
        // A start button that is not an ImageView keeps its icon unchanged.
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            when (mCurrentState) {
                // Only the playing state gets the pause icon; error and every other state get the
                // play icon.
                CURRENT_STATE_PLAYING -> startView?.setImageResource(R.mipmap.tjplayer_live_pause)
                CURRENT_STATE_ERROR -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
                else -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
            }
        }
    }

    /**
     * 触摸滑动对播放的无任何影响
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // Cleared after super so a horizontal move never becomes a seek, while the other flags
        // super set stay as they are.
        mChangePosition = false
    }


    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer{
        // The cast throws if the fullscreen player is not a TvVideoPlayer; no extra state is
        // copied here.
        val gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as TvVideoPlayer
        return gsyBaseVideoPlayer

    }



    /**
     * 退出全屏
     */
    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)

    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the normal state the corner start button is hidden and the center image takes its
        // place.
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    /**
     * 准备播放
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        // Keeps the cover visible while the stream prepares.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    /**
     * 播放中
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
    }

    /**
     * 暂停
     */
    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
    }

    /**
     * 播放缓冲
     */
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        // Buffering shows the corner start button, not the center image.
        setViewShowState(mStartButton, View.VISIBLE)
    }

    /**
     * 自动播放完成
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar and start button hide, and the center image comes back as
        // the replay control.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    fun centerStartListener( listener:OnClickListener){
        // Does nothing if center_start was not found in init.
        centerStart?.setOnClickListener(listener)
    }

}
