/*
 * Stateless RxJava callback that prints the received Throwable's stack trace; it provides one
 * shared INSTANCE.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class StackTraceAction implements Action1 {
    public static final StackTraceAction INSTANCE = new StackTraceAction();

    @Override
    public final void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
