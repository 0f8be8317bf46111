/*
 * Records AMR-NB voice from the microphone into a new file in the activity's cache directory and
 * counts seconds on a text view. startSound ends any earlier recording, then prepares and starts a
 * MediaRecorder and begins a one-second tick; finishSound stops the tick, stops and releases the
 * recorder, and returns the file path. The recorder and the path are the state these two calls
 * share.
 */
package cn.solmelio.dmggpt.utils;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

/**
 * Records a voice message (AMR) into the app's cache while the talk button is held, showing the
 * seconds recorded so far in the time view.
 */
public class AudioRecorder {

    private final Activity activity;
    private final TextView timeText;
    /**
     * Bound to the main looper, so the tick always updates the TextView on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String filePath;
    private int seconds;

    /**
     * Reposts itself every second until removeCallbacks runs; after three ticks the label reads
     * 3".
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            timeText.setText(seconds + "\"");
            handler.postDelayed(this, 1000);
        }
    };

    public AudioRecorder(Activity activity, TextView timeText) {
        this.activity = activity;
        this.timeText = timeText;
    }

    public void startSound() {
        // A call during a recording stops it first; the earlier file's path is dropped here.
        finishSound();
        // The current milliseconds in the name give each take its own file.
        filePath = new File(activity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start.
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the partly built recorder is released and the state is cleared, so no
            // tick runs and finishSound returns null.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            filePath = null;
            return;
        }
        seconds = 0;
        timeText.setText("0\"");
        handler.postDelayed(tick, 1000);
    }

    /**
     * Stops the recording; returns its file path, null when nothing usable was recorded.
     */
    public String finishSound() {
        handler.removeCallbacks(tick);
        if (recorder == null) {
            return null;
        }
        try {
            // stop() throws when no valid audio was captured, such as when it is called right
            // after start; the file is then deleted and null is returned.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            new File(filePath).delete();
            filePath = null;
        }
        // Release runs on both paths, freeing the recorder even when stop failed.
        recorder.release();
        recorder = null;
        return filePath;
    }
}
