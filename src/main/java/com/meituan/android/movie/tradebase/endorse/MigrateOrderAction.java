/*
 * Takes each seat order emitted by the dialog's agree clicks; the presenter then dismisses the
 * dialog, opens the cinema date screen with migration data and finishes.
 */
package com.meituan.android.movie.tradebase.endorse;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

public final class MigrateOrderAction implements Action1<MovieSeatOrder> {
    public final EndorsePresenter presenter;

    public MigrateOrderAction(EndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(MovieSeatOrder arg) {
        EndorsePresenter.handleMigrateOrder(presenter, arg);
    }
}
