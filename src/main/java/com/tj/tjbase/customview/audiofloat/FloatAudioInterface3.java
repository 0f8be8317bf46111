/*
 * Contract for a floating audio control tracked per activity. Creating it needs an
 * AppCompatActivity, while the show, hide, dismiss and visibility calls accept any Activity.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The floating audio control kept per activity.
 */
public interface FloatAudioInterface3 {

    void createFloat(AppCompatActivity activity);

    void dismissFloat(Activity activity);

    void showFloat(Activity activity);

    void hideFloat(Activity activity);

    boolean isShow(Activity activity);
}
