/*
 * Two-argument Rx action that casts both values to Integer and forwards them, in the same order,
 * to the presenter's feature cell click tracking.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action2;

public final class IntPairAction implements Action2 {
    public final CinemaShowPresenter2 presenter;

    public IntPairAction(CinemaShowPresenter2 cinemashowpresenter2) {
        this.presenter = cinemashowpresenter2;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        this.presenter.trackFeatureCellClick((Integer) obj, (Integer) obj2);
    }
}
