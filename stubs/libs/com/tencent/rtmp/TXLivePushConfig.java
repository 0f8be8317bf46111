// Stand-in for the Tencent live-push SDK (not the library): the push settings the app sets.
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean frontCamera = true;
    boolean pureAudio;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void enablePureAudioPush(boolean enable) {
        pureAudio = enable;
    }
}
