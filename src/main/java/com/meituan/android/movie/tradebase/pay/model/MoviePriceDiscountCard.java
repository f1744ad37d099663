/*
 * Exposes a price entry's discount-card payload through null-guarded getters on the inherited ext
 * field. When the payload is missing, the text getters return empty strings, isGrey returns true
 * and isWithDiscountCard returns false. Callers therefore treat an absent payload as greyed out
 * and without a card.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoviePriceDiscountCard extends MoviePrice<MoviePriceDiscountCard.MoviePriceDiscountExt> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MoviePriceDiscountExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String desc;
        public boolean grey;
        public String greyText;
        public String name;
        public boolean withDiscountCard;
    }

    /**
     * A null ext counts as grey, so a missing payload is reported as disabled rather than usable.
     */
    public boolean isGrey() {
        return this.ext == null || this.ext.grey;
    }

    public String getGreyText() {
        return this.ext == null ? "" : this.ext.greyText;
    }

    public boolean isWithDiscountCard() {
        return this.ext != null && this.ext.withDiscountCard;
    }

    public String getName() {
        return this.ext == null ? "" : this.ext.name;
    }

    public String getDesc() {
        return this.ext == null ? "" : this.ext.desc;
    }

    public String getColor() {
        return this.ext == null ? "" : this.ext.color;
    }
}
