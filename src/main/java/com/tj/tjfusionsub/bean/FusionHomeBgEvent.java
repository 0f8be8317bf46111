/*
 * A plain event that carries a single int index to its receivers.
 */
package com.tj.tjfusionsub.bean;

public class FusionHomeBgEvent {
    public int index;

    public FusionHomeBgEvent(int index) {
        this.index = index;
    }
}
