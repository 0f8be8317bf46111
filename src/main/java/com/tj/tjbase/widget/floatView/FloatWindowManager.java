/*
 * Shows a BroadcastVoiceView inside a FloatView on top of an activity's content frame, and removes
 * it again. showFloatWindow(JBaseActivity) has to run first, because the Context overload reads
 * the stored activity to find android.R.id.content. isFloatWindowShowing blocks a second view
 * until dismissFloatWindow clears it.
 */
package com.tj.tjbase.widget.floatView;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.widget.voice.VoiceUtils;

/**
 * Shows the voice player as a floating view over the activity content.
 */

public class FloatWindowManager {

    private static final String TAG = "FloatWindowManager";

    //isFloatWindowShowing
    private boolean isFloatWindowShowing = false;


    private FloatView floatView;
    private FrameLayout contentView;
    /**
     * Kept after dismissFloatWindow; the close callback and later shows both use it.
     */
    private JBaseActivity activity;

    /**
     * for float-viewer
     *
     * @param activity activity
     */
    public synchronized void showFloatWindow(JBaseActivity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        // Views are built with the application context, while the activity is used only to reach
        // its content frame and close callback.
        showFloatWindow(activity.getApplicationContext());
    }

    /**
     * for float-viewer
     *
     * @param context context
     */
    public synchronized void showFloatWindow(Context context) {
        if (context == null) {
            return;
        }
        //only show while speaking with non-empty content
        if (VoiceUtils.getInstance().getState() > 0 && !TextUtils.isEmpty(VoiceUtils.getInstance().content)) {
            if (!isFloatWindowShowing) {
                try {
                    // The flag is raised before any work, so repeated calls are ignored; the catch
                    // lowers it so a failed show, such as one made before any activity was stored,
                    // can be retried.
                    isFloatWindowShowing = true;
                    floatView = new FloatView(context);
                    BroadcastVoiceView broadcastVoiceView = getBroadcastVoiceView(context);

                    floatView.addPlayerView(broadcastVoiceView);
                    // Throws when no activity has been stored, which the catch below handles.
                    contentView = (FrameLayout) activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    contentView.addView(floatView);
                } catch (Exception e) {
                    e.printStackTrace();
                    isFloatWindowShowing = false;
                    Log.d(TAG, e.toString());
                }

            }
        }
    }

    @NonNull
    private BroadcastVoiceView getBroadcastVoiceView(Context context) {
        BroadcastVoiceView broadcastVoiceView = new BroadcastVoiceView(context);
        broadcastVoiceView.setPlaySynState(new BroadcastVoiceView.PlaySynState() {
            @Override
            public void next() {

            }

            @Override
            public void pre() {
            }

            @Override
            public void playState(int state) {

            }

            @Override
            public void closePlay() {
                // Close taps on the player are handed to the stored activity.
                activity.closeFloatWindow();
            }
        });

        return broadcastVoiceView;
    }

    public FloatView getFloatView() {
        return floatView;
    }

    /**
     * When nothing is shown it only clears the fields; it does not stop speech or forget the
     * activity.
     */
    public synchronized void dismissFloatWindow() {
        if (contentView != null && floatView != null) {
            contentView.removeView(floatView);
        }
        isFloatWindowShowing = false;
        floatView = null;
        contentView = null;

    }

    public boolean isFloatWindowShowing() {
        return isFloatWindowShowing;
    }

    /**
     * Changes the flag without adding or removing any view, and without the lock that show and
     * dismiss hold.
     */
    public void setFloatWindowShowing(boolean isFloatWindowShowing) {
        this.isFloatWindowShowing = isFloatWindowShowing;
    }
}
