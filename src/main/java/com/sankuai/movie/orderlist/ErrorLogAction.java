/*
 * Shared stateless error handler that casts each error to Throwable and passes it to
 * ListFooterController.onError.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class ErrorLogAction implements Action1 {
    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    @Override
    public final void call(Object obj) {
        ListFooterController.onError((Throwable) obj);
    }
}
