/*
 * Rx Action1 that holds a seat order and a MovieFilmfestBlock. Each Void event it receives is
 * passed, with that seat order, to MovieFilmfestBlock.handleDetailClick, so the block handles the
 * click for the order captured at construction.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

public final class FilmfestBlockAction implements Action1 {
    public final MovieSeatOrder seatOrder;
    public final MovieFilmfestBlock filmfestBlock;

    public FilmfestBlockAction(final MovieFilmfestBlock filmfestBlock, final MovieSeatOrder seatOrder) {
        this.filmfestBlock = filmfestBlock;
        this.seatOrder = seatOrder;
    }

    public final void call(final Object o) {
        MovieFilmfestBlock.handleDetailClick(this.filmfestBlock, this.seatOrder, (Void)o);
    }
}
