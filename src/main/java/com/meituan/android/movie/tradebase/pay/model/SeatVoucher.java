package com.meituan.android.movie.tradebase.pay.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A seat voucher that the pay page can apply: its value, its validity (begin and end in seconds),
 * its title and description lines, whether it is a free-ticket card or a magic voucher, and why it
 * cannot be used.
 */
public class SeatVoucher implements Serializable {
    public String code;
    public float value;
    public long beginTime;
    public long endTime;
    public String unUsefulReason;
    public String title;
    public String desc;
    public boolean freeCard;
    public boolean magic;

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

    public boolean isFreeCardType() {
        return freeCard;
    }

    public boolean isMagicVoucher() {
        return magic;
    }

    /**
     * A voucher is usable while the server gives no reason against it.
     */
    public boolean usable() {
        return TextUtils.isEmpty(unUsefulReason);
    }
}
