/*
 * Reads preference text, guide text, a guide link and a colour from the inherited ext payload of a
 * price entry. Every getter returns an empty string when ext is null. A present payload can still
 * hand back null fields.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoviePriceGuideDiscountCard extends MoviePrice<MoviePriceGuideDiscountCard.MoviePriceGuideDiscountCardExt> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MoviePriceGuideDiscountCardExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String guideLink;
        public String guideText;
        public String prefInfo;
    }

    public String getPrefInfo() {
        return this.ext == null ? "" : this.ext.prefInfo;
    }

    public String getGuideText() {
        return this.ext == null ? "" : this.ext.guideText;
    }

    public String getGuideLink() {
        return this.ext == null ? "" : this.ext.guideLink;
    }

    public String getColor() {
        return this.ext == null ? "" : this.ext.color;
    }
}
