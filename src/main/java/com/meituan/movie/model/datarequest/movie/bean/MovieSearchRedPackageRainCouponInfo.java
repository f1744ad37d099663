/*
 * Coupon reference for a red packet rain effect, carrying only its project id.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSearchRedPackageRainCouponInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int projectId;
}
