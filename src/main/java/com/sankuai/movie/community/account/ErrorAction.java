/*
 * The error callback for the upload subscription; each throwable is passed to
 * DailyPromptHelper.onError.
 */
package com.sankuai.movie.community.account;

import rx.functions.Action1;

public final class ErrorAction implements Action1<Throwable> {
    @Override
    public final void call(Throwable throwable) {
        DailyPromptHelper.onError(throwable);
    }

    public static final ErrorAction INSTANCE = new ErrorAction();
}
