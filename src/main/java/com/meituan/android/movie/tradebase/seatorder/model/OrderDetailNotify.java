/*
 * Serializable data holder for an order-detail notice: a title tip, a guide tip and a link to jump
 * to.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OrderDetailNotify implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String guideTip;
    public String jumpLink;
    public String titleTip;

    public OrderDetailNotify() {
    }
}
