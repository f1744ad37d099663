package com.sankuai.movie.luacher.sdks;

import rx.functions.Action1;

public final class ErrorPrintAction implements Action1 {
    public static final ErrorPrintAction instance = new ErrorPrintAction();

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
