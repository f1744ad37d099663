/*
 * Stateless shared Action0 whose call only runs the static UserActionTypeFragment.refresh.
 */
package com.sankuai.movie.mine.mine;

import rx.functions.Action0;

public final class RefreshAction implements Action0 {
    public static final RefreshAction INSTANCE = new RefreshAction();

    @Override
    public final void call() {
        UserActionTypeFragment.refresh();
    }
}
