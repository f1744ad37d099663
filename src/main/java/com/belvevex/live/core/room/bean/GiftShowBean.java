package com.belvevex.live.core.room.bean;

/** A gift being shown in the room: its sender, the gift, and how many of it are shown of how many sent. */
public class GiftShowBean {
    public String avatarUrl;
    public String userName;
    public String giftId;
    public int currentCount;
    public int totalCount;
}
