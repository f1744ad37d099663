/*
 * Holds one festival's id, name and icon url, and its held date and address as plain strings.
 */
package com.meituan.movie.model.datarequest.movie.libary;

public class Festival {
    public long festivalId;
    public String festivalName;
    public String heldDate;
    public String heldAddress;
    public String icon;

    public long getFestivalId() {
        return festivalId;
    }

    public String getFestivalName() {
        return festivalName;
    }

    /**
     * heldDate is kept as the received string and is never parsed into a date here.
     */
    public String getHeldDate() {
        return heldDate;
    }

    public String getHeldAddress() {
        return heldAddress;
    }

    public String getIcon() {
        return icon;
    }
}
