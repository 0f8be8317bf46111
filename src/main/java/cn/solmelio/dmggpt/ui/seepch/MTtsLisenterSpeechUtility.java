package cn.solmelio.dmggpt.ui.seepch;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.tj.tjbase.widget.voice.VoiceUtils;

/**
 * Reads a text aloud with the iFlytek synthesizer (online engine, voice xiaoyan), reporting to the
 * given listener.
 */
public class MTtsLisenterSpeechUtility {
    private final SpeechSynthesizer mTts;
    private final GetSynthesizerLister mListener;

    public MTtsLisenterSpeechUtility(Context context, GetSynthesizerLister listener) {
        mListener = listener;
        SpeechUtility.createUtility(context, "appid=" + VoiceUtils.KEY);
        mTts = SpeechSynthesizer.createSynthesizer(context, null);
        mTts.setParameter("params", null);
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "50");
        mTts.setParameter("pitch", "50");
        mTts.setParameter("volume", "50");
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", "true");
    }

    /**
     * Starts reading the text from its beginning.
     */
    public void spreak(String text) {
        mTts.startSpeaking(text, mListener);
    }

    public void stopSpeaking() {
        mTts.stopSpeaking();
    }
}
