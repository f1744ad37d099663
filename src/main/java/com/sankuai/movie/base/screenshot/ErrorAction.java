/*
 * Rx error handler that hands any error to ScreenshotObserver.handleError, which prints its stack
 * trace.
 */
package com.sankuai.movie.base.screenshot;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public static final ErrorAction INSTANCE = new ErrorAction();

    @Override
    public final void call(Object obj) {
        ScreenshotObserver.handleError((Throwable) obj);
    }
}
