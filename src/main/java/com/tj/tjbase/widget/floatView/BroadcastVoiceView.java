/*
 * Builds a collapsible player bar for the shared VoiceUtils text-to-speech instance. init inflates
 * the layout, wires the play/pause and close buttons, and registers a listener so speech events
 * refresh the play icon and cover spin while speech progress fills the ring. The bar starts
 * expanded, and collapse() posts collapseRunnable after a delay, which shrinks the container width
 * to 50dp. Tapping the container calls expand(), whose end handler calls collapse() again, so
 * every expansion is followed by another timed collapse. isExpand and isCollapsing hold the state
 * that the two animators and the posted runnable share, and callers receive control events through
 * PlaySynState.
 */
package com.tj.tjbase.widget.floatView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tj.tjbase.R;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.widget.voice.VoiceUtils;

public class BroadcastVoiceView extends FrameLayout {

    /**
     * Starts true and flips only when an animation ends: false after the collapse animation, true
     * after the expand animation, so during an animation it still holds the previous state.
     */
    protected boolean isExpand = true;

    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    public RadioProgressFrameLayout radioProgress;
    public RadioCoverImageView radioCoverImageView;
    private ViewGroup containerView;
    public TextView tvTitle;
    public ImageView ivPlay, ivPrev, ivNext, ivClose;
    /**
     * Container width measured when the first collapse runs; expand() uses it as its target once
     * it is above zero and otherwise falls back to 275dp.
     */
    private int expandWidth;

    private String id_2;
    private String content;
    private PlaySynState playSynState;

    /**
     * Callbacks for the player controls of this view.
     */
    interface PlaySynState {
        /**
         * next
         */
        void next();

        /**
         * prev
         */
        void pre();

        /**
         * state
         */
        void playState(int state);

        /**
         * close
         */
        void closePlay();
    }

    public BroadcastVoiceView(Context context) {
        super(context);
        init(context);
    }

    public BroadcastVoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BroadcastVoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BroadcastVoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching and then added, so the layout root gets layout parameters
        // generated for this FrameLayout before addView.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_list_audio, this, false);
        addView(v);
        radioProgress = (RadioProgressFrameLayout) v.findViewById(R.id.radio_progress);
        radioCoverImageView = (RadioCoverImageView) v.findViewById(R.id.iv_cover);
        containerView = (ViewGroup) v.findViewById(R.id.container);
        tvTitle = (TextView) v.findViewById(R.id.title);
        ivPrev = (ImageView) v.findViewById(R.id.iv_prev);
        // Previous and next are hidden and get no click listeners here, so only play/pause and
        // close respond to taps.
        ivPrev.setVisibility(GONE);
        ivPlay = (ImageView) v.findViewById(R.id.start);
        ivNext = (ImageView) v.findViewById(R.id.iv_next);
        ivNext.setVisibility(GONE);
        ivClose = (ImageView) v.findViewById(R.id.iv_close);

        // Reads the current speech state once, so the icon and cover spin are right before any
        // speech event arrives.
        syncState();
        tvTitle.setText(VoiceUtils.getInstance().title);
        // Selected state lets the title scroll if the layout gives it marquee ellipsizing.
        tvTitle.setSelected(true);
        GlideUtils.loadCircleImage(radioCoverImageView, VoiceUtils.getInstance().cover, R.mipmap.defaultavatar);

        // 1 = speaking, 2 = paused, anything else restarts
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final int state = VoiceUtils.getInstance().getState();
                if (state == VoiceUtils.STATE_PLAYING) {
                    VoiceUtils.getInstance().pauseSpeaking();
                } else if (state == VoiceUtils.STATE_PAUSE) {
                    VoiceUtils.getInstance().resumeSpeaking();
                } else {
                    VoiceUtils.getInstance().reStartSpeaking();
                }
                // Refreshes the icon at once rather than waiting for the speech listener's next
                // event.
                syncState();
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speech is torn down only when VoiceUtils reports a state above zero, but the
                // close callback fires either way; FloatWindowManager's callback passes it on to
                // the activity's closeFloatWindow().
                if (VoiceUtils.getInstance().getState() > 0) {
                    VoiceUtils.getInstance().destroyTts();
                }
                if (playSynState != null) {
                    playSynState.closePlay();
                }
            }
        });

        containerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only expand; collapsing is left to the timer that the expand animation's
                // end handler schedules.
                if (!isExpand) {
                    expand();
                }
            }
        });

        // Because isExpand starts true, this schedules the first automatic collapse.
        showAudioView();
        // Each speech event re-syncs the controls and is forwarded to playSynState when one is
        // set.
        VoiceUtils.getInstance().setVoiceListener(new VoiceUtils.IVoiceStateListener() {
            @Override
            public void onSpeakEvent(int event) {
                syncState();
                if (playSynState != null) {
                    playSynState.playState(event);
                }
            }

            //播报的进度
            @Override
            public void onSpeakProgress(int progress) {
                // The ring frame clamps the value to 0..100 and redraws only when it changes.
                radioProgress.setProgress(progress);
            }
        });
    }

    /**
     * 状态
     */
    private void syncState() {
        // Only the playing state uses vc_radio_player_play and spins the cover; paused and every
        // other state use vc_radio_player_pause and stop the spin.
        final int state = VoiceUtils.getInstance().getState();
        if (state == VoiceUtils.STATE_PLAYING) {
            ivPlay.setImageResource(R.drawable.vc_radio_player_play);
            radioCoverImageView.start();
        } else if (state == VoiceUtils.STATE_PAUSE) {
            ivPlay.setImageResource(R.drawable.vc_radio_player_pause);
            radioCoverImageView.stop();
        } else {
            ivPlay.setImageResource(R.drawable.vc_radio_player_pause);
            radioCoverImageView.stop();
        }
    }

    public PlaySynState getPlaySynState() {
        return playSynState;
    }

    /**
     * set
     *
     * @param playSynState
     */
    public void setPlaySynState(PlaySynState playSynState) {
        // With null, speech events and close taps are no longer forwarded.
        this.playSynState = playSynState;
    }

    protected void expand() {
        // Returns when already expanded; isExpand turns true only when the expand animation ends.
        if (isExpand) {
            return;
        }
        // Built once and reused, so the target width is fixed at first use. For example, if the
        // first collapse measured the container at 600px, every later expansion animates from 50dp
        // to 600px; before any collapse it would use 275dp.
        if (expandAnimator == null) {
            final int collapsedWidth = ScreenUtils.dp2px(getContext(), 50);
            final int expandWidth = this.expandWidth > 0 ? this.expandWidth : ScreenUtils.dp2px(getContext(), 275);
            expandAnimator = ValueAnimator.ofInt(collapsedWidth, expandWidth);
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int width = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = containerView.getLayoutParams();
                    // Caps each step at the target width captured when this animator was built.
                    params.width = Math.min(expandWidth, width);
                    containerView.setLayoutParams(params);
                }
            });
            expandAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Marks the bar expanded before calling collapse(), which would otherwise
                    // return at once, so the next automatic collapse gets scheduled.
                    isExpand = true;
                    collapse();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            expandAnimator.setDuration(400);
        }
        expandAnimator.start();
    }

    /**
     * True from the moment a collapse is scheduled until the collapse animation ends; it lets
     * collapse() remove a pending runnable before posting another.
     */
    private boolean isCollapsing = false;
    private Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            // Built lazily the first time a collapse runs, after the container has been measured;
            // its start width stays fixed at that first measurement.
            if (collapseAnimator == null) {
                final int collapsedWidth = ScreenUtils.dp2px(getContext(), 50);
                //calculate
                expandWidth = containerView.getMeasuredWidth();
                // The measured width is kept in the field so expand() animates back to the same
                // size.
                collapseAnimator = ValueAnimator.ofInt(expandWidth, collapsedWidth);
                collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int width = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params = containerView.getLayoutParams();
                        params.width = Math.min(expandWidth, width);
                        containerView.setLayoutParams(params);
                    }
                });
                collapseAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After these flags change, the following collapse() returns immediately
                        // because isExpand is false, so no collapse is queued until the next
                        // expansion.
                        isExpand = false;
                        isCollapsing = false;
                        collapse();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                collapseAnimator.setDuration(400);
            }
            collapseAnimator.start();
        }
    };

    /**
     * Schedules the collapse of the expanded view after 5s.
     */
    protected void collapse() {
        if (!isExpand) {
            return;
        }
        //if the container view is not null
        if (containerView == null) {
            return;
        }

        // Removing the pending runnable first makes repeated calls restart the delay instead of
        // queuing several collapses.
        if (isCollapsing) {
            containerView.removeCallbacks(collapseRunnable);
        }
        isCollapsing = true;
        // Posted through containerView, so the runnable runs on the UI thread.
        containerView.postDelayed(collapseRunnable, 5000);
    }

    /**
     * When expanded it only schedules the collapse. Otherwise it clears isCollapsing and drops
     * both animators so they are rebuilt with current widths, then expands.
     */
    private void showAudioView() {
        if (isExpand) {
            collapse();
        } else {
            isCollapsing = false;
            expandAnimator = null;
            collapseAnimator = null;
            expand();
        }
    }

}
