package com.dm.mdstream.internal;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.ActivityContext;

/**
 * Set by the host app to share a stream page; called on the main thread.
 */
public interface ShareCallBack {
    void onShare(ActivityContext context, ShareInfo info);
}
