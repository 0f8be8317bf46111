package com.tj.basesharelibrary;

/**
 * Implemented by callers to follow a share handed to the share service.
 */
public interface ShareUtilCallBack {
    void shareStart();

    void shareSuccess();

    void shareFailed();

    void shareCancel();
}
