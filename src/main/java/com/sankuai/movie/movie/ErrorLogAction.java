/*
 * Forwards any Throwable from an Rx stream to MovieDetailActivity.handleAdError through one shared
 * stateless instance.
 */
package com.sankuai.movie.movie;

import rx.functions.Action1;

public final class ErrorLogAction implements Action1<Throwable> {
    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    @Override
    public void call(Throwable throwable) {
        MovieDetailActivity.handleAdError(throwable);
    }
}
