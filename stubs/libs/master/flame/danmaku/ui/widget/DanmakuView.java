// Stand-in for DanmakuFlameMaster (not the library): keeps the items added and the timer state
// (prepared, started, paused, shown, current time), and draws nothing. prepare() reports
// prepared() to the callback on the main looper.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private DrawHandler.Callback mCallback;
    private Danmakus mDanmakus = new Danmakus();
    private boolean mPrepared;
    private boolean mPaused = true;
    private boolean mDanmakuVisible = true;
    private long mTime;
    private long mStartedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /**
     * This stub ignores the flag. The library uses it to choose whether items are drawn through a
     * cache.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        parser.setDisplayer(() -> getResources().getDisplayMetrics().density);
        mDanmakus = parser.getDanmakus();
        mPrepared = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mPrepared && mCallback != null) {
                mCallback.prepared();
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public void start() {
        mTime = 0;
        mPaused = true;
        resume();
    }

    public void pause() {
        if (!mPaused) {
            mTime = getCurrentTime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mPaused) {
            mStartedAt = SystemClock.uptimeMillis();
            mPaused = false;
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void seekTo(Long ms) {
        mTime = ms;
        mStartedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentTime() {
        return mPaused ? mTime : mTime + SystemClock.uptimeMillis() - mStartedAt;
    }

    public void addDanmaku(BaseDanmaku item) {
        mDanmakus.add(item);
    }

    @Override
    public void show() {
        mDanmakuVisible = true;
    }

    @Override
    public void hide() {
        mDanmakuVisible = false;
    }

    /** Danmaku shown and the view itself on screen. */
    @Override
    public boolean isShown() {
        return mDanmakuVisible && super.isShown();
    }

    @Override
    public void release() {
        mPrepared = false;
        mPaused = true;
        mDanmakus = new Danmakus();
    }
}
