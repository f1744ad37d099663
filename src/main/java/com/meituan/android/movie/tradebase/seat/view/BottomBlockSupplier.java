/*
 * Rx Func0 that defers to the held MovieSeatBottomBlock: each call returns whatever Observable its
 * getSubmitClicks produces at that moment, nothing cached here.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.Observable;
import rx.functions.Func0;

public final class BottomBlockSupplier implements Func0<Observable<Void>> {
    public final MovieSeatBottomBlock block;

    public BottomBlockSupplier(MovieSeatBottomBlock block) {
        this.block = block;
    }

    @Override
    public Observable<Void> call() {
        return this.block.getSubmitClicks();
    }
}
