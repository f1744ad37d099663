package com.sankuai.movie.rx;

import rx.plugins.RxJavaPlugins;

/**
 * Error action of a subscription whose failure needs no handling of its own: the error goes to
 * the app's registered RxJava error handler.
 */
public final class RxErrorHandler {

    private RxErrorHandler() {
    }

    public static void handle(Throwable throwable) {
        RxJavaPlugins.getInstance().getErrorHandler().handleError(throwable);
    }
}
