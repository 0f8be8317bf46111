package com.dm.mdstream.bridge;

/**
 * Receives the answer of a bridge call: a handler's answer to the page, or the page's answer to a
 * native callHandler.
 */
public interface ResultCallBack {
    void onResult(Object result);
}
