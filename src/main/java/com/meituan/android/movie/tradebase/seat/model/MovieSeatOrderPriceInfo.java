/*
 * Serializable order price data: a summary price, per-section detail entries and coupon text.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSeatOrderPriceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String couponInfo;
    public MovieSeatPrice seatsPrice;
    public MovieSeatPriceDetail[] seatsPriceDetails;
    public boolean seatsPriceDetailsDisplay;

    public String getReduceContent() {
        // Returns "" only when seatsPrice is missing; a present seatsPrice with null content still
        // yields null.
        return this.seatsPrice != null ? this.seatsPrice.content : "";
    }
}
