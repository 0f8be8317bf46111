package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.PrepareUploadData;

/**
 * The prepared upload of a video, with the source id the upload needs.
 */
public interface PrepareUploadCallback {
    void call(int type, PrepareUploadData prepareUploadData);
}
