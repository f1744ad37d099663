/*
 * Fills the shared title-and-description cell from the cinema's sale info. When the cinema has
 * none, both values are null, which leaves the title blank and hides the description.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

/**
 * The cell of the cinema's sale on the show page.
 */
public class MovieSaleBlock extends MovieShowCellBlock {

    public MovieSaleBlock(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(MovieCinema cinema) {
        return cinema.saleInfo != null ? cinema.saleInfo.title : null;
    }

    @Override
    protected String getDesc(MovieCinema cinema) {
        return cinema.saleInfo != null ? cinema.saleInfo.desc : null;
    }
}
