// Stand-in for the Tencent live-push SDK (not the library): the push event codes the app reads.
package com.tencent.rtmp;

public class TXLiveConstants {
    /** Pushing has begun. */
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    /** Key of an event's description in its Bundle (error events' codes are negative). */
    public static final String EVT_DESCRIPTION = "EVT_MSG";
}
