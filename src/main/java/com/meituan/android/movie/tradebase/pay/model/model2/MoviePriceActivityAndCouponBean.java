/*
 * Typed view of the activity-and-coupon price cell. Its ext is deserialized into
 * MovieActivityAndCouponExt by CellsBeanDeserializer and holds the coupon lists, chosen coupons,
 * activity, bonus and divine-coupon data. Each accessor reads one part of ext, and the fallback
 * for a missing ext or nested object depends on the return type: most list getters return a new
 * empty list, object getters return null, the bubble text returns "", and flags return false.
 * getDivineLabelType builds on getCellBubbleDesc.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoviePriceActivityAndCouponBean extends MoviePriceCellsBean<MoviePriceActivityAndCouponBean.MovieActivityAndCouponExt> {
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A new empty list is returned only when ext is null; if ext exists with a null
     * availableCouponList, null is returned, and a non-null list is the shared field itself.
     */
    public List<MovieCouponItemBean> getAvailableList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6022343)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6022343);
        } else if (this.ext == null) {
            return new ArrayList();
        } else {
            return this.ext.availableCouponList;
        }
    }

    /**
     * Follows the same rule: an empty list for a missing ext, otherwise the raw field, which may
     * be null.
     */
    public List<MovieCouponItemBean> getAvailablePreCouponList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13486878)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13486878);
        } else if (this.ext == null) {
            return new ArrayList();
        } else {
            return this.ext.availablePreCouponList;
        }
    }

    /**
     * The body always builds a fresh ArrayList copy, so, unlike the other list getters, its result
     * is never null and changes to it do not touch ext.chosenCoupon.
     */
    public List<MovieDrarevelCoupon> getChosenCouponList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16189935)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16189935);
        }
        List arrayList = new ArrayList();
        if (!(this.ext == null || this.ext.chosenCoupon == null || this.ext.chosenCoupon.isEmpty())) {
            arrayList.addAll(this.ext.chosenCoupon);
        }
        return arrayList;
    }

    /**
     * True only when drarevelActivity is present and its withActivity flag is set.
     */
    public boolean isWithActivity() {
        return (this.ext == null || this.ext.drarevelActivity == null || !this.ext.drarevelActivity.withActivity) ? false : true;
    }

    /**
     * Returns drarevelActivity or null; when ext is present, this matches simply returning the
     * field.
     */
    public MovieActivityBean getActivityInfo() {
        return this.ext != null && this.ext.drarevelActivity != null ? this.ext.drarevelActivity : null;
    }

    /**
     * Returns null when ext is missing, and otherwise the chiefBonus field as deserialized, which
     * may itself be null.
     */
    public ChiefBounsBean getChiefBouns() {
        if (this.ext != null) {
            return this.ext.chiefBonus;
        }
        return null;
    }

    /**
     * Reads exist, not withActivity; the two flags are independent, so an activity can exist while
     * withActivity is false.
     */
    public boolean isExistActivity() {
        return (this.ext == null || this.ext.drarevelActivity == null || !this.ext.drarevelActivity.exist) ? false : true;
    }

    /**
     * Returns "" when ext or divineCouponActivity is missing, but bubbleDesc itself may still be
     * null.
     */
    public String getCellBubbleDesc() {
        if (this.ext == null || this.ext.divineCouponActivity == null) {
            return "";
        }
        return this.ext.divineCouponActivity.bubbleDesc;
    }

    /**
     * The body returns only 1 or 0: 1 when a non-empty bubble description is present, otherwise 0.
     * For example, a bubbleDesc of "" or null gives 0 through TextUtils.isEmpty.
     */
    public int getDivineLabelType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11681402)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11681402)).intValue();
        } else if (this.ext == null || this.ext.divineCouponActivity == null || TextUtils.isEmpty(getCellBubbleDesc())) {
            return 0;
        } else {
            return 1;
        }
    }

    public static class MovieActivityItemBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String name;
        public String subDesc;
    }

    public static class DivineCouponActivityV0 implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bubbleDesc;
        public String desc;
        public List<DivineCouponActivityDetailBean> divineCouponActivityList;
        public String icon;
        public String popupDesc;
    }

    public static class MovieActivityBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MovieActivityItemBean> activityList;
        public boolean exist;
        public boolean withActivity;
    }

    /**
     * The deserialization context fills this type from the cell's "ext" object; any field left
     * unset stays null, 0 or false, which the accessors above partly cover.
     */
    public static class MovieActivityAndCouponExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MovieCouponItemBean> availableCouponList;
        public List<MovieCouponItemBean> availablePreCouponList;
        public MovieCashCouponBean cashCoupon;
        public ChiefBounsBean chiefBonus;
        public List<MovieDrarevelCoupon> chosenCoupon;
        public DivineCouponActivityV0 divineCouponActivity;
        public String label;
        public MovieActivityBean drarevelActivity;
        public int voucherCouponMax;
    }
}
