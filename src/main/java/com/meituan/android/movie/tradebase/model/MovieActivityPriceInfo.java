/*
 * Serializable holder of activity promotion ids, quantities, tag and reduce amount;
 * MovieDealPricePromotionInfo reads its tag, reduce amount, activityId and promotionQuantity.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieActivityPriceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long activityId;
    public long exceedActivityId;
    public long promotionQuantity;
    public long withoutPromotionQuantity;

    public String activityTag;

    public String activityReduceMoney;
}
