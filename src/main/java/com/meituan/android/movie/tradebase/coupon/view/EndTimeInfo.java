/*
 * Serializable carrier of the expiry mode number and display text that
 * CouponCountDownTextView.updateEndTime switches on.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class EndTimeInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String endTimeDesc;
    public int endTimeType;
}
