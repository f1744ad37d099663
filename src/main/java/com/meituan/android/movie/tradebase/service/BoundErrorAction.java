/*
 * Error action: each Throwable reaching call goes to MovieService.handleError, with params passed
 * as both params and value.
 */
package com.meituan.android.movie.tradebase.service;

import rx.functions.Action1;

public final class BoundErrorAction implements Action1 {
    public final Object params;

    public BoundErrorAction(Object params) {
        this.params = params;
    }

    @Override
    public final void call(Object obj) {
        MovieService.handleError(this.params, this.params, (Throwable) obj);
    }
}
