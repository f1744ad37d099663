/*
 * RxJava Action1 that casts each item to a raw List and hands it to
 * MineFragment.renderSelectedServices; element types are not checked here.
 */
package com.sankuai.movie.mine;

import java.util.List;

import rx.functions.Action1;

public final class ListConsumerC implements Action1 {
    public final MineFragment fragment;

    public ListConsumerC(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.renderSelectedServices((List) obj);
    }
}
