/*
 * RxJava Action1 that casts each item to Void, which has no instances, so the item is normally
 * null, and calls MineFragment.hideCouponRedDot.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class VoidConsumer implements Action1 {
    public final MineFragment fragment;

    public VoidConsumer(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.hideCouponRedDot((Void) obj);
    }
}
