package com.tj.websocket;

/**
 * One message of the barrage (弹幕) socket as the server relays it: the node a viewer sent.
 */
public class BarrageNode {
    private BarrageNodeContent content;

    public BarrageNodeContent getContent() {
        return content;
    }
}
