/*
 * Error callback for the cinema point request. Each Throwable goes to handleNotifyError, which
 * logs it unless its response failure code is the one excluded there.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class ShowErrorAction implements Action1 {
    public final CinemaShowPresenter presenter;

    public ShowErrorAction(CinemaShowPresenter cinemaShowPresenter) {
        this.presenter = cinemaShowPresenter;
    }

    @Override
    public final void call(Object obj) {
        CinemaShowPresenter.dispatchHandleNotifyError(this.presenter, (Throwable) obj);
    }
}
