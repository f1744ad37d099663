/*
 * Adapts one MovieSeatReduceDetailBlock to an RxJava Func0, so each call() returns whatever
 * MovieSeatReduceDetailBlock.highlightSpanFor yields for that block.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Func0;

public final class ReduceDetailSupplier implements Func0 {
    public final MovieSeatReduceDetailBlock block;

    public ReduceDetailSupplier(MovieSeatReduceDetailBlock movieSeatReduceDetailBlock) {
        this.block = movieSeatReduceDetailBlock;
    }

    @Override
    public final Object call() {
        return MovieSeatReduceDetailBlock.highlightSpanFor(this.block);
    }
}
