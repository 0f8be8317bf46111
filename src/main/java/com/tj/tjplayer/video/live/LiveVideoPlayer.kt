/*
 * A live-stream player view built on BaseVideoPlayer that finds its controls by id and routes
 * their clicks to listener interfaces set by the host: share, multi-camera, sending danmaku and
 * likes. Playback callbacks are passed on to a DanmakuLayout, which is placed inside the
 * fl_danmaku container. Going fullscreen creates a second LiveVideoPlayer. startWindowFullscreen
 * copies the model, listeners, multi-camera flags and like state onto it, and
 * resolveNormalVideoShow copies them back when fullscreen closes. Each changeUiTo* override calls
 * super, then sets the centre button, back/title, danmaku controls and top bar again.
 */
package com.tj.tjplayer.video.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kaisengao.likeview.like.KsgLikeView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.danmaku.DanmakuLayout
import com.tj.tjplayer.video.danmaku.DanmakuShowListener
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera
import com.tj.tjplayer.video.live.listener.LiveVideoTop

import moe.codeest.enviews.ENDownloadView

/**
 * 直播播放器
 */
class LiveVideoPlayer : BaseVideoPlayer {
    /**
     * Created in initDanmuView and added as a child of flDanmaku. Every playback callback below
     * checks it before forwarding, so a null layout makes danmaku a no-op.
     */
    private var danmakuLayout: DanmakuLayout? = null

    private var ivDanmu: ImageView? = null
    private var ivSendDanMu: TextView? = null
    private var flDanmaku: FrameLayout? = null
    private var liveTopBg: ImageView? = null
    private var tvLiveTopCount: TextView? = null
    private var klv: KsgLikeView? = null

    private var ivNormalShare: ImageView? = null
    /**
     * Set only through setUp(LiveVideoModel). Its isNeedDanma value decides whether the danmaku
     * toggle and send controls show in the changeUiTo* methods; while it is null, those controls
     * keep their current visibility.
     */
    private var mLiveVideoModel: LiveVideoModel? = null

    //是否展示切换多摄像机按钮
    private var isClickMultiShow = false
    /**
     * True while the camera list panel llMultiCrmera is visible. setMultiCameraShow and
     * setMultiCameraHide keep it in step, and it is copied to and from the fullscreen player.
     */
    private var isMultiShow = false
    private var liveVideoMultiCamera: LiveVideoMultiCamera? = null
    /**
     * The getter is public so the host can fill the camera list; only this class can replace the
     * reference.
     */
    var rvMultiCamera: RecyclerView? = null
        private set
    private var llMultiCrmera: LinearLayout? = null
    private var ivCloseMultiCamera: ImageView? = null

    private var multiCamera: ImageView? = null

    //分享弹出窗
    private var mLiveVideoLandShare: LiveVideoLandShare? = null

    // 是否选中
    private var liveTopSelect = false

    // 人数
    private var liveTopCount = ""

    /**
     * 设置点赞
     */
    fun setLiveTopSelect(mLiveTopSelect: Boolean) {
        // The value is stored before the view is updated, so a later fullscreen copy reads the
        // current state even if liveTopBg was not found.
        liveTopSelect = mLiveTopSelect
        setIvSelect()
    }

    /**
     * 设置点赞人数
     */
    fun setLiveTop(mLiveTopCount: String) {
        liveTopCount = mLiveTopCount
        setTopCount()
    }

    /**
     * Writes the stored count into the label. If the label is null, nothing happens and the value
     * stays stored for a later call.
     */
    fun setTopCount() {
        tvLiveTopCount?.text = liveTopCount
    }

    fun setIvSelect() {
        liveTopBg?.isSelected = liveTopSelect
    }

    /**
     * 点赞监听
     */
    private var liveVideoTop: LiveVideoTop? = null

    /**
     * All three constructors only delegate to the base class. Views are looked up in init, not
     * here.
     */
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    fun setOnLiveTopListener(mLiveVideoTop: LiveVideoTop) {
        liveVideoTop = mLiveVideoTop
    }

    /**
     * super.init runs before initView, which then looks up the views by id.
     */
    override fun init(context: Context?) {
        super.init(context)
        initView()
    }

    /**
     * 切换摄像头监听
     */
    fun setOnMultiCameraListener(mLiveVideoMultiCamera: LiveVideoMultiCamera) {
        liveVideoMultiCamera = mLiveVideoMultiCamera
    }

    /**
     * 分享弹出框弹出监听
     */
    fun setOnLandShareListener(liveVideoLandShare: LiveVideoLandShare) {
        mLiveVideoLandShare = liveVideoLandShare
    }

    private var ivLandShare: ImageView? = null
    private var topViewContainer: RelativeLayout? = null
    private var centerRetryBtn: LinearLayout? = null
    private var mLiveContainer: FrameLayout? = null
    private fun initView() {

        //顶部布局id
        topViewContainer = findViewById(R.id.rl_top)
        //返回按钮
        topBack = findViewById(R.id.back)
        //标题
        topTitle = findViewById(R.id.title)
        //中间播放按钮
        centerStart = findViewById(R.id.center_start)
        //中间重试按钮
        centerRetryBtn = findViewById(R.id.center_error_retry)
        //横屏分享按钮
        ivLandShare = findViewById(R.id.iv_land_share)
        ivNormalShare = findViewById(R.id.share)
        //摄像机列表
        rvMultiCamera = findViewById(R.id.rv_multi_camera)
        //摄像机布局
        llMultiCrmera = findViewById(R.id.ll_multi_camera)
        //摄像机关闭
        ivCloseMultiCamera = findViewById(R.id.iv_multi_camera_close)
        // Closing the panel goes through setMultiCameraHide so that isMultiShow is reset together
        // with the visibility.
        ivCloseMultiCamera?.setOnClickListener(OnClickListener { setMultiCameraHide() })
        //摄像机开关
        multiCamera = findViewById(R.id.iv_multi_camera)
        // The panel is shown first and the listener is told afterwards, so the host's callback
        // runs with the list already visible.
        multiCamera?.setOnClickListener(OnClickListener {
            setMultiCameraShow()
            liveVideoMultiCamera?.onClickMultiCameraListener()
        })
        // The portrait share button is forced visible in code. Both share buttons call the same
        // listener, and a tap with no listener set does nothing.
        ivNormalShare?.visibility = View.VISIBLE
        ivNormalShare?.setOnClickListener(OnClickListener {
            mLiveVideoLandShare?.onClickLandShareListener()
        })
        ivLandShare?.setOnClickListener(OnClickListener {
            mLiveVideoLandShare?.onClickLandShareListener()
        })
        // The surface container is shown in changeUiToNormal and hidden in changeUiToDisable.
        mLiveContainer = findViewById(R.id.surface_container)
        //弹幕布局
        initDanmuView()
    }

    /**
     * This callback and the three that follow all call super first, then the matching
     * DanmakuLayout step: prepare, pause, resume or release.
     */
    override fun onPrepared() {
        super.onPrepared()
        if (danmakuLayout != null) {
            danmakuLayout?.onPrepareDanmaku()
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        if (danmakuLayout != null) {
            danmakuLayout?.danmakuOnPause()
        }
    }

    override fun onVideoResume(seek: Boolean) {
        super.onVideoResume(seek)
        if (danmakuLayout != null) {
            danmakuLayout?.danmakuOnResume()
        }
    }

    override fun onCompletion() {
        super.onCompletion()
        if (danmakuLayout != null) {
            danmakuLayout?.releaseDanmaku()
        }
    }

    /**
     * mCurrentState is read after super.clickStartIcon() returns, so danmaku follows the state
     * that call leaves. Playing resumes it and paused pauses it; any other state leaves danmaku
     * unchanged.
     */
    override fun clickStartIcon() {
        super.clickStartIcon()
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (danmakuLayout != null) {
                danmakuLayout?.danmakuOnResume()
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (danmakuLayout != null) {
                danmakuLayout?.danmakuOnPause()
            }
        }
    }

    /**
     * 弹幕布局
     */
    private fun initDanmuView() {
        //弹幕
        danmakuLayout = DanmakuLayout(context, mHadPlay)
        // The danmaku toggle icon, send button and container come from the inflated layout and may
        // be null if an id is missing.
        ivDanmu = findViewById(R.id.iv_danmu)
        ivSendDanMu = findViewById(R.id.tv_send_danmu)
        flDanmaku = findViewById(R.id.fl_danmaku)
        //弹幕监听
        danmakuLayout?.setDanmakuShowListener(object : DanmakuShowListener {
            // Receives the current shown state and applies the opposite one. For example, isShown
            // = true hides danmaku and clears the icon's selected state.
            override fun onClickDanmakuShowListener(isShown: Boolean) {
                danmakuLayout?.setDanmaKuShow(!isShown)
                ivDanmu?.isSelected = !isShown
            }
        })
        //弹幕开关
        ivDanmu?.setOnClickListener(OnClickListener {
            if (danmakuLayout != null) {
                danmakuLayout?.resolveDanmakuShow()
            }
        })
        //发送弹幕
        ivSendDanMu?.setOnClickListener(OnClickListener {
            // Sending only notifies the host; the host is expected to call sendDanmu with the
            // text.
            if (liveVideoDanmaku != null) {
                //发送按钮监听
                liveVideoDanmaku?.onClickDanmakuListener()
            }
        })
        //弹幕容器
        flDanmaku?.addView(danmakuLayout)
        liveTopBg = findViewById(R.id.live_top_bg)
        tvLiveTopCount = findViewById(R.id.live_top_count)
        klv = findViewById(R.id.klv_view)
        // Nine drawables, heart0 to heart8, are registered on the like view before any addFavor
        // call.
        klv?.addLikeImage(R.drawable.heart0)
        klv?.addLikeImage(R.drawable.heart1)
        klv?.addLikeImage(R.drawable.heart2)
        klv?.addLikeImage(R.drawable.heart3)
        klv?.addLikeImage(R.drawable.heart4)
        klv?.addLikeImage(R.drawable.heart5)
        klv?.addLikeImage(R.drawable.heart6)
        klv?.addLikeImage(R.drawable.heart7)
        klv?.addLikeImage(R.drawable.heart8)
        // Each tap plays the like animation and reports true to the listener. liveTopSelect is not
        // changed here; the host must call setLiveTopSelect to update the icon.
        liveTopBg?.setOnClickListener(View.OnClickListener {
            klv?.addFavor()
            if (liveVideoTop != null) {
                //点赞监听
                liveVideoTop?.onClickLiveTopListener(true);
            }
        })
    }

    /**
     * The fullscreen flag picks the landscape layout. Both layouts are searched for the same ids,
     * and any id missing in one leaves its field null, so the ?. calls on it do nothing.
     */
    override fun getLayoutId(): Int {
        return if (mIfCurrentIsFullscreen) {
            R.layout.tjplayer_video_live_land
        } else {
            R.layout.tjplayer_video_live_normal
        }
    }

    /**
     * Stores the model for later danmaku and fullscreen use, then returns the result of the
     * two-argument setUp overload.
     */
    fun setUp(mLiveVideoModel: LiveVideoModel): Boolean {
        this.mLiveVideoModel = mLiveVideoModel
        return setUp(mLiveVideoModel, false)
    }

    private var startView: ImageView? = null
    /**
     * Only applies when the start button is an ImageView. The playing state shows the pause icon;
     * every other state, error included, shows the play icon.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView?
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> startView?.setImageResource(R.mipmap.tjplayer_live_pause)
                CURRENT_STATE_ERROR -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
                else -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
            }
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // super runs first, and setting mChangePosition to false afterwards overrides whatever it
        // decided.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下一行代码
        mChangePosition = false
    }

    /**
     * 拷贝全屏播放器的数据信息
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        // Both players are cast to LiveVideoPlayer, so any other player type throws
        // ClassCastException. Only the two multi-camera flags are copied here; the model and
        // listeners are copied in startWindowFullscreen.
        super.cloneParams(from, to)
        val sf = from as LiveVideoPlayer
        val st = to as LiveVideoPlayer
        st.isMultiShow = sf.isMultiShow
        st.isClickMultiShow = sf.isClickMultiShow
    }

    /**
     * 触摸全屏播放器的退出全屏
     */
    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        // gsyVideoPlayer is the fullscreen player being closed, so state flows from it back into
        // this instance.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        if (gsyVideoPlayer != null) {
            val gsyLivePlayer = gsyVideoPlayer as LiveVideoPlayer?
            gsyLivePlayer!!.mLiveVideoModel = mLiveVideoModel
            // Only a prepared danmaku view is touched. This player's danmaku is moved to the
            // current play position (its shown state stays as the user set it); the fullscreen
            // player's danmaku is then released, so nothing keeps drawing once fullscreen closes.
            if (gsyLivePlayer!!.danmakuLayout != null && gsyLivePlayer!!.danmakuLayout!!.danmakuView != null && gsyLivePlayer!!.danmakuLayout!!.danmakuView!!.isPrepared()) {
                danmakuLayout?.resolveDanmakuSeek(gsyLivePlayer!!.currentPositionWhenPlaying)
                gsyLivePlayer!!.danmakuLayout!!.releaseDanmaku()
            }

            //多机位
            liveVideoMultiCamera = gsyLivePlayer!!.liveVideoMultiCamera
            if (gsyLivePlayer!!.isMultiShow) {
                setMultiCameraShow()
                liveVideoMultiCamera?.onClickMultiCameraListener()
            } else {
                setMultiCameraHide()
            }
            if (gsyLivePlayer!!.isClickMultiShow) {
                setClickMultiCameraShow()
            } else {
                setClickMultiCameraHide()
            }
        }
    }

    /**
     * 全屏播放器
     *
     * @param context        activity上下文
     * @param actionBar      是否有actionBar，有的话需要隐藏
     * @param statusBar      是否有状态栏，有的话需要隐藏
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // The multi-camera flags checked below are the fullscreen player's own; cloneParams is
        // where this class copies them across.
        val fullscreenPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as LiveVideoPlayer
        fullscreenPlayer.mLiveVideoModel = mLiveVideoModel

        //多机位
        fullscreenPlayer.liveVideoMultiCamera = liveVideoMultiCamera
        if (fullscreenPlayer.isMultiShow) {
            fullscreenPlayer.setMultiCameraShow()
            fullscreenPlayer.liveVideoMultiCamera?.onClickMultiCameraListener()
        } else {
            fullscreenPlayer.setMultiCameraHide()
        }
        if (fullscreenPlayer.isClickMultiShow) {
            fullscreenPlayer.setClickMultiCameraShow()
        } else {
            fullscreenPlayer.setClickMultiCameraHide()
        }
        fullscreenPlayer.mLiveVideoLandShare = mLiveVideoLandShare

        //弹幕
        fullscreenPlayer.liveVideoDanmaku = liveVideoDanmaku
        // The start position is set before prepare, so the fullscreen danmaku begins at the
        // current playback time. It is shown regardless of this player's toggle.
        fullscreenPlayer.danmakuLayout?.setDanmakuStartSeekPosition(fullscreenPlayer.currentPositionWhenPlaying)
        fullscreenPlayer.danmakuLayout?.setDanmaKuShow(true)
        fullscreenPlayer.danmakuLayout?.onPrepareDanmaku()

        //点赞
        fullscreenPlayer.liveVideoTop = liveVideoTop
        // The fields are assigned directly, bypassing the setters, so setTopCount and setIvSelect
        // are called to push them into the new views.
        fullscreenPlayer.liveTopSelect = liveTopSelect
        fullscreenPlayer.liveTopCount = liveTopCount
        fullscreenPlayer.setTopCount()
        fullscreenPlayer.setIvSelect()
        return fullscreenPlayer
    }

    /**
     * The top bar is hidden (INVISIBLE, keeping its space) only when not fullscreen and
     * isShowTopView is false; in fullscreen it is always visible. This rule is repeated in every
     * changeUiTo* method.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mLiveContainer, View.VISIBLE)
        // In the normal state the small start button is hidden and centerStart is the visible play
        // control.
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
        setGoneTopBackAndTitle(false, false)
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
        setViewShowState(centerRetryBtn, View.GONE)
        if (!mIfCurrentIsFullscreen && !isShowTopView) {
            setViewShowState(topViewContainer, View.INVISIBLE)
        } else {
            setViewShowState(topViewContainer, View.VISIBLE)
        }
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        centerStart?.visibility = View.INVISIBLE
        setGoneTopBackAndTitle(false, false)
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
        if (!mIfCurrentIsFullscreen && !isShowTopView) {
            setViewShowState(topViewContainer, View.INVISIBLE)
        } else {
            setViewShowState(topViewContainer, View.VISIBLE)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        setGoneTopBackAndTitle(false, false)
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
        if (!mIfCurrentIsFullscreen && !isShowTopView) {
            setViewShowState(topViewContainer, View.INVISIBLE)
        } else {
            setViewShowState(topViewContainer, View.VISIBLE)
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
        setGoneTopBackAndTitle(false, false)
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
        if (!mIfCurrentIsFullscreen && !isShowTopView) {
            setViewShowState(topViewContainer, View.INVISIBLE)
        } else {
            setViewShowState(topViewContainer, View.VISIBLE)
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        // Unlike the preparing, playing and pause states, buffering shows the small start button.
        setViewShowState(mStartButton, View.VISIBLE)
        setGoneTopBackAndTitle(false, false)
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
        if (!mIfCurrentIsFullscreen && !isShowTopView) {
            setViewShowState(topViewContainer, View.INVISIBLE)
        } else {
            setViewShowState(topViewContainer, View.VISIBLE)
        }
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar is hidden and the start button stays visible for replay.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
        setGoneTopBackAndTitle(false, false)
        mLiveVideoModel?.let { setDanmaView(it.isNeedDanma) }
        if (!mIfCurrentIsFullscreen && !isShowTopView) {
            setViewShowState(topViewContainer, View.INVISIBLE)
        } else {
            setViewShowState(topViewContainer, View.VISIBLE)
        }
    }

    override fun changeUiToError() {
        super.changeUiToError()
        // The error state swaps centerStart for the retry button and does not touch the back/title
        // or danmaku controls.
        setViewShowState(centerRetryBtn, View.VISIBLE)
        setViewShowState(centerStart, View.INVISIBLE)
        if (!mIfCurrentIsFullscreen && !isShowTopView) {
            setViewShowState(topViewContainer, View.INVISIBLE)
        } else {
            setViewShowState(topViewContainer, View.VISIBLE)
        }
    }

    private var topBack: ImageView? = null
    private var topTitle: TextView? = null
    private var centerStart: ImageView? = null

    /**
     * 播放器中间按钮监听
     */
    fun centerStartListener(listener: OnClickListener) {
        // Replaces any earlier click listener on centerStart. If the view was not found, the call
        // does nothing.
        centerStart?.setOnClickListener(listener)
    }

    /**
     * 发送弹幕
     *
     * @param content 弹幕内容
     */
    fun sendDanmu(content: String) {
        // Adds the text through DanmakuLayout, with true as the first argument; the overload below
        // also passes isSelf.
        if (danmakuLayout != null) {
            danmakuLayout?.addDanmaku(true, content)
        }
    }

    /**
     * 发送弹幕
     *
     * @param content 弹幕内容
     * @param isSelf  是否是自己发送的
     */
    fun sendDanmu(content: String, isSelf: Boolean) {
        if (danmakuLayout != null) {
            danmakuLayout?.addDanmaku(true, content, isSelf)
        }
    }

    private var liveVideoDanmaku: LiveVideoDanmaku? = null
    /**
     * This listener is used only by the send-danmaku button and is copied to the fullscreen
     * player.
     */
    fun setLiveVideoListener(liveVideoDanmaku: LiveVideoDanmaku) {
        this.liveVideoDanmaku = liveVideoDanmaku
    }

    /**
     * 控制弹幕
     */
    private fun setDanmaView(needDanma: Boolean) {
        // INVISIBLE rather than GONE, so the hidden controls keep their space in the layout.
        if (needDanma) {
            ivDanmu?.visibility = View.VISIBLE
            ivSendDanMu?.visibility = View.VISIBLE
        } else {
            ivDanmu?.visibility = View.INVISIBLE
            ivSendDanMu?.visibility = View.INVISIBLE
        }
    }

    /**
     * 展示多机位相机
     */
    fun setMultiCameraShow() {
        // The flag and the panel visibility are changed together, so isMultiShow always matches
        // what is shown; cloneParams and the fullscreen hand-off depend on this.
        isMultiShow = true
        llMultiCrmera?.visibility = View.VISIBLE
    }

    /**
     * 关闭多机位相机
     */
    fun setMultiCameraHide() {
        isMultiShow = false
        llMultiCrmera?.visibility = View.GONE
    }

    /***
     * 切换摄像机按钮
     */
    fun setClickMultiCameraShow() {
        // Controls the button that opens the camera panel. The flag is copied across fullscreen
        // just like isMultiShow.
        isClickMultiShow = true
        multiCamera?.visibility = View.VISIBLE
    }

    fun setClickMultiCameraHide() {
        isClickMultiShow = false
        multiCamera?.visibility = View.GONE
    }

    /**
     * Each true argument hides its view with GONE and each false shows it. Every call in this
     * class passes false, false, so both views end up visible.
     */
    fun setGoneTopBackAndTitle(isGonetopBack: Boolean, isGonetopTitle: Boolean) {
        if (isGonetopBack) {
            topBack?.visibility = View.GONE
        } else {
            topBack?.visibility = View.VISIBLE
        }
        if (isGonetopTitle) {
            topTitle?.visibility = View.GONE
        } else {
            topTitle?.visibility = View.VISIBLE
        }
    }


    //隐藏播放容器及各控制控件
    fun changeUiToDisable() {
        // Not an override and does not call super. The top bar is hidden only when isShowTopView
        // is false, whether or not the player is fullscreen, and is otherwise left as it is.
        setViewShowState(mLiveContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        // The loading indicator is reset only when it is an ENDownloadView.
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        if (!isShowTopView) {
            setViewShowState(topViewContainer, View.INVISIBLE)
        }
        setGoneTopBackAndTitle(false, false)
        centerStart?.setVisibility(View.INVISIBLE)
    }
}
