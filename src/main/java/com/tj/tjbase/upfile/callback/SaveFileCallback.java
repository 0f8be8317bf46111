package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

/**
 * An uploaded file saved on the backend: its id and url.
 */
public interface SaveFileCallback {
    void call(int type, UpFileCallBean resJson);
}
