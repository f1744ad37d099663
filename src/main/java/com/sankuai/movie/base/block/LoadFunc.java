/*
 * Func1 used in concatMap: given the combined Boolean flag, it returns the block's error or fetch
 * Observable for the load type captured at construction.
 */
package com.sankuai.movie.base.block;

import rx.functions.Func1;

public final class LoadFunc implements Func1 {
    public final CachedRequestBlock block;
    public final String source;

    public LoadFunc(CachedRequestBlock block, String source) {
        this.block = block;
        this.source = source;
    }

    @Override
    public final Object call(Object object) {
        return CachedRequestBlock.loadObservable(this.block, this.source, (Boolean)object);
    }
}
