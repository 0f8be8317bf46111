// Stand-in for GSYVideoPlayer (not the library): the controls of the player layout, found by the
// library's view ids (start, surface_container, thumb, layout_top, layout_bottom, back, title,
// fullscreen, current, total, bottom_progressbar, loading), each optional; a layout id of 0 gets
// a plain built-in layout. Each state change calls the matching changeUiTo... and
// updateStartImage.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public abstract class GSYVideoControlView extends GSYVideoView {

    protected View mStartButton;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected boolean mChangePosition;
    protected boolean mIsTouchWiget = true;
    protected boolean mThumbPlay;
    private float mDownX;
    private float mDownY;

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (getLayoutId() == 0) {
            builtInLayout(context);
        } else {
            mStartButton = find("start");
            mTextureViewContainer = find("surface_container");
            mThumbImageViewLayout = find("thumb");
            mTopContainer = find("layout_top");
            mBottomContainer = find("layout_bottom");
            mBackButton = find("back");
            mTitleTextView = find("title");
            mFullscreenButton = find("fullscreen");
            mCurrentTimeTextView = find("current");
            mTotalTimeTextView = find("total");
            mBottomProgressBar = find("bottom_progressbar");
            mLoadingProgressBar = find("loading");
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mThumbPlay && mCurrentState == CURRENT_STATE_NORMAL) {
                    clickStartIcon();
                }
            });
        }
        if (mTextureViewContainer != null) {
            // Here a tap only reports onClickBlank, in full screen too, and never shows or hides
            // the bars. The library toggles the controls on a tap and reports full-screen taps
            // through onClickBlankFullscreen.
            mTextureViewContainer.setOnClickListener(v -> {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
                }
            });
            mTextureViewContainer.setOnTouchListener(this::touchSurface);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private void builtInLayout(Context context) {
        mTextureViewContainer = new RelativeLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        top.addView(mTitleTextView);
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottom = new LinearLayout(context);
        mCurrentTimeTextView = new TextView(context);
        bottom.addView(mCurrentTimeTextView);
        mTotalTimeTextView = new TextView(context);
        bottom.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        bottom.addView(mFullscreenButton);
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ImageView start = new ImageView(context);
        mStartButton = start;
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** A horizontal drag on the surface marks a seek, when touch gestures are on (nothing to seek
     *  without decoding). */
    private boolean touchSurface(View v, MotionEvent event) {
        if (!mIsTouchWiget) {
            return false;
        }
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mChangePosition && Math.abs(dx) > 80 && Math.abs(dx) > Math.abs(dy)) {
                    if (mIfCurrentIsFullscreen) {
                        touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                    } else {
                        mChangePosition = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mChangePosition = false;
                break;
        }
        return false;
    }

    /** In full screen a horizontal drag seeks. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // In this stub the move only marks a horizontal seek. The library also treats a vertical
        // drag in full screen as a brightness or volume change, depending on which half of the
        // screen it starts in.
        mChangePosition = absDeltaX >= absDeltaY;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    protected void setStateAndUi(int state) {
        // On each state change the library also starts and stops its progress and control-hiding
        // timers. Those timers update the time texts and fade the controls while playing; this
        // stub only sets which views show.
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
        updateStartImage();
    }

    /** Start in the normal, error and complete states, pause while playing, resume when paused. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void updateStartImage();

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public int getEnlargeImageRes() {
        // In this stub, this and getShrinkImageRes give the same platform zoom icon, so the
        // fullscreen button looks the same in both modes. The library has separate enlarge and
        // shrink images.
        return android.R.drawable.ic_menu_zoom;
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_zoom;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.mThumbPlay = thumbPlay;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.mIsTouchWiget = isTouchWiget;
    }

    /** No media length without decoding, so there is no progress to report. */
    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }
}
