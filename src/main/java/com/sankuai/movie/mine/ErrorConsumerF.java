/*
 * Error callback for an RxJava subscription: casts the item to Throwable and passes it to
 * MineFragment.onOrderError.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class ErrorConsumerF implements Action1 {
    public final MineFragment fragment;

    public ErrorConsumerF(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onOrderError((Throwable) obj);
    }
}
