/*
 * doOnSubscribe hook that makes the presenter show its wait snackbar as soon as the endorsement
 * request is subscribed.
 */
package com.meituan.android.movie.tradebase.endorse;

import rx.functions.Action0;

public final class ShowWaitAction implements Action0 {
    public final EndorsePresenter presenter;

    public ShowWaitAction(EndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        EndorsePresenter.handleWait(presenter);
    }
}
