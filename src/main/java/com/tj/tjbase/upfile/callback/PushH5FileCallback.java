/*
 * Extends PushFileCallback with one more hook, onH5Sucess, which delivers an H5UploadImageBean.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.H5UploadImageBean;

public interface PushH5FileCallback extends PushFileCallback {
    void onH5Sucess(H5UploadImageBean resultBean);
}
