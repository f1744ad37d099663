/*
 * Typed view for deal-coupon cells; newInstance also builds it for the "memberCardCoupon" name.
 * Its ext holds the available coupons, the available pre-coupons and the chosen coupons. The list
 * getters return the ext fields directly and fall back to a new empty list only when ext is
 * missing. showCellView decides visibility from whether either available list has entries.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoviePriceDealCouponBean extends MoviePriceCellsBean<MoviePriceDealCouponBean.MovieDealCouponExt> {
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the field itself, so a present ext with a null list yields null, and edits to the
     * returned list change ext.
     */
    public List<MovieCouponItemBean> getAvailableCouponList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7246544)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7246544);
        } else if (this.ext != null) {
            return this.ext.availableCouponList;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Follows the same rule as getAvailableCouponList: an empty list only when ext is null.
     */
    public List<MovieCouponItemBean> getAvailablePreCouponList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6748665)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6748665);
        } else if (this.ext != null) {
            return this.ext.availablePreCouponList;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Returns true when ext exists and at least one of the two available lists is non-empty. For
     * example, an empty coupon list with one pre-coupon gives true, and two null lists give false.
     */
    public boolean showCellView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14050258)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14050258)).booleanValue();
        } else if (this.ext == null || (ListUtils.isListEmpty(this.ext.availableCouponList) && ListUtils.isListEmpty(this.ext.availablePreCouponList))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unlike the copy made in MoviePriceActivityAndCouponBean, this returns ext.chosenCoupon
     * directly, which may be null and is shared with ext.
     */
    public List<MovieDrarevelCoupon> getChosenCouponList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13735316)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13735316);
        } else if (this.ext != null) {
            return this.ext.chosenCoupon;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Filled from the cell's "ext" object by CellsBeanDeserializer; fields missing from the JSON
     * stay null.
     */
    public static class MovieDealCouponExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MovieCouponItemBean> availableCouponList;
        public List<MovieCouponItemBean> availablePreCouponList;
        public List<MovieDrarevelCoupon> chosenCoupon;
    }
}
