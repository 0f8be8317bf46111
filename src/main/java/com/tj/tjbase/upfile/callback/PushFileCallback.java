package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

/**
 * Outcome of PushFileManager.pushFile: the saved file (type is the push type) or a failure.
 */
public interface PushFileCallback {
    void onSucess(int type, UpFileCallBean resJson);

    void onFail(String msg);
}
