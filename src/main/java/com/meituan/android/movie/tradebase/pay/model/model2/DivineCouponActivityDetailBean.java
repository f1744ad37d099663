/*
 * Carries the details of one coupon activity: id and code, title with prefix type and text, end
 * time as a long and as EndTimeInfo, image, value, limit descriptions, animation texts and coupon
 * type. It holds data only.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.coupon.view.EndTimeInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DivineCouponActivityDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int activityId;
    public String title;
    public String activityCode;
    public long endTime;
    public String movieImage;
    public String value;

    public EndTimeInfo endTimeInfo;
    public String priceLimitDesc;
    public String movieLimitDesc;
    public int titlePrefixType;
    public String titlePrefixDesc;


    public String animationMaxPrice;
    public String animationPriceLimitDesc;

    public int couponType;
    public String couponTypeName;
}
