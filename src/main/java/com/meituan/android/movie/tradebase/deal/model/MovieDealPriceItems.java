/*
 * Serializable price breakdown made of a title and a list of MovieDealPriceItem rows. Each row can
 * nest further rows in subs, forming a tree of any depth.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieDealPriceItems implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String priceDetailTitle;
    public List<MovieDealPriceItem> priceDetails;

    public MovieDealPriceItems() {
    }

    public static class MovieDealPriceItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String priceDesc;
        /**
         * Has the same type as the parent, so sub-rows can nest again; it stays null until
         * assigned.
         */
        public List<MovieDealPriceItem> subs;
        public String title;

        /**
         * Sets title, priceDesc and color in that argument order and leaves subs null; if
         * PatchProxy takes over, every field stays null.
         */
        public MovieDealPriceItem(String str, String str2, String str3) {
            Object[] objArr = {str, str2, str3};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7669722)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7669722);
                return;
            }
            this.title = str;
            this.priceDesc = str2;
            this.color = str3;
        }
    }
}
