/*
 * No-argument Rx callback whose only effect is to call showSpamToast on the held
 * MovieCommentReplyFragment.
 */
package com.sankuai.movie.movie.moviedetail;

import rx.functions.Action0;

public final class MovieRefreshAction implements Action0 {
    public final MovieCommentReplyFragment presenter;

    public MovieRefreshAction(final MovieCommentReplyFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        this.presenter.showSpamToast();
    }
}
