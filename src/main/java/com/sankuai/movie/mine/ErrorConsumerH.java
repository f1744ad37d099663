/*
 * Error callback for an RxJava subscription: casts the item to Throwable and passes it to
 * MineFragment.onCouponError.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class ErrorConsumerH implements Action1 {
    public final MineFragment fragment;

    public ErrorConsumerH(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onCouponError((Throwable) obj);
    }
}
