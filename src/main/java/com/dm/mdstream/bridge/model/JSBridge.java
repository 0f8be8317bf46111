/*
 * Gson target for bridge-call payloads, and each handler reads only the fields it needs.
 */
package com.dm.mdstream.bridge.model;

public class JSBridge {
    public String type;
    public String title;
    public String url;
    public String page;
    public String shareChannel;
    public int toggleBroadcastIsShow; //isShowBroadcast: 1/0
    public boolean enablePullDownRefresh;
    public String pullDownRefreshMsg;
    public String sessionId;
    public String mediaId;

    /**
     * Any value other than 1, including 0 for an absent field, means not shown.
     */
    public boolean isShowBroadcast() {
        return toggleBroadcastIsShow == 1;
    }
}
