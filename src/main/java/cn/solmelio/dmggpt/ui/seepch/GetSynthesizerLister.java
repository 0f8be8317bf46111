package cn.solmelio.dmggpt.ui.seepch;

import com.iflytek.cloud.SynthesizerListener;

/**
 * Callbacks of one read-aloud run of MTtsLisenterSpeechUtility (the iFlytek synthesizer's).
 */
public interface GetSynthesizerLister extends SynthesizerListener {
}
