/*
 * Red packet rain setup for a movie: effect type and config id, drop time, element image strings,
 * the coupon reference and click jump data.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieSearchRedPackageRainInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int movieId;

    public int effectType;

    public long effectConfigId;

    public int dropTime;

    public List<String> elementImages;

    public MovieSearchRedPackageRainCouponInfo coupon;

    public MovieSearchRedPackageRainJumpInfo clickJump;
}
