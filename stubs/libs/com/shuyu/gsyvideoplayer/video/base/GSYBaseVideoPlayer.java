// Stand-in for GSYVideoPlayer (not the library): full-window and small-window players. Each is a
// new player of the same class laid over the activity's content; cloneParams hands the source,
// state and listeners over, and the manager's events go to the new player until it is left.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    private static final int FULLSCREEN_ID = View.generateViewId();
    private static final int SMALL_ID = View.generateViewId();

    protected boolean mShowFullAnimation = true;
    /** The player a full-window or small-window copy was made from. */
    private GSYBaseVideoPlayer mOrigin;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
            mFullscreenButton.setOnClickListener(v -> {
                if (mIfCurrentIsFullscreen) {
                    onBackFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        if (mBackButton != null && mIfCurrentIsFullscreen) {
            mBackButton.setOnClickListener(v -> onBackFullscreen());
        }
    }

    private static ViewGroup content(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        return activity.findViewById(android.R.id.content);
    }

    public static GSYVideoPlayer findFull(Context context) {
        View full = content(context).findViewById(FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** Leaves the full-window player of the activity, if there is one; true when it did. */
    public static boolean backFromFull(Context context) {
        GSYVideoPlayer full = findFull(context);
        if (full == null) {
            return false;
        }
        full.onBackFullscreen();
        return true;
    }

    private GSYBaseVideoPlayer copy(Context context, boolean fullFlag, int id) {
        GSYBaseVideoPlayer player;
        try {
            player = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, fullFlag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        player.setId(id);
        player.mOrigin = this;
        return player;
    }

    /**
     * This stub ignores actionBar, statusBar and mShowFullAnimation. The library hides the bars
     * according to those flags and animates the switch when the animation is on.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup vp = content(context);
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) {
            vp.removeView(old);
        }
        GSYBaseVideoPlayer full = copy(context, true, FULLSCREEN_ID);
        vp.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cloneParams(this, full);
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(full);
        }
        full.setStateAndUi(full.mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Called on the full-window copy: the player it came from takes over again. */
    public void onBackFullscreen() {
        if (mOrigin != null) {
            mOrigin.clearFullscreenLayout();
        }
    }

    protected void clearFullscreenLayout() {
        ViewGroup vp = content(getContext());
        View old = vp.findViewById(FULLSCREEN_ID);
        resolveNormalVideoShow(old, vp, (GSYVideoPlayer) old);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            if (getGSYVideoManager().listener() == gsyVideoPlayer) {
                getGSYVideoManager().setListener(this);
            }
        }
        mIfCurrentIsFullscreen = false;
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return findFull(getContext());
    }

    public GSYVideoPlayer getSmallWindowPlayer() {
        View small = content(getContext()).findViewById(SMALL_ID);
        return small instanceof GSYVideoPlayer ? (GSYVideoPlayer) small : null;
    }

    /** A copy of size.x by size.y in the bottom right corner of the screen. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup vp = content(getContext());
        View old = vp.findViewById(SMALL_ID);
        if (old != null) {
            vp.removeView(old);
        }
        GSYBaseVideoPlayer small = copy(getContext(), false, SMALL_ID);
        LayoutParams lp = new LayoutParams(size.x, size.y, Gravity.TOP | Gravity.START);
        // The actionBar and statusBar flags are ignored here, so the window sits flush in the
        // screen corner. When they are set, the library subtracts the action bar and status bar
        // heights from the top margin.
        lp.leftMargin = CommonUtil.getScreenWidth(getContext()) - size.x;
        lp.topMargin = CommonUtil.getScreenHeight(getContext()) - size.y;
        vp.addView(small, lp);
        cloneParams(this, small);
        small.setIsTouchWiget(false);
        small.setStateAndUi(small.mCurrentState);
        // Passing null leaves the small window fixed in place. The library passes a touch handler
        // here that lets the user drag the window.
        small.setSmallVideoTextureView(null);
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(small);
        }
        return small;
    }

    public void hideSmallVideo() {
        GSYVideoPlayer small = getSmallWindowPlayer();
        if (small == null) {
            return;
        }
        ((ViewGroup) small.getParent()).removeView(small);
        cloneParams(small, this);
        if (getGSYVideoManager().listener() == small) {
            getGSYVideoManager().setListener(this);
        }
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitSmallWidget(mUrl, mTitle, this);
        }
    }

    /** The small window is moved by touching its surface; its bars are hidden. */
    public void setSmallVideoTextureView(OnTouchListener onTouchListener) {
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(null);
            mTextureViewContainer.setOnTouchListener(onTouchListener);
        }
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mBottomContainer, GONE);
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mCache = from.mCache;
        to.mTitle = from.mTitle;
        to.mLooping = from.mLooping;
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCurrentState = from.mCurrentState;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    /** Landscape opens the full-window player, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (getFullWindowPlayer() != null) {
            clearFullscreenLayout();
        }
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.mShowFullAnimation = showFullAnimation;
    }

    /** Full screen would follow the video's size; without decoding there is no size. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }
}
