/*
 * Wraps MoviePoiTopFeatureBlock.getCurrentCinema as an RxJava Func1 bound to one block.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class PoiTopFeatureBlockFunc implements Func1 {
    public final MoviePoiTopFeatureBlock block;

    public PoiTopFeatureBlockFunc(MoviePoiTopFeatureBlock moviePoiTopFeatureBlock) {
        this.block = moviePoiTopFeatureBlock;
    }

    @Override
    public final Object call(Object obj) {
        // Void has no instances, so only a null input passes this cast; any other object throws
        // ClassCastException.
        return MoviePoiTopFeatureBlock.getCurrentCinema(this.block, (Void) obj);
    }
}
