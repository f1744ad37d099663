/*
 * Adapts MovieShowBelowTopFeatureMultiCellsBlock.callToCinema into an RxJava Func1 that is bound
 * to one block.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class BelowTopVoidFunc implements Func1 {

    public final MovieShowBelowTopFeatureMultiCellsBlock belowTopBlock;

    public BelowTopVoidFunc(MovieShowBelowTopFeatureMultiCellsBlock belowTopBlock) {
        this.belowTopBlock = belowTopBlock;
    }

    @Override
    public Object call(Object aVoid) {
        // Each item is cast to Void and passed with the held block, and the static method's return
        // value is the mapped result.
        return MovieShowBelowTopFeatureMultiCellsBlock.callToCinema(belowTopBlock, (Void) aVoid);
    }
}
