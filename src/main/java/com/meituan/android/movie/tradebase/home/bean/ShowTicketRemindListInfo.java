/*
 * Top-level remind payload that bundles the config, a discount section, the reminder list and a
 * grab-ticket section. Any of these is null when it is not set.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ShowTicketRemindListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShowTicketRemindConfigInfo config;
    public ReservationDiscountModel discountAd;
    public List<ShowTicketRemindInfo> reservations;
    public ReservationGrabTicketModel showBroadcastStation;
}
