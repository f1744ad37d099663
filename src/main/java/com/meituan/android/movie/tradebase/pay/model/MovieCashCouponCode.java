/*
 * Serializable holder of a single cash coupon code stored as a long.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieCashCouponCode implements Serializable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public long code;
}
