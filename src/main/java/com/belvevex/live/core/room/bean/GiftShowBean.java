package com.belvevex.live.core.room.bean;

/**
 * A gift being shown in the room: its sender, the gift, and how many of it are shown of how many
 * sent. The room's gift rows merge a sender's repeats of one gift (same sender, gift and combo)
 * into one bean.
 */
public class GiftShowBean {
    public String avatarUrl;
    public String userName;
    public String giftId;
    public int currentCount;
    public int totalCount;
    public long userId;
    public String userNo;
    public int userLevel;
    public int batchCount;
    public int batchLimit;
    public String giftName;
    public int giftType;
    public String imageUrl;
    public long coinPrice;
    public int coinType;
    public int comboId;
    public long lastTime;

    public boolean isSameGift(GiftShowBean other) {
        return other != null && userId == other.userId && giftType == other.giftType && comboId == other.comboId
                && (giftId == null ? other.giftId == null : giftId.equals(other.giftId));
    }
}
