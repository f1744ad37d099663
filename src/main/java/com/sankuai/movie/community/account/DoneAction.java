/*
 * The completion callback for the upload in fetchLevelInfo; each call forwards to
 * DailyPromptHelper.triggerRefresh.
 */
package com.sankuai.movie.community.account;

import rx.functions.Action0;

public final class DoneAction implements Action0 {
    @Override
    public final void call() {
        DailyPromptHelper.triggerRefresh();
    }

    public static final DoneAction INSTANCE = new DoneAction();
}
