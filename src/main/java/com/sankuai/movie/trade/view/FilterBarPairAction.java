/*
 * Rx action used while FilterBarView is built: each emitted container/text pair is cast and passed
 * to that view's bindClick.
 */
package com.sankuai.movie.trade.view;

import android.util.Pair;

import rx.functions.Action1;

public final class FilterBarPairAction implements Action1 {
    public final FilterBarView owner;
    public FilterBarPairAction(FilterBarView owner) {
        this.owner = owner;
    }
    @Override
    public final void call(Object pair) {
        FilterBarView.dispatchBindClick(owner, (Pair)pair);
    }
}
