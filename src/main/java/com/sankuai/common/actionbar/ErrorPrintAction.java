/*
 * Stateless RxJava error callback, shared through INSTANCE, that prints each Throwable's stack
 * trace.
 */
package com.sankuai.common.actionbar;

import rx.functions.Action1;

public final class ErrorPrintAction implements Action1<Throwable> {
    public static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    @Override
    public final void call(Throwable error) {
        error.printStackTrace();
    }
}
