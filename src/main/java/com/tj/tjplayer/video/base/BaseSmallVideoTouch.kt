/*
 * Moves a floating player by rewriting its FrameLayout margins and turns two quick taps into one
 * callback. ACTION_DOWN records the finger's screen position and the starting margins, ACTION_MOVE
 * offsets those margins by the finger's travel, and ACTION_UP counts a tap only if the finger
 * never passed the move threshold.
 */
package com.tj.tjplayer.video.base

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

/**
 * Drags the small window, keeping its left edge within 0..marginLeft and its top within
 * 0..marginTop; two taps in a row report a double click.
 */
class BaseSmallVideoTouch(
    private val player: GSYBaseVideoPlayer,
    private val marginLeft: Int,
    private val marginTop: Int,
    private val doubleClickCallback: DoubleClickCallback
) : View.OnTouchListener {

    interface DoubleClickCallback {
        fun onDoubleClick()
    }

    private var downX = 0f
    private var downY = 0f
    private var startLeft = 0
    private var startTop = 0
    private var moved = false
    private var lastTapTime = 0L

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Margins can only be moved on FrameLayout params; with any other parent the listener
        // returns false and leaves the event unhandled.
        val lp = player.layoutParams as? FrameLayout.LayoutParams ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startLeft = lp.leftMargin
                startTop = lp.topMargin
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Travel of more than 10 px on either axis makes the gesture a drag, so its
                // ACTION_UP is not counted as a tap; smaller jitter still moves the window.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    moved = true
                }
                // Offsets are taken from the down position and the start margins, not from the
                // last move, so rounding does not build up; e.g. start 40 and dx 25.7 give 65,
                // then clamped.
                lp.leftMargin = (startLeft + dx.toInt()).coerceIn(0, marginLeft)
                lp.topMargin = (startTop + dy.toInt()).coerceIn(0, marginTop)
                player.layoutParams = lp
            }
            MotionEvent.ACTION_UP -> {
                if (!moved) {
                    // A tap within 300 ms of the previous tap fires the callback; lastTapTime is
                    // then set to 0, so a third quick tap is recorded as a new first tap.
                    if (event.eventTime - lastTapTime < DOUBLE_TAP_TIME) {
                        lastTapTime = 0
                        doubleClickCallback.onDoubleClick()
                    } else {
                        lastTapTime = event.eventTime
                    }
                }
            }
        }
        // Events are consumed whenever the params are a FrameLayout's, so the player's own touch
        // handling does not also receive them.
        return true
    }

    companion object {
        private const val DOUBLE_TAP_TIME = 300L
    }
}
