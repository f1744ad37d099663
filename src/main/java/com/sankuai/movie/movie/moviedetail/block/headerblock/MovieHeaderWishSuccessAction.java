package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.android.common.model.MovieMainWishOrUserIconModel;
import com.drarevel.rest.responsekey.SuccessBean;

import rx.functions.Action1;

/**
 * The model is captured when created; every SuccessBean received later is dispatched together with
 * that same model.
 */
public final class MovieHeaderWishSuccessAction implements Action1 {
    public final MovieMainWishOrUserIconModel model;
    public final MovieHeaderBlock$20 owner;

    public MovieHeaderWishSuccessAction(MovieHeaderBlock$20 owner, MovieMainWishOrUserIconModel movieMainWishOrUserIconModel) {
        this.owner = owner;
        this.model = movieMainWishOrUserIconModel;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        MovieHeaderBlock$20.dispatchWishLookSuccess(this.owner, this.model, (SuccessBean) obj);
    }
}
