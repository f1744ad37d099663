/*
 * Takes the loaded ranking list as an RxJava Action1 and hands it to
 * HotRankViewHolder.assignRankings, which stores it and redraws the cards.
 */
package com.sankuai.movie.movie.search.hotrank;

import java.util.List;

import rx.functions.Action1;

public final class HotRankConsumer implements Action1 {

    public final HotRankViewHolder holder;

    public HotRankConsumer(final HotRankViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Object o) {
        final List rankings = (List) o;

        HotRankViewHolder.assignRankings(this.holder, rankings);
    }

}
