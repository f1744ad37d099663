/*
 * Action1 that passes each emitted item to the block's deliverResult, which sets its state and
 * result code.
 */
package com.sankuai.movie.base.block;

import rx.functions.Action1;

public final class SuccessAction implements Action1 {
    public final CachedRequestBlock block;

    public SuccessAction(CachedRequestBlock block) {
        this.block = block;
    }

    @Override
    public final void call(Object object) {
        this.block.deliverResult(object);
    }
}
