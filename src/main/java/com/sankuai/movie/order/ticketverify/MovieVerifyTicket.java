/*
 * Serializable reply whose showButton flag decides whether the verify block appears.
 */
package com.sankuai.movie.order.ticketverify;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieVerifyTicket implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean showButton;
}
