/*
 * Wraps a list of ShowTicketRemindHideInfo entries under the reservations field.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ShowTicketRemindHideListInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ShowTicketRemindHideInfo> reservations;
}
