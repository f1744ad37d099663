/*
 * Rx completion hook for the endorsement load: once the zipped request completes, it hides the
 * presenter's wait snackbar.
 */
package com.meituan.android.movie.tradebase.endorse;

import rx.functions.Action0;

public final class CompletedAction implements Action0 {
    public final EndorsePresenter presenter;

    public CompletedAction(EndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.dismissSnackbar();
    }
}
