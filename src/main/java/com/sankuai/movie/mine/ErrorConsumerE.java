/*
 * Error callback for an RxJava subscription: casts the item to Throwable and passes it to
 * MineFragment.onWishError.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class ErrorConsumerE implements Action1 {
    public final MineFragment fragment;

    public ErrorConsumerE(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onWishError((Throwable) obj);
    }
}
