package com.meituan.movie.model.datarequest.order.bean;

/**
 * Whether a seat order can be moved to another show, and where it stands in such a move: the
 * order moved from (source) or the one moved to (target).
 */
public class MigrateVO {
    public String desc;
    public int seatCount;
    public long seatId;
    public boolean allow;
    public boolean display;
    public boolean unMigrate;
    public boolean isSource;
    public boolean isTarget;
    public MigrateVO$MigrateSourceVO source;
    public MigrateVO$MigrateTargetVO target;

    public String getDesc() {
        return desc;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public long getSeatId() {
        return seatId;
    }

    public void setSeatId(long seatId) {
        this.seatId = seatId;
    }

    public boolean isAllow() {
        return allow;
    }

    public boolean isDisplay() {
        return display;
    }

    public boolean isUnMigrate() {
        return unMigrate;
    }

    public boolean isSource() {
        return isSource;
    }

    public boolean isTarget() {
        return isTarget;
    }

    public MigrateVO$MigrateSourceVO getSource() {
        return source;
    }

    public MigrateVO$MigrateTargetVO getTarget() {
        return target;
    }
}
