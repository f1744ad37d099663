/*
 * RxJava action that passes each emitted value, cast to Long, to scrollStep on the held live
 * comment block.
 */
package com.sankuai.movie.movie;

import rx.functions.Action1;

public final class ScrollTickAction implements Action1 {
    public final MovieDetailLiveCommentBlock block;

    public ScrollTickAction(MovieDetailLiveCommentBlock block) {
        this.block = block;
    }

    @Override
    public final void call(Object tick) {
        block.scrollStep((Long) tick);
    }
}
