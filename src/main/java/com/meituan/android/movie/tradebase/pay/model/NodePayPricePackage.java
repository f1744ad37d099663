/*
 * Serializable data for a pay price breakdown: a float total payMoney, a numeric priceType and a
 * titled list of detail rows. Each MoviePriceDetail row carries a title, price text, grey text and
 * a colour, plus a list of SubPriceDetail rows with the same text fields, which makes a two-level
 * tree.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class NodePayPricePackage implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float payMoney;
    public String priceDetailTitle;
    public List<MoviePriceDetail> priceDetails;
    public int priceType;

    public static class MoviePriceDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String greyDesc;
        public String priceDesc;
        public List<SubPriceDetail> subs;
        public String title;
    }

    public static class SubPriceDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String greyDesc;
        public String priceDesc;
        public String title;
    }
}
