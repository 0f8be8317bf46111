/*
 * Callback with two success hooks: onSucess gets an UpFileImageData and h5OnSucess gets an
 * H5UploadImageBean.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.H5UploadImageBean;
import com.tj.tjbase.upfile.ben.UpFileImageData;

public interface UploadFileImageCallback {
    void onSucess(UpFileImageData fileImageData);

    void h5OnSucess(H5UploadImageBean imageBean);
}
