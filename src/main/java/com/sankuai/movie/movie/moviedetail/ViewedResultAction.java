/*
 * Rx callback that forwards each result of the viewed request to the score activity, along with
 * the id fixed at construction.
 */
package com.sankuai.movie.movie.moviedetail;

import com.drarevel.rest.model.moviedetail.ViewedSuccessBean;

import rx.functions.Action1;

/**
 * Hands the answer of marking a movie as viewed to MovieDetailScoreActivity.onViewedResult.
 */
public final class ViewedResultAction implements Action1<ViewedSuccessBean> {
    public final MovieDetailScoreActivity activity;
    /**
     * Passed unchanged with every result the handler receives.
     */
    public final long id;

    public ViewedResultAction(MovieDetailScoreActivity activity, long id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void call(ViewedSuccessBean viewedSuccessBean) {
        this.activity.onViewedResult(this.id, viewedSuccessBean);
    }
}
