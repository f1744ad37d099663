/*
 * Fills the shared title-and-description cell from the cinema's vip info. When the cinema has
 * none, both values are null, which leaves the title blank and hides the description.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

/**
 * The cell of the cinema's member card on the show page.
 */
public class MovieVipBlock extends MovieShowCellBlock {

    public MovieVipBlock(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(MovieCinema cinema) {
        return cinema.vipInfo != null ? cinema.vipInfo.title : null;
    }

    @Override
    protected String getDesc(MovieCinema cinema) {
        return cinema.vipInfo != null ? cinema.vipInfo.desc : null;
    }
}
