/*
 * A shared, stateless Rx callback that casts its argument to Throwable and prints its stack trace.
 */
package com.sankuai.movie.home;

import rx.functions.Action1;

public final class StackTracePrinter implements Action1 {
    public static final StackTracePrinter instance = new StackTracePrinter();

    @Override
    public final void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
