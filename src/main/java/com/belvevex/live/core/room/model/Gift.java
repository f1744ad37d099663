package com.belvevex.live.core.room.model;

/**
 * A gift of the room's gift list, a backpack item (count and end time) or a camera effect (effect
 * name and resource).
 */
public class Gift {

    public String giftId;

    public String giftName;

    public String name;

    public int giftType;

    public int type;

    public int showType;

    public String imageUrl;

    public String iconUrl;

    public long price;

    public long coinPrice;

    public int coinType;

    public int count;

    public String endTime;

    public String effectName;

    public int resourceId;

    public boolean selected;
}
