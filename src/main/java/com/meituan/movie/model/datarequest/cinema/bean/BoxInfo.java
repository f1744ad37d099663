/*
 * Holds one title's box-office figures as plain long and int counters with getters and setters.
 * The constructor and most setters first ask PatchProxy.isSupport whether a replacement is
 * registered for that member in changeQuickRedirect. If so, the arguments go to
 * PatchProxy.accessDispatch and the normal body is skipped; otherwise the field is assigned
 * directly. No setter checks its value, so zero or negative figures are stored as given.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 票房信息
 */

public class BoxInfo {
    /**
     * Static, so it is shared by every instance; each PatchProxy check passes it together with
     * that member's own key string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long sumOverSeaBox; // 海外累计票房
    public long firstWeekOverSeaBox; // 首周海外票房
    public long firstWeekBox; // 首周票房
    public int lastDayRank; // 昨日排名
    public long sumBox; // 累计票房

    public BoxInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8208dedd8da544892c7d88cea3fe9f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8208dedd8da544892c7d88cea3fe9f8");
            return;
        }
        // These zeros match Java's default for numeric fields, so leaving them out would not
        // change the starting values; sumOverSeaBox and firstWeekOverSeaBox start at 0 from that
        // default alone.
        this.firstWeekBox = 0;
        this.lastDayRank = 0;
        this.sumBox = 0;
    }

    public long getSumOverSeaBox() {
        return sumOverSeaBox;
    }

    public void setSumOverSeaBox(long sumOverSeaBox) {
        if (PatchProxy.isSupport(new Object[]{new Long(sumOverSeaBox)}, this, changeQuickRedirect, false, "8aaba2cefa77206599e64d5cfb2c7922", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(sumOverSeaBox)}, this, changeQuickRedirect, false, "8aaba2cefa77206599e64d5cfb2c7922");
        } else {
            this.sumOverSeaBox = sumOverSeaBox;
        }
    }

    public long getFirstWeekOverSeaBox() {
        return firstWeekOverSeaBox;
    }

    public void setFirstWeekOverSeaBox(long firstWeekOverSeaBox) {
        if (PatchProxy.isSupport(new Object[]{new Long(firstWeekOverSeaBox)}, this, changeQuickRedirect, false, "6294d1658fc00a760d8251c176e4f1d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(firstWeekOverSeaBox)}, this, changeQuickRedirect, false, "6294d1658fc00a760d8251c176e4f1d6");
        } else {
            this.firstWeekOverSeaBox = firstWeekOverSeaBox;
        }
    }

    public long getFirstWeekBox() {
        return firstWeekBox;
    }

    public void setFirstWeekBox(long firstWeekBox) {
        if (PatchProxy.isSupport(new Object[]{new Long(firstWeekBox)}, this, changeQuickRedirect, false, "7baeeadf492a3abd53d27b11bac9a4ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(firstWeekBox)}, this, changeQuickRedirect, false, "7baeeadf492a3abd53d27b11bac9a4ca");
        } else {
            this.firstWeekBox = firstWeekBox;
        }
    }

    public int getLastDayRank() {
        return lastDayRank;
    }

    public void setLastDayRank(int lastDayRank) {
        // Unlike the other setters here, this one has no PatchProxy check, so it always assigns.
        this.lastDayRank = lastDayRank;
    }

    public long getSumBox() {
        return sumBox;
    }

    public void setSumBox(long sumBox) {
        if (PatchProxy.isSupport(new Object[]{new Long(sumBox)}, this, changeQuickRedirect, false, "71ec13edc5ecbc16acf05186562c4392", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(sumBox)}, this, changeQuickRedirect, false, "71ec13edc5ecbc16acf05186562c4392");
        } else {
            this.sumBox = sumBox;
        }
    }
}
