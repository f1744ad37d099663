/*
 * Error callback that casts the received object to Throwable and passes it to
 * MainAdvertLoader.handleError.
 */
package com.sankuai.movie.main.controller;

import rx.functions.Action1;

public final class LoadErrorAction implements Action1 {

    private final MainAdvertLoader owner;

    public LoadErrorAction(MainAdvertLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object throwable) {
        owner.handleError((Throwable) throwable);
    }
}
