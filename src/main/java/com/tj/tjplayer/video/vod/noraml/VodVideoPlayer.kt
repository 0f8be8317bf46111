/*
 * Extends BaseVideoPlayer to build a VOD player with a top bar, a share button, center start and
 * retry controls, and an ad overlay. The overlay opens on pause and closes on play, but only when
 * both ad listeners are set. isAdImg records its state. On entering fullscreen, cloneParams copies
 * isAdImg to the new player. startWindowFullscreen then passes both listeners across and shows or
 * hides the overlay from that flag. init assigns the lateinit views, so any use of them before
 * init throws.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener

import moe.codeest.enviews.ENDownloadView

/**
 * @des Vod播放器
 */
class VodVideoPlayer : BaseVideoPlayer {
    /**
     * Called each time the play or pause states open or close the overlay, and when fullscreen
     * opens with the overlay shown.
     */
    private var adImgDataListener: AdImgDataListener? = null
    /**
     * Gets taps on the ad image.
     */
    private var verticalAdImgListener: VerticalAdImgListener? = null
    private var mTopViewContainer: RelativeLayout? = null
    private var topBack: ImageView? = null
    private var topTitle: TextView? = null
    private var centerStart: ImageView? = null
    private var centerRetryBtn: LinearLayout? = null
    private var rlAd: RelativeLayout? = null
    /**
     * Public read, private write, so callers can load content into the ad view.
     */
    lateinit var adImageVIew: ImageView
        private set
    private lateinit var adClose: ImageView
    /**
     * True while the overlay should show; pause sets it and play clears it.
     */
    private var isAdImg: Boolean = false

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setUp(mVodVideoModel: VodVideoModel): Boolean {
        // Unlike TvVideoPlayer, the cache flag comes from the model.
        return super.setUp(mVodVideoModel, mVodVideoModel.getCache())
    }
    /**
     * getShareView throws if it is called before init assigns this.
     */
    private lateinit var share: ImageView
    override fun init(context: Context?) {
        super.init(context)
        // Each lookup follows super.init, which inflates the layout.
        mTopViewContainer = findViewById(R.id.rl_topbar) as RelativeLayout?
        topBack = findViewById(R.id.back) as ImageView?
        topTitle = findViewById(R.id.title) as TextView?
        share = findViewById(R.id.share) as ImageView
        centerStart = findViewById(R.id.center_start) as ImageView?
        centerRetryBtn = findViewById(R.id.center_error_retry) as LinearLayout?

        rlAd = findViewById(R.id.rl_ad) as RelativeLayout?
        adImageVIew = findViewById(R.id.iv_ad) as ImageView
        // Non-null casts like this one throw if the id is missing from the layout.
        adClose = findViewById(R.id.view_ad_close) as ImageView
        //点击广告
        adImageVIew.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A tap is ignored when no listener has been registered.
                if (verticalAdImgListener != null) verticalAdImgListener!!.onClickAdImgListener()
            }

        })

        adClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (rlAd != null)
                    // Only hides the overlay; isAdImg stays as it was, so a fullscreen switch
                    // after this still shows it if the flag is true.
                    rlAd!!.visibility = View.GONE
            }

        })

    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.INVISIBLE)

        centerStart?.visibility = View.VISIBLE
        // The retry button is hidden here, after changeUiToError may have shown it.
        setViewShowState(centerRetryBtn, View.GONE)
        // Unless isShowTopView is set, the top bar hides in every state.
        if (!isShowTopView) {
            setViewShowState(mTopViewContainer, View.INVISIBLE)
        }
    }

    /**
     * 准备播放
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
        if (!isShowTopView) {
            setViewShowState(mTopViewContainer, View.INVISIBLE)
        }
    }

    /**
     * 播放中
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        // If either listener is missing, the overlay and isAdImg are left untouched.
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = View.GONE
            adImgDataListener!!.onAdImgDataListener()
        }
        if (!isShowTopView) {
            setViewShowState(mTopViewContainer, View.INVISIBLE)
        }
    }

    /**
     * 暂停
     */
    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            // Pausing opens the overlay and asks the data listener for ad content.
            isAdImg = true
            rlAd?.visibility = View.VISIBLE
            adImgDataListener!!.onAdImgDataListener()
        }
        if (!isShowTopView) {
            setViewShowState(mTopViewContainer, View.INVISIBLE)
        }
    }

    /**
     * 播放缓冲
     */
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(mStartButton, View.VISIBLE)
        if (!isShowTopView) {
            setViewShowState(mTopViewContainer, View.INVISIBLE)
        }
    }

    /**
     * 自动播放完成
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        // Unlike TvVideoPlayer, completion shows the corner start button and hides the center
        // image.
        setViewShowState(mStartButton, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
        if (!isShowTopView) {
            setViewShowState(mTopViewContainer, View.INVISIBLE)
        }
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(centerStart, View.INVISIBLE)
        // The error state shows only the retry control.
        setViewShowState(centerRetryBtn, View.VISIBLE)
    }

    fun centerStartListener(listener: OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    /** 同步是否显示广告 */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        // Both casts throw unless both players are VodVideoPlayer.
        var fromPlayer = from as VodVideoPlayer
        var toPlayer = to as VodVideoPlayer
        toPlayer.isAdImg = fromPlayer.isAdImg
    }

    /**
     * 进入全屏时同步广告监听与广告显示状态
     */
    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // isAdImg on the new player is whatever cloneParams copied from this one.
        val gsyBaseVideoPlayer =
            super.startWindowFullscreen(context, actionBar, statusBar) as VodVideoPlayer
        // cloneParams does not copy the listeners. Without this, pausing in fullscreen would fail
        // the both-listeners check and never show the ad.
        gsyBaseVideoPlayer.verticalAdImgListener = verticalAdImgListener
        gsyBaseVideoPlayer.adImgDataListener = adImgDataListener
        if (gsyBaseVideoPlayer.isAdImg) {
            // Also sets this player's flag, so both players agree, and fetches ad data only when
            // the overlay opens.
            isAdImg = true
            gsyBaseVideoPlayer.rlAd?.visibility = View.VISIBLE
            adImgDataListener?.onAdImgDataListener()
        } else {
            isAdImg = false
            gsyBaseVideoPlayer.rlAd?.visibility = View.GONE
        }


        return gsyBaseVideoPlayer
    }


    /**
     * Throws if it is called before init.
     */
    fun getShareView(): ImageView {
        return share
    }

    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    /**
     * 控制topBar布局
     * @param isGonetopBack  隐藏返回键
     * @param isGonetopTitle 隐藏标题
     */
    fun setGoneTopBackAndTitle(isGonetopBack: Boolean, isGonetopTitle: Boolean) {
        // Each flag sets visibility in both directions, so a later call can restore a hidden view.
        if (isGonetopBack){
            topBack?.visibility = View.GONE
        }else{
            topBack?.visibility = View.VISIBLE
        }
        if (isGonetopTitle){
            topTitle?.visibility = View.GONE
        }else{
            topTitle?.visibility = View.VISIBLE
        }
    }

    /**
     * 禁用状态，隐藏控制条
     */
    fun changeUiToDisable() {
        // Not called by the base state flow; callers invoke it to hide the bottom bar, start
        // button, loading indicator and bottom progress bar.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        if (isShowTopView) {
            // With the top bar kept visible, back and title are forced visible; otherwise both top
            // containers hide.
            setGoneTopBackAndTitle(false,false)
        } else {
            setViewShowState(mTopContainer, View.INVISIBLE)
            setViewShowState(mTopViewContainer, View.INVISIBLE)
        }
        // Hides the center start, so no play control remains visible.
        centerStart?.visibility = View.INVISIBLE
    }

}
