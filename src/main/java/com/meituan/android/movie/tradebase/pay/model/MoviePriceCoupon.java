/*
 * Holds a coupon-price entry whose extension payload (ext, inherited from MoviePrice) carries the
 * available seat vouchers, the chosen merchant coupons, a description and a voucher maximum. Every
 * getter reads through ext and falls back to an empty list, 0 or "" when ext is null, so callers
 * never see a missing ext. The two list getters first let PatchProxy return a replacement result
 * under their own index.
 */
package com.meituan.android.movie.tradebase.pay.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MoviePriceCoupon extends MoviePrice<MoviePriceCoupon.MoviePriceCouponExt> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public static class MoviePriceCouponExt implements Serializable {
        public List<SeatVoucher> availableList;
        public List<MovieDrarevelCoupon> chosenMerchantCoupon;
        public String desc;
        public int voucherCouponMax;
    }

    /**
     * Writes through to ext only; when ext is null the list is dropped, and a later
     * getAvailableList returns a new empty list instead of this one.
     */
    public void setAvailableList(List<SeatVoucher> list) {
        if (this.ext != null) {
            this.ext.availableList = list;
        }
    }

    public List<SeatVoucher> getAvailableList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6029, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6029, new Class[0], List.class);
        } else if (this.ext == null) {
            // A new list on each call, so anything a caller adds to it is not kept on this object.
            return new ArrayList<>();
        } else {
            // With ext present the field is returned as stored, so it can be null if it was never
            // set.
            return this.ext.availableList;
        }
    }

    public List<MovieDrarevelCoupon> getChosenCouponList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6030, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6030, new Class[0], List.class);
        } else if (this.ext == null) {
            return new ArrayList<>();
        } else {
            return this.ext.chosenMerchantCoupon;
        }
    }

    public int getVoucherCouponMax() {
        // Zero doubles as the value when ext is absent, so a caller cannot tell "no ext" from a
        // real maximum of 0.
        return this.ext == null ? 0 : this.ext.voucherCouponMax;
    }

    public String getDesc() {
        return this.ext == null ? "" : this.ext.desc;
    }
}
