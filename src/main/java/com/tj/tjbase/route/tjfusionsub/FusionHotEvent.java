/*
 * Event message whose code constant FUSION_HOT_CHANGED is 1001.
 */
package com.tj.tjbase.route.tjfusionsub;

import com.tj.tjbase.utils.even.EventMessage;

public class FusionHotEvent extends EventMessage {
    public static final int FUSION_HOT_CHANGED = 1001;

    public FusionHotEvent(int code) {
        super(code);
    }
}
