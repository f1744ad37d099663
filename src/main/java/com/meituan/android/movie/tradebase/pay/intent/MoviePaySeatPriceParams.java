/*
 * Serializable container of the state behind a seat payment: order, show and cinema ids, seat
 * counts, and the chosen deals, coupons, cards and balance. Most of it is public fields that
 * callers read and write directly. The getters for deal, union-deal and derivative items turn the
 * chosen-params objects into request lists, and return a new empty list when those objects are
 * absent. couponTypeKey is mapped to a name through the static COUPON_TYPE_NAMES table, and
 * unknown keys fall back to "other". The nested MovieCouponPackage is also Serializable, so the
 * couponPackages list can be written out with the rest of the object.
 */
package com.meituan.android.movie.tradebase.pay.intent;
import com.drarevel.utils.CollectionUtils2;

import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativeItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePostBalanceCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 代表支付和计算價格， 贯穿界面的参数传递
 */
public final class MoviePaySeatPriceParams implements Serializable {

    /**
     * PatchProxy reads this in every guarded method to decide whether the call is forwarded
     * instead of run here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderTitle;
    public MoviePayOrder payOrder;
    public String orderSubtitle;
    public MoviePayOrderDealsPrice dealsPrice;
    public int seatCount;
    public int seatType;
    public String sourceTag;
    public long movieId;
    public long cinemaId;
    public long showId;
    public String cinemaName;
    public String payToken;
    public List<Long> selectedDealIds;
    public boolean needRefresh;
    public MovieChosenDealsParams chosenDealsParams;
    public List<MovieDrarevelCoupon> availableCoupons;
    public List<MovieDrarevelCoupon> usedCoupons;
    public List<MovieDrarevelCoupon> selectedCoupons;
    public List<Integer> selectedCouponIds;
    public List<Integer> selectedCardIds;
    public long discountAmount;
    public boolean isUsingBalance;
    public boolean isCardSelected;
    public List<MoviePostBalanceCard> balanceCards;
    // 券包下单
    public List<MovieCouponPackage> couponPackages;
    public boolean isDealSelected;
    public boolean isPromotionApplied;
    public String promotionText;
    public long promotionId;
    public boolean isBalance;

    public long extraAmount;

    public boolean hasDeal;
    public MovieChosenDealsParams chosenUnionDealsParams;
    public boolean hasCoupon;
    public MovieDealList dealList;
    public boolean isNeedCoupon;
    public MovieChosenDealsParams chosenDerivativeParams;
    public MoviePayOrderDealsPrice unionDealsPrice;
    public boolean isUnionDeal;
    /**
     * Set to -1 by the constructor rather than the int default of 0.
     */
    public int selectedPosition;

    // 优惠卷分类参数
    public int couponTypeKey;
    public boolean isExchangeCodeOrder;
    public boolean isDivine;
    /** Set when the chosen deals reached the most that may be bought; the deals block says so. */
    public boolean reachMaxCount;

    public MoviePaySeatPriceParams() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15789933)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15789933);
            return;
        }
        // Both fields start at -1. For couponTypeKey, -1 maps to "other" in COUPON_TYPE_NAMES.
        selectedPosition = -1;
        couponTypeKey = -1;
    }

    public final List<MovieChosenDealItemParam> getDealItemParams() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14537932)) {
            return (List<MovieChosenDealItemParam>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14537932);
        }
        // A fresh empty ArrayList is made on each call without params, so a caller that adds to it
        // does not change this object.
        if (chosenDealsParams != null) {
            return chosenDealsParams.getRequestDealParams();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Works the same way as getDealItemParams, but reads chosenUnionDealsParams.
     */
    public final List<MovieChosenDealItemParam> getUnionDealItemParams() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16558291)) {
            return (List<MovieChosenDealItemParam>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16558291);
        }
        if (chosenUnionDealsParams != null) {
            return chosenUnionDealsParams.getRequestDealParams();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Works the same way as getDealItemParams, but reads chosenDerivativeParams and its derivative
     * request list.
     */
    public final List<MovieChosenDerivativeItemParam> getDerivativeItemParams() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15046820)) {
            return (List<MovieChosenDerivativeItemParam>)
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15046820);
        }
        if (chosenDerivativeParams != null) {
            return chosenDerivativeParams.getRequestDerivativeParams();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Several keys share one name: 1 and 2, then 4, 6, 8 and 12, then 5, 7 and 9. Key 10 has no
     * entry, and -1 is listed explicitly.
     */
    public static SparseArray<String> COUPON_TYPE_NAMES;

    static {
        COUPON_TYPE_NAMES = new SparseArray<>();
        COUPON_TYPE_NAMES.put(0, "discountCard");
        COUPON_TYPE_NAMES.put(1, "drarevelActivityAndCoupon");
        COUPON_TYPE_NAMES.put(2, "drarevelActivityAndCoupon");
        COUPON_TYPE_NAMES.put(3, "other");
        COUPON_TYPE_NAMES.put(4, "dealSelected");
        COUPON_TYPE_NAMES.put(5, "dealUnionPromotion");
        COUPON_TYPE_NAMES.put(6, "dealSelected");
        COUPON_TYPE_NAMES.put(7, "dealUnionPromotion");
        COUPON_TYPE_NAMES.put(8, "dealSelected");
        COUPON_TYPE_NAMES.put(9, "dealUnionPromotion");
        COUPON_TYPE_NAMES.put(11, "cardSelected");
        COUPON_TYPE_NAMES.put(12, "dealSelected");
        COUPON_TYPE_NAMES.put(13, "guidePointCard");
        COUPON_TYPE_NAMES.put(14, "balanceCard");
        COUPON_TYPE_NAMES.put(15, "couponPackage");
        COUPON_TYPE_NAMES.put(16, "divineCouponActivity");
        COUPON_TYPE_NAMES.put(17, "memberCardCoupon");
        COUPON_TYPE_NAMES.put(18, "dealCoupon");
        COUPON_TYPE_NAMES.put(-1, "other");
    }

    public final String getCouponTypeName() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11744156)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11744156);
        }
        // A key with no entry makes get return null, which TextUtils.isEmpty catches. Example:
        // couponTypeKey 10 gives "other", while 14 gives "balanceCard".
        String value = COUPON_TYPE_NAMES.get(couponTypeKey);
        return TextUtils.isEmpty(value) ? "other" : value;
    }


    /**
     * This method has no PatchProxy guard. It is true only when a delta exists, its plus flag is
     * false and its quantity is 0; a missing params object or delta gives false.
     */
    public final boolean isDerivativeReduced() {
        return chosenDerivativeParams != null
                && chosenDerivativeParams.delta != null
                && !chosenDerivativeParams.delta.plus
                && chosenDerivativeParams.delta.quantity == 0;
    }

    public final long getDerivativeQuantity(long dealId) {
        Object[] args = {dealId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11457632)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11457632);
        }
        // Missing params or an empty request list both give 0 before the loop runs.
        if (chosenDerivativeParams == null
                || CollectionUtils2.isEmpty(chosenDerivativeParams.getRequestDerivativeParams())) {
            return 0L;
        }
        // Returns the quantity of the first entry whose dealId matches. Example: with entries
        // {dealId 5, quantity 2}, asking for 5 gives 2 and asking for 7 gives 0.
        for (MovieChosenDerivativeItemParam itemParam
                : chosenDerivativeParams.getRequestDerivativeParams()) {
            if (itemParam.dealId == dealId) {
                return itemParam.quantity;
            }
        }
        return 0L;
    }

    public long totalAmount;
    public long cardAmount;

    /**
     * Carries only a deal id for each coupon package being ordered; being Serializable, it can
     * travel inside couponPackages.
     */
    public static class MovieCouponPackage implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public long dealId;
    }
}
