/*
 * Rx callback that casts each received item to Throwable and hands it to the held fragment's
 * showLoadError.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class LoadErrorAction implements Action1 {

    public final SeatSelectFragment fragment;

    public LoadErrorAction(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.showLoadError((Throwable) obj);
    }
}
