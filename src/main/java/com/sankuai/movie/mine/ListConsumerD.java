/*
 * RxJava Action1 that casts each item to a raw List and hands it to MineFragment.renderServices,
 * leaving elements unchecked.
 */
package com.sankuai.movie.mine;

import java.util.List;

import rx.functions.Action1;

public final class ListConsumerD implements Action1 {
    public final MineFragment fragment;

    public ListConsumerD(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.renderServices((List) obj);
    }
}
