package com.meituan.movie.model.datarequest.order.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable record of picked magic cards: coupon codes, a count and a total value, each set on
 * its own and not computed from the others.
 */
public class ChosenMagiccards implements Serializable {
    public List<CouponCode> couponCodes;
    public int count;
    public float totalValue;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(float totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * A null list yields a new empty list on each call, so items added to it are not kept.
     */
    public List<CouponCode> getCouponCodes() {
        return couponCodes == null ? new ArrayList<CouponCode>() : couponCodes;
    }

    public void setCouponCodes(List<CouponCode> couponCodes) {
        this.couponCodes = couponCodes;
    }
}
