/*
 * Subscriber error callback for the endorsement load: it makes the presenter show a network error
 * message, log the throwable and finish.
 */
package com.meituan.android.movie.tradebase.endorse;

import rx.functions.Action1;

public final class FailureAction implements Action1<Throwable> {
    public final EndorsePresenter presenter;

    public FailureAction(EndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable arg) {
        EndorsePresenter.handleError(presenter, arg);
    }
}
