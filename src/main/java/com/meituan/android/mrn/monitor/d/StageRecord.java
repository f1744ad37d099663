/*
 * Holds the mutable start and end times of one stage; copy uses Object.clone, so it copies each
 * field and shares only the stage reference.
 */
package com.meituan.android.mrn.monitor.d;

/**
 * 阶段记录
 */
public final class StageRecord implements Cloneable {

    /**
     * 阶段名
     */
    public Stage stage;

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 结束时间
     */
    public long endTime;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public final StageRecord copy() throws CloneNotSupportedException {
        return (StageRecord) super.clone();
    }

}
