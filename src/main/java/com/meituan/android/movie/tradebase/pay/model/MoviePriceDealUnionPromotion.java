/*
 * Reads a description and a colour from the inherited ext payload of a price entry, and returns an
 * empty string for each when that payload is null.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoviePriceDealUnionPromotion extends MoviePrice<MoviePriceDealUnionPromotion.MovieDealUnionPromotionExt> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MovieDealUnionPromotionExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String desc;
    }

    public String getDesc() {
        return this.ext != null ? this.ext.desc : "";
    }

    public String getColor() {
        return this.ext != null ? this.ext.color : "";
    }
}
