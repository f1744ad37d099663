/*
 * Carries the popup payload: an int type plus lists of movie orders and performance reminders,
 * which nothing here fills.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class OpeningPopupData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int type;

    public List<OpeningMovieOrder> movieOrders;

    public List<DramaTicketRemindBean> performances;

}
