/*
 * Action1 that casts the received object to Throwable and hands it to the block's handleError.
 */
package com.sankuai.movie.base.block;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public final CachedRequestBlock block;

    public ErrorAction(CachedRequestBlock block) {
        this.block = block;
    }

    @Override
    public final void call(Object object) {
        this.block.handleError((Throwable)object);
    }
}
