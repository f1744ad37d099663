package com.belvevex.live.core.room.model;

/** A gift waiting for its animation: the gift, its sender (id, name, head) and the anchor it went to. */
public class GiftMessage {
    public Gift gift;
    public long userId;
    public String nickName;
    public String anchorName;
    public String headUrl;

    public GiftMessage(Gift gift, long userId, String nickName, String anchorName, String headUrl) {
        this.gift = gift;
        this.userId = userId;
        this.nickName = nickName;
        this.anchorName = anchorName;
        this.headUrl = headUrl;
    }
}
