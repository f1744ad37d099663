/*
 * Holds one coupon's code, an expiresAt string, a refund status and usedAt, all with getters only.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class CouponBean {
    public String code;
    public String expiresAt;
    public int refundStatus;
    public int usedAt;

    public String getCode() {
        return code;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    /**
     * usedAt is an int, while expiresAt is held as a string.
     */
    public int getUsedAt() {
        return usedAt;
    }
}
