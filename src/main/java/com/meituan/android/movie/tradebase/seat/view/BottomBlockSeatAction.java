/*
 * Rx Action1 bound to one MovieSeatBottomBlock; each MovieSeat it receives goes unchanged to that
 * block's emitSeatClick, so seat items from a stream reach the block.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.android.movie.tradebase.seat.model.MovieSeat;

import rx.functions.Action1;

public final class BottomBlockSeatAction implements Action1<MovieSeat> {
    public final MovieSeatBottomBlock block;

    public BottomBlockSeatAction(MovieSeatBottomBlock block) {
        this.block = block;
    }

    @Override
    public void call(MovieSeat seat) {
        this.block.emitSeatClick(seat);
    }
}
