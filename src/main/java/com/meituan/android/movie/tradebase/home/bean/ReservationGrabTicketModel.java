/*
 * Groups a grab-ticket section: a title, a list of grab-ticket carousel items and one featured
 * project shown alongside them.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ReservationGrabTicketModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ReservationGrabTicketCarouselModel> carousel;
    public ReservationGrabTicketProjectModel showProject;
    public String title;
}
