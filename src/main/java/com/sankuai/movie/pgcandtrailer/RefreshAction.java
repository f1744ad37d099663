package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action0;

/**
 * Stateless, so one shared instance serves every subscription. It delegates to
 * ReportCommentCallback.refresh.
 */
public final class RefreshAction implements Action0 {
    public static final RefreshAction instance = new RefreshAction();

    @Override
    public final void call() {
        ReportCommentCallback.refresh();
    }
}
