package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileVideoData;

/**
 * A video uploaded to the file server.
 */
public interface UploadFileVideoCallback {
    void onSucess(UpFileVideoData upFileVideoData);
}
