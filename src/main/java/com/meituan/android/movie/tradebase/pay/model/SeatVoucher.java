package com.meituan.android.movie.tradebase.pay.model;

import java.io.Serializable;

/**
 * A seat voucher that the pay page can apply: its value, its validity (begin and end in seconds)
 * and why it cannot be used.
 */
public class SeatVoucher implements Serializable {
    public String code;
    public float value;
    public long beginTime;
    public long endTime;
    public String unUsefulReason;

    public String getCode() {
        return code;
    }

    public float getValue() {
        return value;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUnUsefulReason() {
        return unUsefulReason;
    }

    public boolean expired() {
        return endTime * 1000L < System.currentTimeMillis();
    }
}
