/*
 * Lets a MovieShowBelowTopFeatureMultiCellsBlock reshape a whole observable through compose, by
 * way of Observable.Transformer.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.Observable;

public final class BelowTopTransformer implements Observable.Transformer {

    public final MovieShowBelowTopFeatureMultiCellsBlock belowTopBlock;

    public BelowTopTransformer(MovieShowBelowTopFeatureMultiCellsBlock belowTopBlock) {
        this.belowTopBlock = belowTopBlock;
    }

    @Override
    public Object call(Object movieCinemaObservable) {
        // The upstream observable is cast to a raw Observable and handed over with the held block,
        // and the result of callToCinemaStream replaces it downstream.
        return MovieShowBelowTopFeatureMultiCellsBlock.callToCinemaStream(belowTopBlock, (Observable) movieCinemaObservable);
    }
}
