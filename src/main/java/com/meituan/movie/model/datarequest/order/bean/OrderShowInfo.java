/*
 * Holds a show's start and end values as longs, with getters only.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class OrderShowInfo {
    public long endTime;
    public long startTime;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
