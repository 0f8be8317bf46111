package com.dm.mdstream.bridge;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Chrome client bound to the bridge web view it serves.
 */
public class EasyBridgeWebChromeClient extends WebChromeClient {
    protected final EasyBridgeWebView easyBridgeWebView;

    public EasyBridgeWebChromeClient(EasyBridgeWebView easyBridgeWebView) {
        this.easyBridgeWebView = easyBridgeWebView;
    }

    /**
     * File chooser of web views before Android 5.0 (not in the public API, called by name); from 5.0
     * on onShowFileChooser is used.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }
}
