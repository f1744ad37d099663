/*
 * Interprets a price entry's payload, which lists balance cards and per-order amounts. The card
 * getters scan balanceCardList for the first card flagged selected or available. The money getters
 * walk orderSaveResults and split the orders by businessType: 0 is the order picked by
 * getSeatOrderMoney, every other value is summed by getDealMoney, and 2 is collected by
 * getDealsPayMoneyList. Most methods first ask PatchProxy whether a loaded patch takes over the
 * call, and only then read the inherited ext field.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.android.movie.tradebase.model.MovieBalanceCard;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoviePriceEnjoyCardDiscount extends MoviePrice<MoviePriceEnjoyCardDiscount.MoviePriceSuperVipExt> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MoviePriceSuperVipExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean allowRebook;
        public boolean allowRefund;
        public List<MovieBalanceCard> balanceCardList;
        public boolean canBuyWithCard;
        public String color;
        public String couponPackagePreDesc;
        public String desc;
        public String display;
        public String memberCardPreDesc;
        public List<OrderSaveResult> orderSaveResults;
        public String packageDesc;
        public String packageDisplay;
        public boolean useBalanceCard;
        public String url;
        public boolean needToBindBalanceCard;
    }

    /**
     * One order's amounts: businessType separates type 0 from the other orders, orderPreMoney is
     * the integer amount the money getters sum or pick, and payMoney is kept as text and returned
     * unchanged.
     */
    public static class OrderSaveResult implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int businessType;
        public long orderIndex;
        public int orderPreMoney;
        public String payMoney;
    }

    /**
     * Returns the accountType of the card found by getSelectAccount, or 0 when no card is
     * selected, ext is null or the list is empty.
     */
    public int getselectAccountType() {
        // Robust hotfix hook: when a patch is loaded it handles the call instead
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 18811)) {
            return getSelectAccount() != null ? getSelectAccount().accountType : 0;
        }
        return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 18811)).intValue();
    }

    /**
     * Returns the first card in balanceCardList whose selected flag is set. The result is null
     * when ext is null, the list is empty or no card is selected. If several cards are flagged,
     * list order decides which one wins.
     */
    public MovieBalanceCard getSelectAccount() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 839109)) {
            if (this.ext != null && !ListUtils.isListEmpty(this.ext.balanceCardList)) {
                for (MovieBalanceCard movieBalanceCard : this.ext.balanceCardList) {
                    if (movieBalanceCard.selected) {
                        return movieBalanceCard;
                    }
                }
                return null;
            }
            return null;
        }
        return (MovieBalanceCard) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 839109);
    }

    /**
     * The first card flagged available, or null when there is none.
     */
    public MovieBalanceCard getAvailableAccount() {
        if (this.ext != null && !ListUtils.isListEmpty(this.ext.balanceCardList)) {
            for (MovieBalanceCard movieBalanceCard : this.ext.balanceCardList) {
                if (movieBalanceCard.available) {
                    return movieBalanceCard;
                }
            }
        }
        return null;
    }

    /**
     * Sums orderPreMoney over every order whose businessType is not 0. For example, types 0, 2 and
     * 2 carrying 3000, 1500 and 500 give 2000. An empty list gives 0. ext is dereferenced
     * directly, so it must be set before this is called.
     */
    public int getDealMoney() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8929145)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8929145)).intValue();
        }
        int i = 0;
        if (!ListUtils.isListEmpty(this.ext.orderSaveResults)) {
            for (OrderSaveResult orderSaveResult : this.ext.orderSaveResults) {
                if (orderSaveResult.businessType != 0) {
                    i += orderSaveResult.orderPreMoney;
                }
            }
            return i;
        }
        return 0;
    }

    /**
     * Takes the orderPreMoney of the first order with businessType 0 and stops there. For example,
     * type 2 (500) followed by type 0 (3000) gives 3000. The result is 0 when no such order exists
     * or the list is empty. As in getDealMoney, ext must be set before the call.
     */
    public int getSeatOrderMoney() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15268002)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15268002)).intValue();
        }
        int i = 0;
        if (!ListUtils.isListEmpty(this.ext.orderSaveResults)) {
            Iterator<OrderSaveResult> it = this.ext.orderSaveResults.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                OrderSaveResult next = it.next();
                if (next.businessType == 0) {
                    i = next.orderPreMoney;
                    break;
                }
            }
            return i;
        }
        return 0;
    }

    /**
     * Unlike most text getters here, this one and getPackageDesc return null rather than an empty
     * string when ext is missing.
     */
    public String getPackageDisplay() {
        if (this.ext != null) {
            return this.ext.packageDisplay;
        }
        return null;
    }

    public String getPackageDesc() {
        if (this.ext != null) {
            return this.ext.packageDesc;
        }
        return null;
    }

    /**
     * Returns the payMoney text of the first order whose businessType equals i. The result is null
     * when ext is missing, the list is empty or no order matches.
     */
    public String getRealPayMoney(int i) {
        if (!PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, 16757924)) {
            if (this.ext != null && !ListUtils.isListEmpty(this.ext.orderSaveResults)) {
                for (OrderSaveResult orderSaveResult : this.ext.orderSaveResults) {
                    if (orderSaveResult.businessType == i) {
                        return orderSaveResult.payMoney;
                    }
                }
                return null;
            }
            return null;
        }
        return (String) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, 16757924);
    }

    /**
     * Builds a new list that pairs orderIndex with payMoney for each order of businessType 2, in
     * list order. The list is empty but never null when ext is missing or nothing matches.
     */
    public List<DealPayMoneyBean> getDealsPayMoneyList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1441374)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1441374);
        }
        ArrayList<DealPayMoneyBean> arrayList = new ArrayList<>();
        if (this.ext != null && !ListUtils.isListEmpty(this.ext.orderSaveResults)) {
            for (OrderSaveResult orderSaveResult : this.ext.orderSaveResults) {
                if (orderSaveResult.businessType == 2) {
                    arrayList.add(new DealPayMoneyBean(orderSaveResult.orderIndex, orderSaveResult.payMoney));
                }
            }
            return arrayList;
        }
        return arrayList;
    }

    public String getMemberCardPreDesc() {
        return this.ext != null ? this.ext.memberCardPreDesc : "";
    }

    /**
     * This colour, the coupon pre-description colour and getColor all read the same ext.color
     * field.
     */
    public String getMemberCardPreDescColor() {
        return this.ext != null ? this.ext.color : "";
    }

    public String getCouponPackagePreDesc() {
        return this.ext != null ? this.ext.couponPackagePreDesc : "";
    }

    public String getCouponPackagePreDescColor() {
        return this.ext != null ? this.ext.color : "";
    }

    public boolean needToBindBalanceCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6112644)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6112644)).booleanValue();
        }
        if (this.ext != null) {
            return this.ext.needToBindBalanceCard;
        }
        return false;
    }

    /**
     * With no ext this returns a fresh empty list. With ext present it returns ext.balanceCardList
     * itself, which may be null, and changes made to the returned list reach the payload.
     */
    public List<MovieBalanceCard> getMovieBalanceCardList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15911076)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15911076);
        }
        if (this.ext == null) {
            return new ArrayList<>();
        }
        return this.ext.balanceCardList;
    }

    public String getDesc() {
        return this.ext != null ? this.ext.desc : "";
    }

    /**
     * Returns ext.url; no price field is read.
     */
    public String getPrice() {
        return this.ext != null ? this.ext.url : "";
    }

    /**
     * Reads the inherited display field, not ext.display or ext.packageDisplay.
     */
    public String getDisplay() {
        return this.display;
    }

    /**
     * True only when ext exists, useBalanceCard is set and canBuyWithCard is clear. For example,
     * useBalanceCard true with canBuyWithCard true gives false.
     */
    public boolean canUseCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16190987)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16190987)).booleanValue();
        }
        return (this.ext == null || this.ext.canBuyWithCard || !this.ext.useBalanceCard) ? false : true;
    }

    public String getColor() {
        return this.ext != null ? this.ext.color : "";
    }
}
