/*
 * Error callback for an RxJava subscription: casts the item to Throwable and passes it to
 * MineFragment.onSelectedServicesError.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class ErrorConsumerB implements Action1 {
    public final MineFragment fragment;

    public ErrorConsumerB(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onSelectedServicesError((Throwable) obj);
    }
}
