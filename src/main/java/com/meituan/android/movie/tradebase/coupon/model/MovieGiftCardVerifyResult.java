/*
 * Holds a gift card verification response as a success flag and one string payload.
 */
package com.meituan.android.movie.tradebase.coupon.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieGiftCardVerifyResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String data;
    public boolean success;
}
