/*
 * Describes one offered coupon package: ids, display texts for price, discount, tag and link, a
 * promotion flag, a list of int types and a selected flag.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CouponPackageItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long dealId;
    public long orderId;

    public String couponPackageName;
    /**
     * Prices are kept as display strings, so no arithmetic is done on them here.
     */
    public String sellPrice;
    public String discountDesc;
    public String sellPriceDesc;
    public String tagDesc;
    public String originalPriceDesc;

    public boolean hasPromotion;
    public String link;
    public String linkDesc;

    public List<Integer> types;

    public boolean selected;
}
