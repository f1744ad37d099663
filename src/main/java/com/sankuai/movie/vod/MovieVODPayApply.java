/*
 * Serializable result of the applyPay request, delivered inside a MovieResponseAdapter; it holds
 * public fields and no logic.
 */
package com.sankuai.movie.vod;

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
}
