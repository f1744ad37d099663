/*
 * RxJava action that passes each emitted value, cast to Long, to scrollTick on the held live
 * comment block.
 */
package com.sankuai.movie.movie;

import rx.functions.Action1;

public final class ScrollTickLatestAction implements Action1 {
    public final MovieDetailLiveCommentBlock block;

    public ScrollTickLatestAction(MovieDetailLiveCommentBlock block) {
        this.block = block;
    }

    @Override
    public final void call(Object tick) {
        block.scrollTick((Long) tick);
    }
}
