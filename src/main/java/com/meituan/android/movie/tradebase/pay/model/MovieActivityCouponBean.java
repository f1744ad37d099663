/*
 * Serializable data for one voucher or activity coupon: its value, a threshold text, a movie limit
 * text, an expiry status and end time info.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.android.movie.tradebase.coupon.view.EndTimeInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 抵值券，活动券
 */
public class MovieActivityCouponBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a long next to the display strings; nothing in this class reads or sets it.
     */
    public long loadingTime;

    public int couponExpireStatus; // 优惠券过期，未过期状态
    public String couponValue;
    public String amountThreshold; // 满xx元使用印刷文案
    public String movieLimitDesc;
    public EndTimeInfo couponEndTimeInfo;
}
