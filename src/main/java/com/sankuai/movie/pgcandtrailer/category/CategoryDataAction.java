/*
 * Rx callback that the category fragment subscribes to its view model's data; each emitted value
 * is cast to FeedVideosCategory and handed back to that fragment for tab binding.
 */
package com.sankuai.movie.pgcandtrailer.category;

import com.sankuai.movie.pgcandtrailer.model.FeedVideosCategory;

import rx.functions.Action1;

class CategoryDataAction implements Action1 {

    private final PgcTrailerCategoryFragment owner;

    public CategoryDataAction(PgcTrailerCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object feedVideos) {
        PgcTrailerCategoryFragment.bindCategoriesFor(owner, (FeedVideosCategory) feedVideos);
    }
}
