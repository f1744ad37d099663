/*
 * RxJava Action1 that casts each emitted item to MineWishReservationModel and hands it to
 * MineFragment.onWishLoaded; any other type throws ClassCastException.
 */
package com.sankuai.movie.mine;

import com.drarevel.rest.model.mine.MineWishReservationModel;

import rx.functions.Action1;

public final class WishReservationConsumer implements Action1 {
    public final MineFragment fragment;

    public WishReservationConsumer(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onWishLoaded((MineWishReservationModel) obj);
    }
}
