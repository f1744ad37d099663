/*
 * doOnError hook for the endorsement load: it runs before the subscriber's error callback and
 * makes the presenter hide its snackbar and finish.
 */
package com.meituan.android.movie.tradebase.endorse;

import rx.functions.Action1;

public final class ErrorAction implements Action1<Throwable> {
    public final EndorsePresenter presenter;

    public ErrorAction(EndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable arg) {
        EndorsePresenter.handleLoadError(presenter, arg);
    }
}
