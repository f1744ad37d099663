package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Func1;

/**
 * Maps a click on a single derivative block to the item the block shows.
 */
public final class BlockItemMapper implements Func1 {
    public final MovieOrderSingleDerivativeBlock block;

    private BlockItemMapper(MovieOrderSingleDerivativeBlock block) {
        this.block = block;
    }

    public static BlockItemMapper create(MovieOrderSingleDerivativeBlock block) {
        return new BlockItemMapper(block);
    }

    @Override
    public final Object call(Object obj) {
        return MovieOrderSingleDerivativeBlock.toItemClick(this.block, (Void) obj);
    }
}
