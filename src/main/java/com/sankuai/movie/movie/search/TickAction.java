/*
 * Passes each interval tick of one SearchTimer to that timer's listeners through
 * SearchTimer.dispatchTick; startTimer creates one on each start.
 */
package com.sankuai.movie.movie.search;

import rx.functions.Action1;

public final class TickAction implements Action1 {
    public final SearchTimer owner;

    public TickAction(SearchTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object o) {
        Long t = (Long) o;
        SearchTimer.dispatchTick(owner, t);
    }

}
