/*
 * RxJava Action1 that casts each emitted item to ListActor and hands it to bindActorList on the
 * movie header block. An item of any other type makes the cast throw.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.rest.model.ListActor;

import rx.functions.Action1;

public final class MovieHeaderActorAction implements Action1 {
    public final MovieHeaderBlock headerBlock;

    public MovieHeaderActorAction(MovieHeaderBlock movieHeaderBlock) {
        this.headerBlock = movieHeaderBlock;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.headerBlock.bindActorList((ListActor) obj);
    }
}
