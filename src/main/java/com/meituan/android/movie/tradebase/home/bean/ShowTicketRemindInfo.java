/*
 * One reservation reminder. It carries the same four ids as the hide entry (bizType, orderId,
 * projectId, teamId) plus name, poster, link, seat text, ticket count and price text. Its time
 * values countDown, reserveTime, saleTime and showTime are all held as longs.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ShowTicketRemindInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int bizType;
    public long countDown;
    public String jumpDetailUrl;
    public String name;
    public int num;
    public long orderId;
    public String posterUrl;
    public long projectId;
    public long reserveTime;
    public long saleTime;
    public String seatInfo;
    public String ticketSellPrice;
    public long showTime;
    public long teamId;
}
