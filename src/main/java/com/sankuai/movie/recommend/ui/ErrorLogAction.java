/*
 * Rx action that casts its argument to Throwable and prints the stack trace; INSTANCE is shared.
 */
package com.sankuai.movie.recommend.ui;

import rx.functions.Action1;

public final class ErrorLogAction implements Action1 {

    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    @Override
    public final void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
