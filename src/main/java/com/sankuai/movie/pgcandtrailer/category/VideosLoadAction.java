/*
 * Rx Action1 that onCreate subscribes to the view model's data; each FeedVideos it receives goes
 * to the fragment's handleVideos, which fills the adapter.
 */
package com.sankuai.movie.pgcandtrailer.category;

import com.sankuai.movie.pgcandtrailer.model.FeedVideos;

import rx.functions.Action1;

public final class VideosLoadAction implements Action1 {
    public final CategoryVideosFragment fragment;

    public VideosLoadAction(CategoryVideosFragment categoryVideosFragment) {
        this.fragment = categoryVideosFragment;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        CategoryVideosFragment.handleVideosFor(this.fragment, (FeedVideos) obj);
    }
}
