package com.tj.tjbase.upfile.callback;

/**
 * An upload token of the object storage for the given push type.
 */
public interface QiNiuTokenCallback {
    void onSucess(int type, String token);
}
