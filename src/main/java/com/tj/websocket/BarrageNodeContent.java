package com.tj.websocket;

/**
 * A barrage node: who sent it (member id, picture, nickname), the room title (name), its type
 * (1 barrage, 2 gift) and what it carries.
 */
public class BarrageNodeContent {
    private String name;
    private int memberId;
    private String memberImageUrl;
    private String memberNickname;
    private int type;
    private BarrageNodeContentContent content;

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberImageUrl(String memberImageUrl) {
        this.memberImageUrl = memberImageUrl;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BarrageNodeContentContent getContent() {
        return content;
    }

    public void setContent(BarrageNodeContentContent content) {
        this.content = content;
    }
}
