/*
 * The constructor registers the helper as an observer of the owner's lifecycle. Each resume reads
 * the flag from the private "night_view_helper" preferences and adds or removes a full-size view
 * on android.R.id.content. A new value stored with setSharedIntData shows on the next resume,
 * unless openEye or closeEye is called directly. The eyeView field is the only state: it keeps
 * repeated opens from stacking layers and makes repeated closes do nothing.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Eye-care mode: a translucent warm layer over the activity's content. The saved "EYE_CARE_STYLE"
 * value (1 on) is applied each time the owner resumes, and the layer goes with the owner.
 */
public class CreateNightViewHelper implements LifecycleEventObserver {

    private static final String SP_NAME = "night_view_helper";
    private static final String KEY_EYE_CARE = "EYE_CARE_STYLE";
    /**
     * Alpha 0x40 is 64 of 255, about 25% opacity, so the content stays visible beneath the tint.
     */
    private static final int EYE_CARE_COLOR = Color.argb(0x40, 0xFF, 0xA0, 0x00);

    private final Activity activity;
    /**
     * Set only while the overlay is attached to the content frame.
     */
    private View eyeView;

    public CreateNightViewHelper(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
        // LifecycleRegistry replays events up to the current state, so even a late registration
        // receives ON_RESUME.
        lifecycle.addObserver(this);
    }

    public static void setSharedIntData(Context context, String key, int value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getSharedIntData(Context context, String key, int defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public void openEye() {
        // Returning early when a layer exists stops each resume from adding one more tint on top.
        if (activity == null || eyeView != null) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        eyeView = new View(activity);
        eyeView.setBackgroundColor(EYE_CARE_COLOR);
        eyeView.setClickable(false);
        // Added as the last child, so it draws above every existing child of the content frame.
        content.addView(eyeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void closeEye() {
        if (eyeView != null) {
            ((ViewGroup) eyeView.getParent()).removeView(eyeView);
            // Cleared so a later openEye can attach a fresh layer.
            eyeView = null;
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Any stored value other than 1, including the default 0 when nothing was saved,
            // removes the layer.
            if (getSharedIntData(activity, KEY_EYE_CARE, 0) == 1) {
                openEye();
            } else {
                closeEye();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            closeEye();
            // Unregistering stops the lifecycle from holding this helper after the owner is gone.
            source.getLifecycle().removeObserver(this);
        }
    }
}
