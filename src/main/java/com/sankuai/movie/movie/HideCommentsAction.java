/*
 * RxJava action that casts each emitted value to Long and passes it to fadeIcon on the held live
 * comment block.
 */
package com.sankuai.movie.movie;

import rx.functions.Action1;

public final class HideCommentsAction implements Action1 {
    public final MovieDetailLiveCommentBlock block;

    public HideCommentsAction(MovieDetailLiveCommentBlock block) {
        this.block = block;
    }

    @Override
    public final void call(Object tick) {
        block.fadeIcon((Long) tick);
    }
}
