/*
 * Receives each value from the Observable that the coordinator layout's subscribe attaches it to,
 * and hands it to forwardRefreshing. Any item that is not a Boolean throws ClassCastException.
 */
package com.sankuai.movie.trade.compat;

import rx.functions.Action1;

public final class CoordinatorRefreshingAction implements Action1 {
    public final MoviePullToRefreshCoordinatorLayout layout;

    public CoordinatorRefreshingAction(MoviePullToRefreshCoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void call(Object obj) {
        MoviePullToRefreshCoordinatorLayout.forwardRefreshing(this.layout, (Boolean) obj);
    }
}
