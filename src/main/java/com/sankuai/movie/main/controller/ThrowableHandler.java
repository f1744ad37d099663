/*
 * Error handler for the floor load subscription. It casts the value to Throwable and passes it to
 * the presenter's onError, which emits null and completes.
 */
package com.sankuai.movie.main.controller;

import rx.functions.Action1;

public final class ThrowableHandler implements Action1 {
    public final TabFloorPresenter presenter;

    public ThrowableHandler(TabFloorPresenter tabFloorPresenter) {
        this.presenter = tabFloorPresenter;
    }

    @Override
    public final void call(Object obj) {
        TabFloorPresenter.dispatchError(this.presenter, (Throwable) obj);
    }
}
