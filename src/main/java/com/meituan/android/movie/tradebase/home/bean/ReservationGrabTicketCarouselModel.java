/*
 * Grab-ticket carousel item that adds a long performance id to the inherited content and link.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ReservationGrabTicketCarouselModel extends ReservationCarouselModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long performanceId;
}
