/*
 * Action0 that forwards stream completion to the createEmptyView method of the block it holds.
 */
package com.sankuai.movie.base.block;

import rx.functions.Action0;

public final class CompleteAction implements Action0 {
    public final CachedRequestBlock block;

    public CompleteAction(CachedRequestBlock block) {
        this.block = block;
    }

    @Override
    public final void call() {
        this.block.createEmptyView();
    }
}
