/*
 * Groups a discount section: a title, a list of ad items, a list of carousel items and a single
 * operation ad, which are built from the sibling model types.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ReservationDiscountModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ReservationDiscountAdModel> ad;
    public List<ReservationDiscountCarouselModel> carousel;
    public ReservationOpAdModel operationAd;
    public String title;
}
