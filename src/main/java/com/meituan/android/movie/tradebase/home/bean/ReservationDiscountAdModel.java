/*
 * Discount ad item holding ad, material and position ids as longs, with text, an image URL and a
 * link.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ReservationDiscountAdModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long adId;
    public String content;
    public String imgUrl;
    public String link;
    public long materialId;
    public long positionId;
}
