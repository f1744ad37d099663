/*
 * Error callback for an RxJava subscription: casts the item to Throwable and passes it to
 * MineFragment.onAssetsError.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class ErrorConsumerG implements Action1 {
    public final MineFragment fragment;

    public ErrorConsumerG(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onAssetsError((Throwable) obj);
    }
}
