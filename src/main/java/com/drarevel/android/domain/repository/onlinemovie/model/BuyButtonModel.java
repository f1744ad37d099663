/*
 * Holds purchase-button data: prices and the coupon text are strings, while the coupon count,
 * coupon status and dealId are numbers.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class BuyButtonModel {
    public String allNeedPay;
    public String originSellPrice;
    public String availableCoupon;
    public int availabelCouponNum;
    public int couponStatus;
    public long dealId;
    public static ChangeQuickRedirect changeQuickRedirect;
}
