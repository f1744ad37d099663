/*
 * Serializable view data for one coupon activity: image URLs, name, code and id, coupon type as
 * both an int and a name, a value string, and description and animation strings. There is no logic
 * here, and callers set and read the public fields directly.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.android.movie.tradebase.coupon.view.EndTimeInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 卖品券保密活动详情VO
 */
public class DivineCouponActivityDetailVO implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String moviePosterUrl;

    public String activityName;

    public String activityCode;

    public int activityId;

    public String movieLimitDesc;

    public int couponType;

    public String labelUrl;

    public String value;

    /**
     * Raw end time as a long, kept alongside activityEndTimeInfo below.
     */
    public long endTime;

    public String couponTypeName;

    public EndTimeInfo activityEndTimeInfo;

    public String divineDesc;

    public String divineAnimationValue;

    public String divineAnimationPriceLimit;
}
