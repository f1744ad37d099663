/*
 * Serializable result of the pay-apply request sent by MovieVODService: a success flag, alert
 * text, order id, trade number, pay token and a fallback status.
 */
package com.meituan.android.movie.tradebase.vod;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieVODPayApply implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String alert;
    public int fallBackStatus;
    public long orderId;
    public String payToken;
    public boolean success;
    public String tradeNo;

    public MovieVODPayApply() {
    }
}
