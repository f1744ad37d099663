/*
 * Serializable price-promotion record that combines an activity price part and a discount-card
 * price part with price strings and a list of price cells. noPromotionInfo is true only when both
 * parts count as absent: the activity part through noActivityInfo, and the card part through
 * noDiscountCardInfo, which asks MovieDiscountCardPriceInfo.noCard. The id and quantity getters
 * read through the nested parts and return 0 when a part is null. A 0 result therefore cannot tell
 * a missing part from a stored 0.
 */
package com.meituan.android.movie.tradebase.model;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieDealPricePromotionInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieActivityPriceInfo activityPriceInfo;
    public String discountCardPrice;
    public MovieDiscountCardPriceInfo discountCardPriceInfo;

    public String originSellPrice;

    public boolean priceChange;
    public String promotionLogo;
    public String promotionPrice;
    public List<MovieDealPriceCellItemModel> priceCells;

    public String priceText;

    public String promotionTag;

    public String title;

    public boolean noPromotionInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12843488)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12843488)).booleanValue();
        } else if (noActivityInfo() && noDiscountCardInfo()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The activity is absent only when its tag is empty and NumberUtils.isZeroValue holds for its
     * reduce amount. Either one alone keeps it present.
     */
    private boolean noActivityInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2039772)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2039772)).booleanValue();
        }
        MovieActivityPriceInfo movieActivityPriceInfo = this.activityPriceInfo;
        // A null activityPriceInfo returns true before any of its fields are read.
        if (movieActivityPriceInfo == null || (TextUtils.isEmpty(movieActivityPriceInfo.activityTag) && NumberUtils.isZeroValue(this.activityPriceInfo.activityReduceMoney))) {
            return true;
        }
        return false;
    }

    /**
     * The card part is absent when the object is null or its status is CARD_STATUS_NONE; any other
     * status, unknown values included, counts as present.
     */
    private boolean noDiscountCardInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8049342)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8049342)).booleanValue();
        }
        MovieDiscountCardPriceInfo movieDiscountCardPriceInfo = this.discountCardPriceInfo;
        if (movieDiscountCardPriceInfo == null || movieDiscountCardPriceInfo.noCard()) {
            return true;
        }
        return false;
    }

    public long getPromotionId() {
        MovieActivityPriceInfo movieActivityPriceInfo = this.activityPriceInfo;
        if (movieActivityPriceInfo != null) {
            return movieActivityPriceInfo.activityId;
        }
        return 0;
    }

    public long getDiscountCardPromotionId() {
        MovieDiscountCardPriceInfo movieDiscountCardPriceInfo = this.discountCardPriceInfo;
        if (movieDiscountCardPriceInfo != null) {
            return movieDiscountCardPriceInfo.discountCardPromotionId;
        }
        return 0;
    }

    /**
     * Comes from the card part; the activity part's exceedActivityId has no getter in this class.
     */
    public long getExceedDiscountCardPromotionId() {
        MovieDiscountCardPriceInfo movieDiscountCardPriceInfo = this.discountCardPriceInfo;
        if (movieDiscountCardPriceInfo != null) {
            return movieDiscountCardPriceInfo.exceedDiscountCardPromotionId;
        }
        return 0;
    }

    /**
     * Takes the quantity from the activity part only; the card part's own promotionQuantity is not
     * read here.
     */
    public long getPromotionQuantity() {
        MovieActivityPriceInfo movieActivityPriceInfo = this.activityPriceInfo;
        if (movieActivityPriceInfo != null) {
            return movieActivityPriceInfo.promotionQuantity;
        }
        return 0;
    }

    public String getPriceText() {
        return this.priceText;
    }
}
