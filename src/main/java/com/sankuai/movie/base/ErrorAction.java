/*
 * Error callback for BaseDataFragment.loadData that casts the failure to Throwable and hands it to
 * the fragment's onLoadError.
 */
package com.sankuai.movie.base;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {

    public final BaseDataFragment owner;

    public ErrorAction(BaseDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object object) {
        owner.onLoadError((Throwable) object);
    }
}
