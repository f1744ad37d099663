/*
 * Price entry whose generic ext payload carries a discount description, price and color; each
 * getter reads its value from ext and falls back to an empty string when ext is absent.
 */
package com.meituan.android.movie.tradebase.pay.model;

import java.io.Serializable;

public class MoviePriceSuperVipDiscount extends MoviePrice<MoviePriceSuperVipDiscount.MoviePriceSuperVipExt> {

    public String getDesc() {
        if (ext != null) {
            // A present ext with a null field still returns null here; only a missing ext yields
            // the empty string.
            return ext.discountedDesc;
        }
        return "";
    }

    public String getPrice() {
        if (ext != null) {
            return ext.discountedPrice;
        }
        return "";
    }

    public String getDisplay() {
        return display;
    }

    public String getColor() {
        if (ext != null) {
            return ext.color;
        }
        return "";
    }

    public static class MoviePriceSuperVipExt implements Serializable {

        public String discountedDesc;
        public String discountedPrice;
        public String color;
    }
}
