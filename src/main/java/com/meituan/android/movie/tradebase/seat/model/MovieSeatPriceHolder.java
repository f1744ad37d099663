/*
 * Holds seat-price data keyed by seat count written as a decimal string, plus a coupon text, and
 * answers lookups by count. Each accessor turns its int into a String key such as "2". When the
 * map or the entry is missing, it returns a neutral value. Each first defers to PatchProxy when a
 * patch handles the call.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;

public class MovieSeatPriceHolder implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
     public String couponInfo;
     /**
      * Keys are seat counts as strings, e.g. "3" for three seats, matching the keys the getters
      * below build from their int argument.
      */
     public HashMap<String, MovieSeatPrice> seatsPrice;
     public HashMap<String, MovieSeatPriceDetail> seatsPriceDetail;

    /**
     * Returns null both when no detail map was set and when the count has no entry.
     */
    public MovieSeatPriceDetail getPriceDetail(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8838432)) {
            return (MovieSeatPriceDetail) PatchProxy.accessDispatch(args, this, redirect, 8838432);
        } else if (this.seatsPriceDetail == null) {
            return null;
        } else {
            return this.seatsPriceDetail.get(String.valueOf(i));
        }
    }

    public MovieSeatPrice getSelectedPrice(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14687081)) {
            return (MovieSeatPrice) PatchProxy.accessDispatch(args, this, redirect, 14687081);
        } else if (this.seatsPrice == null) {
            return null;
        } else {
            return this.seatsPrice.get(String.valueOf(i));
        }
    }

    /**
     * Returns the entry's fullReducePriority, or -1 as the sentinel when there is no map or no
     * entry for that count.
     */
    public int getPriorityByNum(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5154351)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 5154351)).intValue();
        } else if (this.seatsPrice == null || this.seatsPrice.get("" + i) == null) {
            return -1;
        } else {
            return this.seatsPrice.get("" + i).fullReducePriority;
        }
    }

    /**
     * Returns an empty string instead of null when nothing is found; the content of an entry that
     * is found may still be null.
     */
    public String getContentByNum(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6225813)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 6225813);
        } else if (this.seatsPrice == null || this.seatsPrice.get("" + i) == null) {
            return "";
        } else {
            return this.seatsPrice.get("" + i).content;
        }
    }
}
