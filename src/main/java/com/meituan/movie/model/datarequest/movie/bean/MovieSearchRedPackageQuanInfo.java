/*
 * Red packet coupon state for a movie: movie id, a status code with its description, and the
 * coupon details object.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSearchRedPackageQuanInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int movieId;

    public int couponStatus;

    public String couponStatusDesc;

    public MovieSearchRedPackageQuanCouponInfo coupon;
}
