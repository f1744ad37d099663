package com.drarevel.rest.model.mediaactivity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds two display strings with no defaults, so both stay null until assigned.
 */
public class CouponInfo {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * entranceContent : 隐藏优惠券入口
     * couponInfo : 隐藏优惠券描述
     */
    public String entranceContent;
    public String couponInfo;
}
