/*
 * Action1 that casts each emitted item to SuccessBean. It passes that bean to the static
 * WishLookStatusListener.dispatchWishLookSuccess, along with the owner and
 * MovieMainWishOrUserIconModel captured at construction.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.android.common.model.MovieMainWishOrUserIconModel;
import com.drarevel.rest.responsekey.SuccessBean;

import rx.functions.Action1;

public final class MovieHeaderWishSuccessAction implements Action1 {
    public final MovieMainWishOrUserIconModel model;
    public final WishLookStatusListener owner;

    /**
     * The owner and model are fixed per instance, so every success is reported against the model
     * chosen when this action was created.
     */
    public MovieHeaderWishSuccessAction(WishLookStatusListener owner, MovieMainWishOrUserIconModel movieMainWishOrUserIconModel) {
        this.owner = owner;
        this.model = movieMainWishOrUserIconModel;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        WishLookStatusListener.dispatchWishLookSuccess(this.owner, this.model, (SuccessBean) obj);
    }
}
