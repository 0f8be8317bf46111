/*
 * Wraps a DanmakuFlameMaster DanmakuView in a RelativeLayout and gives the player one place to
 * configure, prepare, show, seek, pause and feed it scrolling comments. The constructor inflates
 * the layout and builds the DanmakuContext and an empty parser. onPrepareDanmaku then prepares the
 * view, and its prepared callback starts drawing, applies any seek position stored in the meantime
 * and applies the current show flag. Comments appear only through addDanmaku, because the parser
 * yields none. Pause, resume and release are forwarded to the view, and pause and resume act only
 * once it is prepared.
 */
package com.tj.tjplayer.video.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tj.tjplayer.R;

import java.util.HashMap;

import kotlin.jvm.JvmOverloads;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuLayout extends RelativeLayout {

    private DanmakuView mDanmakuView;
    private BaseDanmakuParser mParser;
    private DanmakuContext mDanmakuContext;
    private DanmakuShowListener mDanmakuShowListener;

    /**
     * -1 means no seek is pending; any other value is applied and then reset to -1 by the prepared
     * callback.
     */
    private long mDanmakuStartSeekPosition = -1;
    private boolean mHadPlay = false;//是否已经在播放了
    /**
     * This flag is read only inside resolveDanmakuShow, so changing it with setDanmaKuShow has no
     * visible effect until that method runs again.
     */
    private boolean mDanmaKuShow = true;

    public DanmakuLayout(Context context, AttributeSet attrs, boolean hadPlay) {
        super(context, attrs);
        this.mHadPlay = hadPlay;
        // Inflating with attachToRoot set to true returns this layout itself, so initView searches
        // its own children for the danmaku view.
        initView(LayoutInflater.from(context).inflate(R.layout.tjplayer_danmaku, this, true));
    }

    @JvmOverloads
    public DanmakuLayout(Context context, boolean hadPlay) {
        this(context, null, hadPlay);
    }

    private void initView(View view) {
        mDanmakuView = view.findViewById(R.id.danmaku_view);
        initDanmaku();
    }

    private void initDanmaku() {

        HashMap<Integer, Integer> maxLines = new HashMap<>();
        maxLines.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(5, true);

        // The adapter is given the view and is registered below as the proxy that goes with
        // SpannedCacheStuffer.
        DanamakuAdapter  mAdapter = new DanamakuAdapter(mDanmakuView);
        mDanmakuContext = DanmakuContext.create();
        // Merging of identical comments is disabled, and both scroll speed and text size are
        // scaled by 1.2.
        mDanmakuContext.setDanmakuStyle(2, 3.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new SpannedCacheStuffer(), mAdapter) // 图文混排使用SpannedCacheStuffer
                .setMaximumLines(maxLines)
                .preventOverlapping(overlappingEnablePair);


        // The parser and callback are created only when the layout contains the danmaku view;
        // without it, getParser stays null and onPrepareDanmaku does nothing.
        if (mDanmakuView != null) {
            mParser = createParser();
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    if (getDanmakuView() != null) {
                        getDanmakuView().start();
                        // A stored seek is applied right after start and then cleared, even when
                        // resolveDanmakuSeek skipped it because mHadPlay was false, so a stored
                        // position is used at most once.
                        if (getDanmakuStartSeekPosition() != -1) {
                            resolveDanmakuSeek(getDanmakuStartSeekPosition());
                            setDanmakuStartSeekPosition(-1);
                        }
                        resolveDanmakuShow();
                    }
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void drawingFinished() {

                }
            });
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    private BaseDanmakuParser createParser() {
        //解析弹幕数据
        BaseDanmakuParser parser = new BaseDanmakuParser() {

            @Override
            protected Danmakus parse() {
                // Always yields an empty collection, so the view starts with no comments.
                return new Danmakus();
            }

        };
        return parser;
    }

    public BaseDanmakuParser getParser() {
        return mParser;
    }

    public DanmakuContext getDanmakuContext() {
        return mDanmakuContext;
    }

    public IDanmakuView getDanmakuView() {
        return mDanmakuView;
    }

    public long getDanmakuStartSeekPosition() {
        return mDanmakuStartSeekPosition;
    }

    public void setDanmakuStartSeekPosition(long mDanmakuStartSeekPosition) {
        this.mDanmakuStartSeekPosition = mDanmakuStartSeekPosition;
    }

    public void setDanmakuShowListener(DanmakuShowListener showListener) {
        this.mDanmakuShowListener = showListener;
    }

    /**
     * 处理弹幕快进
     */
    public void resolveDanmakuSeek(long time) {
        // Seeks only when the constructor flag marks playback as started and the view is prepared;
        // otherwise the call is ignored.
        if (mHadPlay && getDanmakuView() != null && getDanmakuView().isPrepared()) {
            getDanmakuView().seekTo(time);
        }
    }

    /**
     * 处理弹幕是否显示
     */
    public void resolveDanmakuShow() {
        // Posted to the view's queue so the change runs on the UI thread after the current
        // message. The listener is told the current flag every time, even when visibility did not
        // change.
        post(new Runnable() {
            @Override
            public void run() {
                if (mDanmaKuShow) {
                    if (!getDanmakuView().isShown()) {
                        getDanmakuView().show();
                    }
                    if (mDanmakuShowListener != null) {
                        mDanmakuShowListener.onClickDanmakuShowListener(true);
                    }
                } else {
                    if (getDanmakuView().isShown())
                        getDanmakuView().hide();
                    if (mDanmakuShowListener != null) {
                        mDanmakuShowListener.onClickDanmakuShowListener(false);
                    }
                }
            }
        });
    }

    //****************onPrepare*****************

    public void onPrepareDanmaku() {
        // The guard means repeated calls prepare the view at most once; the callback set in
        // initDanmaku then starts it.
        if (getDanmakuView() != null && !getDanmakuView().isPrepared() && getParser() != null) {
            getDanmakuView().prepare(getParser(), getDanmakuContext());
        }
    }

    public void releaseDanmaku() {
        if (getDanmakuView() != null) {
            getDanmakuView().release();
        }
    }

    //****************onPause and onResume()*****************
    public void danmakuOnPause() {
        // Pausing is skipped before preparation, so calling this early leaves nothing to undo.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    public void danmakuOnResume() {
        // Resumes only a prepared view that is actually paused, so calling it on a running view
        // does nothing.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    public void setDanmaKuShow(boolean danmaKuShow) {
        this.mDanmaKuShow = danmaKuShow;
    }

    public boolean getDanmaKuShow() {
        return mDanmaKuShow;
    }

    public void addDanmaku(boolean islive, String text) {
        // mDanmakuContext is used before the null check, so this relies on the constructor having
        // built it.
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = 8;  // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = islive;
        // The comment is scheduled 500 ms after the view's current position, so it enters just
        // after the present moment.
        danmaku.setTime(mDanmakuView.getCurrentTime() + 500);
        // Size scales with the displayer's density: at density 3.0 this is (3.0 - 0.6) * 25 = 60.
        danmaku.textSize = (mParser.getDisplayer().getDensity() - 0.6f) * 25;
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = Color.WHITE;
        danmaku.borderColor = Color.GREEN;
        mDanmakuView.addDanmaku(danmaku);
    }


    public void addDanmaku(boolean islive, String text, boolean bordered) {
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = 8;  // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = islive;
        danmaku.setTime(mDanmakuView.getCurrentTime() + 500);
        // Timing matches the other overload, but the factor is smaller: at density 3.0 the size is
        // (3.0 - 0.6) * 16 = 38.4.
        danmaku.textSize = (mParser.getDisplayer().getDensity() - 0.6f) * 16;
        // Bordered comments get red text, a red border and a translucent black shadow. Unbordered
        // ones only get white text, with border and shadow left at the factory's values.
        if (bordered) {
            danmaku.textColor = Color.RED;
            danmaku.borderColor = Color.RED;
            danmaku.textShadowColor = Color.parseColor("#3C000000");
        } else {
            danmaku.textColor = Color.WHITE;
        }
        mDanmakuView.addDanmaku(danmaku);
    }


}
