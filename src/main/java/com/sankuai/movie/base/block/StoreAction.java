/*
 * Action1 run in doOnNext for each loaded item, passing it and the captured load type to the
 * block's onResult through storeResult.
 */
package com.sankuai.movie.base.block;

import rx.functions.Action1;

public final class StoreAction implements Action1 {
    public final CachedRequestBlock block;
    public final String source;

    public StoreAction(CachedRequestBlock block, String source) {
        this.block = block;
        this.source = source;
    }

    @Override
    public final void call(Object object) {
        CachedRequestBlock.storeResult(this.block, this.source, object);
    }
}
