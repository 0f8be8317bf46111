/*
 * Wraps one shared speech synthesizer so app code can read an item's text aloud, then pause,
 * resume, stop or tear it down, while reporting playback state to one registered listener. The
 * engine, the state code and the init listener are static, while the item fields live on the
 * singleton, which the JVM creates on the first getInstance call. startSpeaking re-creates the
 * engine if destroyTts cleared it, records the item, and starts synthesis with a fresh
 * MySynthesizerListener. Those callbacks update the shared state and forward it to the listener.
 * reStartSpeaking reuses the stored content but never re-creates the engine, so after destroyTts
 * it does nothing until startSpeaking runs again.
 */
package com.tj.tjbase.widget.voice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;
import com.tj.tjbase.TJBase;

public class VoiceUtils {
    /**
     * Used only inside the "appid=" + KEY string passed to createUtility.
     */
    public static final String KEY = "YOUR_APP_ID";
    /**
     * Holds one listener: setVoiceListener replaces any earlier one, and null silences events
     * because every callback checks it.
     */
    private IVoiceStateListener listener;
    /**
     * The id, content, title and cover fields describe the item last passed to startSpeaking;
     * destroyTts resets all four to "".
     */
    public String id;
    public String content;
    public String title;
    public String cover;

    public static VoiceUtils getInstance() {
        return SingletonHolder.instance;
    }

    private VoiceUtils() {
        initTts();
    }

    /**
     * The null guard makes repeat calls from startSpeaking do nothing, so parameters are set once
     * per engine instance.
     */
    private static void initTts() {
        Context context = TJBase.getInstance().getContext();

        if (mTts == null) { // 初始化
            SpeechUtility.createUtility(context, "appid=" + KEY);
            mTts = SpeechSynthesizer.createSynthesizer(context, mInitListener);
            // Retries creation exactly once when the first attempt returns null.
            if (mTts == null) {
                SpeechUtility.createUtility(context, "appid=" + KEY);
                mTts = SpeechSynthesizer.createSynthesizer(context, mInitListener);
            }
            mTts.setParameter("params", null);// 设置参数
            mTts.setParameter("engine_type", "cloud");// 在线合成
            mTts.setParameter("tts_data_notify", "1");
            // Always selects element 0, so the voice is "xiaoyan".
            mTts.setParameter("voice_name", voiceName[0]);// 设置合成音发音人
            mTts.setParameter("speed", "50");// 设置合成音语速
            mTts.setParameter("pitch", "50");// 设置合成音音调
            mTts.setParameter("volume", "50");// 设置合成音音量
            mTts.setParameter("stream_type", "3");// 播放器音频流类型
            // 设置播放合成音频打断音乐播放
            mTts.setParameter("request_audio_focus", "true");
            mTts.setParameter("audio_format", "pcm");
        }
    }

    public void setVoiceListener(IVoiceStateListener listener) {
        this.listener = listener;
    }

    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_COMPLETE = 3;

    /**
     * Static and shared by every caller; it changes through the listener callbacks, destroyTts and
     * setState.
     */
    private static int state;

    private static SpeechSynthesizer mTts;
    private static InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int i) {
        }
    };

    private static String[] voiceName = new String[]{"xiaoyan", "xiaoyu", "catherine", "henry", "vimary", "vixy",
            "xiaoqi", "vixf", "xiaomei", "xiaolin", "xiaorong", "xiaoqian", "xiaokun", "xiaoqiang", "vixying",
            "xiaoxin", "nannan", "vils"};

    /**
     * Joins two asset paths with ";", the common resource first and then the voice file, such as
     * "tts/xiaoyan.jet" for voiceName[0].
     */
    private static String getResourcePath(Context context) {
        StringBuffer tempBuffer = new StringBuffer();
        //合成通用资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "tts/common.jet"));
        tempBuffer.append(";");
        //发音人资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "tts/" + voiceName[0] + ".jet"));
        return tempBuffer.toString();
    }

    public void destroyTts() {
        if (mTts != null) {
            // Sets the state directly, so the listener gets no COMPLETE event from a teardown.
            state = STATE_COMPLETE;
            mTts.stopSpeaking();
            mTts.destroy();
            // Nulling the field lets the next startSpeaking build a new engine through initTts.
            mTts = null;
            id = "";
            content = "";
            title = "";
            cover = "";
        }
    }

    public SpeechSynthesizer getTts() {
        return mTts;
    }

    public void startSpeaking(String id, String content, String title, String cover) {
        initTts();
        if (null != mTts) {
            // Item fields are overwritten only when an engine exists; otherwise the old values
            // stay.
            this.id = id;
            this.content = content;
            this.title = title;
            this.cover = cover;
            // Each start passes a new listener object, but all of them write the same static
            // state.
            mTts.startSpeaking(content, new MySynthesizerListener());
        }
    }

    public void reStartSpeaking() {
        if (null != mTts) {
            if (!TextUtils.isEmpty(content)) {
                mTts.startSpeaking(content, new MySynthesizerListener());
            }
        }
    }

    public void resumeSpeaking() {
        if (null != mTts) {
            mTts.resumeSpeaking();
        }
    }

    public boolean isSpeaking() {
        if (null != mTts) {
            return mTts.isSpeaking();
        }
        return false;
    }

    public void pauseSpeaking() {
        if (null != mTts) {
            mTts.pauseSpeaking();
        }
    }

    public void stopSpeaking() {
        if (null != mTts) {
            mTts.stopSpeaking();
        }
    }

    /**
     * Kept as an inner, non-static class so its callbacks can read the outer instance's listener.
     */
    public class MySynthesizerListener implements SynthesizerListener {

        @Override
        public void onSpeakBegin() {
            // onSpeakBegin and onSpeakResumed both map to STATE_PLAYING, so the listener cannot
            // tell a fresh start from a resume.
            state = STATE_PLAYING;
            if (listener != null) {
                listener.onSpeakEvent(state);
            }
        }

        @Override
        public void onSpeakPaused() {
            state = STATE_PAUSE;
            if (listener != null) {
                listener.onSpeakEvent(state);
            }
        }

        @Override
        public void onSpeakResumed() {
            state = STATE_PLAYING;
            if (listener != null) {
                listener.onSpeakEvent(state);
            }
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            if (listener != null) {
                listener.onSpeakProgress(percent);
            }
        }

        @Override
        public void onCompleted(SpeechError speechError) {
            state = STATE_COMPLETE;
            if (listener != null) {
                listener.onSpeakEvent(state);
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            // 会话id
            if (20001 == i) {
                // The value is read and then discarded.
                bundle.getString("session_id");
            }
            // 当设置 tts_data_notify 为1时,抛出buf数据
            if (21001 == i) {
                bundle.getByteArray("buffer");
            }
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
        }

    }

    /**
     * Holder idiom: the instance is built when this class is first loaded, under the JVM's
     * class-initialisation lock.
     */
    private static class SingletonHolder {
        private static final VoiceUtils instance = new VoiceUtils();
    }

    public int getState() {
        return state;
    }

    /**
     * Changes the shared state without notifying the listener.
     */
    public void setState(int state) {
        VoiceUtils.state = state;
    }

    public interface IVoiceStateListener {
        void onSpeakEvent(int state);

        void onSpeakProgress(int percent);
    }
}
