/*
 * Gives the shared cell the title and description of the cinema's coupon, or null for either when
 * the cinema has no coupon info.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

/**
 * The cell of the cinema's coupon on the show page.
 */
public class MovieCouponBlock extends MovieShowCellBlock {

    public MovieCouponBlock(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(MovieCinema cinema) {
        return cinema.couponInfo != null ? cinema.couponInfo.title : null;
    }

    @Override
    protected String getDesc(MovieCinema cinema) {
        // A null or empty description makes the base cell hide its description line.
        return cinema.couponInfo != null ? cinema.couponInfo.desc : null;
    }
}
