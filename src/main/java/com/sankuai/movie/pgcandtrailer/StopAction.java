package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action0;

/**
 * Stateless, so one shared instance serves every subscription. It delegates to
 * ReportCommentCallback.stop.
 */
public final class StopAction implements Action0 {
    public static final StopAction instance = new StopAction();

    @Override
    public final void call() {
        ReportCommentCallback.stop();
    }
}
