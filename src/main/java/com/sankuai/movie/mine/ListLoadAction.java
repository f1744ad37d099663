/*
 * RxJava callback that casts its argument to a raw List and hands it to MineFragment.showTopAd;
 * element types are not checked here.
 */
package com.sankuai.movie.mine;

import java.util.List;

import rx.functions.Action1;

public final class ListLoadAction implements Action1 {
    public final MineFragment presenter;

    public ListLoadAction(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showTopAd((List) obj);
    }
}
