/*
 * Serializable coupon key made of a code and a source number, with optional preCodeFlag and
 * couponBiz fields. Both constructors run through a dispatch check before they assign fields.
 * Equality and hashing use only code and source, so two instances that differ only in preCodeFlag
 * or couponBiz match in equals, in sets and as map keys.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieDrarevelCoupon implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values expected in couponBiz: 1 seat, 2 deal, 3 member card.
     */
    public static final int COUPON_TYPE_SEAT = 1;
    public static final int COUPON_TYPE_DEAL = 2;
    public static final int COUPON_TYPE_MEMBER_CARD = 3;

    public String code; // 福利券的code码
    public int source;
    public boolean preCodeFlag;
    public int couponBiz; // 对应 COUPON_TYPE_*

    /**
     * Leaves preCodeFlag false and couponBiz 0.
     */
    public MovieDrarevelCoupon(String code, int source) {
        if (PatchProxy.isSupport(new Object[]{code, source}, this, changeQuickRedirect, 4943388)) {
            PatchProxy.accessDispatch(new Object[]{code, source}, this, changeQuickRedirect, 4943388);
            return;
        }
        this.code = code;
        this.source = source;
    }

    public MovieDrarevelCoupon(String code, int source, boolean preCodeFlag) {
        // The boolean is passed to the dispatch check as byte 1 or 0, not as a Boolean.
        if (PatchProxy.isSupport(new Object[]{code, source, preCodeFlag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8004601)) {
            PatchProxy.accessDispatch(new Object[]{code, source, preCodeFlag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8004601);
            return;
        }
        this.code = code;
        this.source = source;
        this.preCodeFlag = preCodeFlag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Two coupons are equal when their codes are equal by String.equals and their sources match;
     * code is dereferenced, so it is expected to be non-null on the receiver.
     */
    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 1613011)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 1613011)).booleanValue();
        }
        if (this == o) return true;
        if (o instanceof MovieDrarevelCoupon) {
            MovieDrarevelCoupon coupon = (MovieDrarevelCoupon) o;
            if (code.equals(coupon.code) && source == coupon.source) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds source shifted right by three bits, without sign, to the code's hash. Equal coupons
     * always get equal hashes. Sources 0 through 7 all add 0, and 17 adds 2. A source of -1 adds
     * 536870911.
     */
    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7461365)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7461365)).intValue();
        }
        return code.hashCode() + (source >>> 3);
    }

}
