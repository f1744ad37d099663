/*
 * Carries the inputs for recalculating an order: the order id, two coupon strings, a cell name, a
 * fingerprint, and flags for whether an activity price and a discount card apply. Each field is
 * public and also reachable through a getter and setter. Only setOrderId goes through the Robust
 * PatchProxy check, so a loaded patch can replace its assignment.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReCalculateOrderParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cellName;
    public String fingerprint;
    public String drarevelCoupon;
    public long orderId;
    public String merchantCoupon;
    /**
     * Paired with withDiscountCard; both default to false, so neither applies unless it is set.
     */
    public boolean withActivity;
    public boolean withDiscountCard;

    public long getOrderId() {
        return this.orderId;
    }

    /**
     * The long is boxed into objArr so a patch receives the argument. When isSupport reports a
     * patch, accessDispatch runs it and returns before this.orderId is assigned.
     */
    public void setOrderId(long orderId) {
        Object[] objArr = new Object[]{new Long(orderId)};
        ChangeQuickRedirect changeQuickRedirect = ReCalculateOrderParams.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9adb2ceb608505d7a0a345e5075ad3a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9adb2ceb608505d7a0a345e5075ad3a2");
            return;
        }
        this.orderId = orderId;
    }

    public String getCellName() {
        return this.cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public boolean isWithActivity() {
        return this.withActivity;
    }

    public void setWithActivity(boolean withActivity) {
        this.withActivity = withActivity;
    }

    public boolean isWithDiscountCard() {
        return this.withDiscountCard;
    }

    public void setWithDiscountCard(boolean withDiscountCard) {
        this.withDiscountCard = withDiscountCard;
    }

    public String getDrarevelCoupon() {
        return this.drarevelCoupon;
    }

    public void setDrarevelCoupon(String drarevelCoupon) {
        this.drarevelCoupon = drarevelCoupon;
    }

    public String getMerchantCoupon() {
        return this.merchantCoupon;
    }

    public void setMerchantCoupon(String merchantCoupon) {
        this.merchantCoupon = merchantCoupon;
    }

    public String getFingerprint() {
        return this.fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }
}
