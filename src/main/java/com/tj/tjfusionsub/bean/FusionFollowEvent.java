/*
 * An event message whose what code tells listeners that follow state changed or that a hot list
 * applies.
 */
package com.tj.tjfusionsub.bean;

import com.tj.tjbase.utils.even.EventMessage;

/**
 * 融媒订阅事件
 */
public class FusionFollowEvent extends EventMessage {
    public final static int FUSION_FOLLOW_CHANGED = 1001;//融媒订阅状态变化
    public final static int FUSION_FOLLOW_HOT_LIST = 1002;//融媒热门列表


    public FusionFollowEvent(int what) {
        super(what);
    }
}
