/*
 * RxJava Action1 that casts each emitted item to OrderCard and hands it to
 * MineFragment.onOrderCardLoaded.
 */
package com.sankuai.movie.mine;

import com.drarevel.rest.model.mine.OrderCard;

import rx.functions.Action1;

public final class OrderCardConsumer implements Action1 {
    public final MineFragment fragment;

    public OrderCardConsumer(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onOrderCardLoaded((OrderCard) obj);
    }
}
