/*
 * Discount carousel item that keeps the inherited content and link and adds ad, material and
 * position ids as longs.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ReservationDiscountCarouselModel extends ReservationCarouselModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long adId;
    public long materialId;
    public long positionId;
}
