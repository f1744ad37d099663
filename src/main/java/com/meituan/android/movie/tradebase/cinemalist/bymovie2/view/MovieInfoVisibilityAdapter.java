package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieWishHelper;

/**
 * Passes a wish result to the panel given at construction, which refreshes its share strip.
 */
public final class MovieInfoVisibilityAdapter implements MovieWishHelper.WishResultCallback {
    public final MovieInfoPanel owner;

    public MovieInfoVisibilityAdapter(MovieInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean z) {
        owner.refreshShareInfo(z);
    }
}
