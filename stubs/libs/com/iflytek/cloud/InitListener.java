// Stand-in for the iFlytek MSC SDK (not the library): told when a synthesizer is ready (0).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
