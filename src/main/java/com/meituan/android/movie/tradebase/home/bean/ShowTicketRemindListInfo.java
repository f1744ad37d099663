package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ShowTicketRemindListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Java serialization of this object fails while config is non-null, because its type is not
     * Serializable.
     */
    public ShowTicketRemindConfigInfo config;
    public ReservationDiscountModel discountAd;
    public List<ShowTicketRemindInfo> reservations;
    public ReservationGrabTicketModel showBroadcastStation;
}
