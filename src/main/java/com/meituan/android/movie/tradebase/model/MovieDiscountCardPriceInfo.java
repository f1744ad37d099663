/*
 * Serializable discount-card price record whose status code, discountCardStatus, drives four
 * checks against the CARD_STATUS values 0 to 3.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieDiscountCardPriceInfo implements Serializable {
    public static final int CARD_STATUS_DISABLE = 3;
    public static final int CARD_STATUS_NONE = 0;
    public static final int CARD_STATUS_NOT_OPENED = 2;
    public static final int CARD_STATUS_OPENED = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public long discountCardPromotionId;
    public String discountCardReduceMoney;
    public int discountCardStatus;
    public String discountCardTag;
    public String discountCardUrl;
    public long exceedDiscountCardPromotionId;
    public long promotionQuantity;

    public boolean withDiscountCard;
    public long withoutPromotionQuantity;

    /**
     * Each of these three checks compares with a literal that matches its CARD_STATUS constant (1,
     * 2, 3). A status outside 0 to 3 makes all three of them, and noCard, false.
     */
    public boolean isCardOpened() {
        return this.discountCardStatus == 1;
    }

    public boolean isCardNotOpened() {
        return this.discountCardStatus == 2;
    }

    public boolean isCardOpenedButDisable() {
        return this.discountCardStatus == 3;
    }

    /**
     * An int field starts at 0, so a record whose status was never assigned reads as having no
     * card.
     */
    public boolean noCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10918945)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10918945)).booleanValue();
        } else if (this.discountCardStatus == 0) {
            return true;
        } else {
            return false;
        }
    }
}
