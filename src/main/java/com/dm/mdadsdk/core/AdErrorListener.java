package com.dm.mdadsdk.core;

import androidx.annotation.MainThread;

/**
 * Error callback
 */
public interface AdErrorListener {
    /**
     * Error callback
     *
     * @param errCode Error code
     * @param errMsg Description of the error
     */
    @MainThread
    void onError(int errCode, String errMsg);
}
