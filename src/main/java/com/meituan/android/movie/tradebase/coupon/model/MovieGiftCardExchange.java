/*
 * Holds the outcome of a gift card exchange call as a success flag, a numeric code and an error
 * message.
 */
package com.meituan.android.movie.tradebase.coupon.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieGiftCardExchange implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String errMsg;
    public boolean success;
}
