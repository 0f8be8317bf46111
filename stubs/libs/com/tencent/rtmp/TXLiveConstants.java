// Stand-in for the Tencent live-push SDK (not the library): the push event codes the app reads.
package com.tencent.rtmp;

public class TXLiveConstants {
    /** Pushing has begun. */
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    /** The push server could not be reached; error codes are negative. */
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;
    /** Key of an event's description in its Bundle. */
    public static final String EVT_DESCRIPTION = "EVT_MSG";
}
