// Stand-in for the iFlytek MSC SDK (not the library): a synthesizer without sound. startSpeaking
// reports begin, full progress and completion for the text on the main looper; pause, resume and
// stop act on that run as on a device.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener listener;
    private String text;
    private boolean speaking;
    private boolean paused;

    private final Runnable finishRun = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener current = listener;
            speaking = false;
            if (current != null) {
                current.onSpeakProgress(100, 0, text.length());
                current.onCompleted(null);
            }
        }
    };

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Init always reports 0 (success) here, while the SDK reports an error code
                    // when its engine cannot start.
                    initListener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /**
     * Every key and value is ignored and true is returned; the SDK applies them (voice, speed,
     * engine and so on) to later synthesis.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        this.text = text == null ? "" : text;
        this.listener = listener;
        speaking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSpeakBegin();
                }
                handler.post(finishRun);
            }
        });
        return 0;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            handler.removeCallbacks(finishRun);
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (paused) {
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            handler.post(finishRun);
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        speaking = false;
        paused = false;
        listener = null;
    }

    public boolean isSpeaking() {
        return speaking && !paused;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
