/*
 * Stateless RxJava error callback shared through its static instance; it passes each Throwable to
 * the block's static logError.
 */
package com.sankuai.movie.community.ugchybrid;

import rx.functions.Action1;

public final class NewsUgcLoadErrorAction implements Action1 {
    public static final NewsUgcLoadErrorAction INSTANCE = new NewsUgcLoadErrorAction();

    @Override
    public final void call(Object obj) {
        NewsUgcRelativeBlock.logError((Throwable) obj);
    }
}
