/*
 * Serializable holder for a list of coupons plus one image URL, with no logic; each nested
 * CouponInfo carries one coupon's title, type, amount, expiry text, usage limit and two link URLs.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieDealCouponDrawInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CouponInfo> couponList;
    public String imageUrl;

    public static class CouponInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String title;
        public int type;

        public double value; // 优惠券金额
        public String expireTimeDesc; // 优惠券描述
        public String useLimit; // 使用限制
        public String toUseUrl; // 马上使用跳转
        public String toCheckUrl; // 立即查看跳转
        public boolean expireSoon; // 是否即将过期
    }
}
