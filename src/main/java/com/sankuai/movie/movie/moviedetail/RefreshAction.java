/*
 * No-argument Rx callback that calls refresh on the held ReplyListFragment each time it runs.
 */
package com.sankuai.movie.movie.moviedetail;

import rx.functions.Action0;

public final class RefreshAction implements Action0 {
    public final ReplyListFragment fragment;

    public RefreshAction(final ReplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        this.fragment.refresh();
    }
}
