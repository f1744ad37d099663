/*
 * RxJava Action1 that casts each emitted item to MineAssetsBean and hands it to
 * MineFragment.onAssetsLoaded.
 */
package com.sankuai.movie.mine;

import com.drarevel.rest.model.mine.MineAssetsBean;

import rx.functions.Action1;

public final class MineAssetsConsumer implements Action1 {
    public final MineFragment fragment;

    public MineAssetsConsumer(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onAssetsLoaded((MineAssetsBean) obj);
    }
}
