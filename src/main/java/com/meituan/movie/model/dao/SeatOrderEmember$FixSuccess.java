package com.meituan.movie.model.dao;

/**
 * The gift that a paid seat order brought: its type (above 0 when there is one), its text, the
 * helping text and the link to its details.
 */
public class SeatOrderEmember$FixSuccess {
    public int giftType;
    public String desc;
    public String subDesc;
    public String link;

    public int getGiftType() {
        return giftType;
    }

    public String getDesc() {
        return desc;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public String getLink() {
        return link;
    }
}
