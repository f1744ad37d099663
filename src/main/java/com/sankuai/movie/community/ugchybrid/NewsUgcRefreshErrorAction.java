/*
 * Shared stateless error callback that casts each emitted error to Throwable and passes it to the
 * block's static reportError.
 */
package com.sankuai.movie.community.ugchybrid;

import rx.functions.Action1;

public final class NewsUgcRefreshErrorAction implements Action1 {
    public static final NewsUgcRefreshErrorAction INSTANCE = new NewsUgcRefreshErrorAction();

    @Override
    public final void call(Object obj) {
        NewsUgcRelativeBlock.reportError((Throwable) obj);
    }
}
