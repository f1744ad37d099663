/*
 * Adapts the fragment to RelatedVideoListener for its child category list: each onPlayNext call
 * passes its four arguments, unchanged and in order, to the fragment's notifyCategory.
 */
package com.sankuai.movie.pgcandtrailer;

import com.sankuai.movie.pgcandtrailer.category.RelatedVideoListener;

public final class PgcCategoryForwarder implements RelatedVideoListener {
    public final PgcBriefFragment fragment;

    public PgcCategoryForwarder(PgcBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlayNext(long videoId, long movieId, int moduleId, boolean inPlay) {
        PgcBriefFragment.forwardCategory(this.fragment, videoId, movieId, moduleId, inPlay);
    }
}
