/*
 * Stateless Func1 used with onErrorReturn in the first-page load. It turns any Throwable into a
 * null page.
 */
package com.sankuai.movie.community;

import rx.functions.Func1;

public final class ErrorToPageFunc implements Func1 {
    public static final ErrorToPageFunc INSTANCE = new ErrorToPageFunc();

    @Override
    public final Object call(Object obj) {
        return NewsCommentFragment.dispatchNewsDetailError((Throwable) obj);
    }
}
