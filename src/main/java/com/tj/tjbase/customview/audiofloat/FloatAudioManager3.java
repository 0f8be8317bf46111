/*
 * Shows a draggable floating audio widget over an activity using EasyFloat, and only while
 * StarrySky reports that something is playing. Each float is tagged with the activity's simple
 * class name, so createFloat, showFloat, hideFloat, dismissFloat and isShow all find the float of
 * one activity class by that tag. The layout callback wires the play/pause, collapse and close
 * buttons. The created callback observes StarrySky's playback state to swap the play icon and show
 * the song title. The class is a singleton, so the position saved at the end of a drag is shared
 * by every later float it creates.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.tj.tjbase.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FloatAudioManager3 implements FloatAudioInterface3 {
    /**
     * Starting position handed to setLocation; dragEnd overwrites it, so the next float opens
     * where the last one was dropped, even in a different activity.
     */
    private int locationX = 0;
    private int locationY = 1000;
    private ImageView ivFloatPlay;
    private TextView tvFloatTitle;
    private ConstraintLayout clControl;
    private ConstraintLayout clContainer;
    /**
     * Set true when the control panel is shown and false when it is collapsed by a tap on the
     * background image.
     */
    private boolean isShowControl = true;

    @Override
    public void createFloat(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }

        // A paused or stopped player gets no float, so calling this with nothing playing does
        // nothing.
        if (!StarrySky.Companion.with().isPlaying()) {
            return;
        }

        // The tag is the activity's class name, so a second call for the same activity class does
        // not stack a duplicate float.
        if (isShow(activity)) {
            return;
        }

        EasyFloat.with(activity)
                .setLayout(R.layout.tjbase_float_audio, new OnInvokeView() {
                    @Override
                    public void invoke(View v) {
                        ivFloatPlay = v.findViewById(R.id.iv_float_play);
                        tvFloatTitle = v.findViewById(R.id.tv_float_title);
                        ImageView ivFloatClose = v.findViewById(R.id.iv_float_close);
                        ImageView ivBg = v.findViewById(R.id.iv_bg);
                        clControl = v.findViewById(R.id.cl_control);
                        clContainer = v.findViewById(R.id.cl_container);
                        // Local copies keep the click listener tied to this float's own views,
                        // even if a later float for another activity overwrites the fields.
                        final ConstraintLayout control = clControl;
                        final ConstraintLayout container = clContainer;

                        ivFloatPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only playback is toggled here; the icon changes later, when the
                                // playback observer receives START or PAUSE.
                                if (StarrySky.Companion.with().isPlaying()) {
                                    StarrySky.Companion.with().pauseMusic();
                                } else {
                                    StarrySky.Companion.with().restoreMusic();
                                }
                            }
                        });

                        ivBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The container's selected flag is the inverse of the controls'
                                // visibility: selected exactly when the panel is collapsed to
                                // GONE.
                                if (control.getVisibility() != View.VISIBLE) {
                                    container.setSelected(false);
                                    control.setVisibility(View.VISIBLE);
                                    isShowControl = true;
                                } else {
                                    container.setSelected(true);
                                    control.setVisibility(View.GONE);
                                    isShowControl = false;
                                }

                            }
                        });

                        ivFloatClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stopping first means the observers see playback end; only this
                                // activity's float is dismissed, and floats tagged for other
                                // activities stay.
                                StarrySky.Companion.with().stopMusic();

                                dismissFloat(activity);

                            }
                        });

                    }
                })
                .setSidePattern(SidePattern.LEFT)
                .setTag(activity.getClass().getSimpleName())
                .setLocation(locationX, locationY)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {
                        // Views are looked up in the float EasyFloat returns, and the fields are
                        // used only when that view is null.
                        final ImageView play = view != null ? view.findViewById(R.id.iv_float_play) : ivFloatPlay;
                        final TextView title = view != null ? view.findViewById(R.id.tv_float_title) : tvFloatTitle;
                        // The activity is the lifecycle owner, so updates follow that activity's
                        // lifecycle; each created float adds its own observer.
                        StarrySky.Companion.with().playbackState().observe(activity, new Observer<PlaybackStage>() {
                            @Override
                            public void onChanged(PlaybackStage playbackStage) {
                                // Stages are matched as plain strings, and any stage other than
                                // these three leaves the widget unchanged.
                                switch (playbackStage.getStage()) {
                                    case "START":
                                        play.setBackgroundResource(R.mipmap.icon_float_audio_pause);

                                        String songName = playbackStage.getSongInfo().getSongName();
                                        title.setText(songName);

                                        break;
                                    case "PAUSE":
                                        play.setBackgroundResource(R.mipmap.icon_float_audio_play);
                                        break;
                                    case "ERROR":
                                        // On a playback error the player is stopped and the icon
                                        // and title are left as they were.
                                        StarrySky.Companion.with().stopMusic();
                                        break;

                                }
                            }
                        });

                    }

                    @Override
                    public void dragEnd(@NotNull View v) {

                        // Positions are truncated to whole pixels and feed setLocation the next
                        // time createFloat runs.
                        locationX = (int) v.getX();
                        locationY = (int) v.getY();
                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void drag(@NotNull View v, @NotNull MotionEvent event) {

                    }

                    @Override
                    public void hide(@NotNull View v) {

                    }

                    @Override
                    public void show(@NotNull View v) {

                    }

                    @Override
                    public void touchEvent(@NotNull View v, @NotNull MotionEvent event) {

                    }
                })
                .show();
    }

    @Override
    public void dismissFloat(Activity activity) {
        if (activity == null) {
            return;
        }

        // Removes the float whose tag matches this activity's class name, the same tag createFloat
        // set.
        EasyFloat.dismiss(activity, activity.getClass().getSimpleName());

    }

    @Override
    public void showFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        if (isShow(activity)) {
            return;
        }

        // Re-shows a float that was hidden; the isShow check above skips the call when it is
        // already visible.
        EasyFloat.show(activity, activity.getClass().getSimpleName());
    }

    @Override
    public void hideFloat(Activity activity) {
        if (activity == null) {
            return;
        }

        EasyFloat.hide(activity, activity.getClass().getSimpleName());

    }

    @Override
    public boolean isShow(Activity activity) {
        if (activity == null) {
            return false;
        }

        return EasyFloat.isShow(activity, activity.getClass().getSimpleName());
    }

    /**
     * The holder class is loaded only on the first getInstance call, which makes creating the
     * single instance lazy and thread-safe through class initialization.
     */
    private static class SingletonHolder {
        private static final FloatAudioManager3 INSTANCE = new FloatAudioManager3();
    }

    private FloatAudioManager3() {

    }

    public static final FloatAudioManager3 getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
