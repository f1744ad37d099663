/*
 * Gives the shared cell the title and description of the cinema's buyout offer, or null for either
 * when the cinema has no buyout info.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

/**
 * The cell of the cinema's buyout offer on the show page.
 */
public class MovieBuyoutBlock extends MovieShowCellBlock {

    public MovieBuyoutBlock(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(MovieCinema cinema) {
        return cinema.buyoutInfo != null ? cinema.buyoutInfo.title : null;
    }

    @Override
    protected String getDesc(MovieCinema cinema) {
        // A null or empty description makes the base cell hide its description line.
        return cinema.buyoutInfo != null ? cinema.buyoutInfo.desc : null;
    }
}
