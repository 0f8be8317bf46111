/*
 * Standard GSY video player with this module's play, pause, enlarge and shrink icons and a switch
 * for hiding the top bar. After each library UI state change, the matching override hides
 * mTopContainer again when isShowTopView is false. When a small floating window is opened, its
 * copy loses the start button, total time and back button. Its texture view is moved through
 * BaseSmallVideoTouch using margins computed in init, and a double tap opens full screen.
 * cloneParams carries mShowFullAnimation over when the library copies state between player
 * instances.
 */
package com.tj.tjplayer.video.base

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R

open class BaseVideoPlayer : StandardGSYVideoPlayer{


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    override fun init(context: Context?) {
        super.init(context)
        CommonUtil.getActionBarHeight(mContext as Activity?)
        CommonUtil.getStatusBarHeight(mContext)
        // Screen width and height minus 100 each, e.g. a 1080-wide screen gives 980, passed to
        // BaseSmallVideoTouch as the small window's margins.
        marginLeft = CommonUtil.getScreenWidth(context) - 100
        marginTop = CommonUtil.getScreenHeight(context) - 100
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_base
    }

    /**
     * Without this, the setter of an is-prefixed property is exposed to Java as setShowTopView.
     */
    @set:JvmName("setIsShowTopView")
    var isShowTopView=true
    private var startView : ImageView? = null

    override fun updateStartImage() {
        // Only an ImageView start button gets icons; a null button, as in the small window, is
        // skipped.
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            // Pause icon only while playing; error and every other state show the play icon.
            when(mCurrentState) {
                CURRENT_STATE_PLAYING -> startView?.setImageResource(R.mipmap.tjplayer_pause)
                CURRENT_STATE_ERROR -> startView?.setImageResource(R.mipmap.tjplayer_play)
                else -> startView?.setImageResource(R.mipmap.tjplayer_play)
            }
        }
    }
    override fun getEnlargeImageRes(): Int {
        return R.mipmap.tjplayer_enlarge
    }

    override fun getShrinkImageRes(): Int {
        return R.mipmap.tjplayer_shrink
    }

    fun setUp(mVideoModel: BaseVideoModel, cacheWithPlay: Boolean):Boolean {
        return setUp(mVideoModel.path,cacheWithPlay,mVideoModel.title)
    }
    private var marginLeft = 0//最右边往左100
    private var marginTop = 0//最下面往上100

    override fun showSmallVideo(size: Point?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        //创建小窗口隐藏播放按钮
        val baseVideoPlayer = super.showSmallVideo(size, actionBar, statusBar) as BaseVideoPlayer
        // The cast above throws if the library returns another player type; nulling the button
        // after hiding it keeps updateStartImage from touching it on the small copy.
        baseVideoPlayer.mStartButton?.visibility= GONE
        baseVideoPlayer.mStartButton = null
        baseVideoPlayer.mTotalTimeTextView.visibility= GONE
        baseVideoPlayer.mBackButton.visibility= GONE
        return baseVideoPlayer
    }
    override fun setSmallVideoTextureView(onTouchListener: OnTouchListener?) {
        // The listener passed in is not used; BaseSmallVideoTouch handles touches with this
        // player's margins and calls back on a double tap.
        super.setSmallVideoTextureView(BaseSmallVideoTouch(this,marginLeft,marginTop,object : BaseSmallVideoTouch.DoubleClickCallback{
            //双击全屏
            override fun onDoubleClick() {
                startWindowFullscreen(mContext,true,true)
            }
        }))
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        val baseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as BaseVideoPlayer
        return baseVideoPlayer
    }

    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        // Both players must be BaseVideoPlayer or the casts throw; only mShowFullAnimation is
        // copied beyond what the library copies.
        super.cloneParams(from, to)
        val sf = from as BaseVideoPlayer
        val st = to as BaseVideoPlayer
        st.mShowFullAnimation = sf.mShowFullAnimation
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // The library's state change may show the top bar, so it is hidden again afterwards;
        // INVISIBLE keeps its layout space.
        if (!isShowTopView) {
            setViewShowState(mTopContainer, INVISIBLE)
        }
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        if (!isShowTopView) {
            setViewShowState(mTopContainer, INVISIBLE)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (!isShowTopView) {
            setViewShowState(mTopContainer, INVISIBLE)
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        if (!isShowTopView) {
            setViewShowState(mTopContainer, INVISIBLE)
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        if (!isShowTopView) {
            setViewShowState(mTopContainer, INVISIBLE)
        }
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        if (!isShowTopView) {
            setViewShowState(mTopContainer, INVISIBLE)
        }
    }

    override fun onPrepared() {
        super.onPrepared()
        // Hides the start button once the media is prepared.
        setViewShowState(mStartButton, INVISIBLE)
    }

}
