/*
 * Stateless callback, shared through INSTANCE, that collapses each FilterBarView it receives.
 */
package com.sankuai.movie.trade.cinema;

import com.sankuai.movie.trade.view.FilterBarView;

import rx.functions.Action1;

public final class ViewCloseAction implements Action1<FilterBarView> {
    public static final ViewCloseAction INSTANCE = new ViewCloseAction();

    @Override // rx.functions.Action1
    public final void call(FilterBarView filterBarView) {
        // A null emission throws here.
        filterBarView.collapse();
    }
}
