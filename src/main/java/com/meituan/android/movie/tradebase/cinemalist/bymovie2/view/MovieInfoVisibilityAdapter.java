package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieWishHelper;

/**
 * Forwards a wish result to MovieInfoPanel.onWishResult, together with the panel given at
 * construction.
 */
public final class MovieInfoVisibilityAdapter implements MovieWishHelper.WishResultCallback {
    public final MovieInfoPanel owner;

    public MovieInfoVisibilityAdapter(MovieInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean z) {
        MovieInfoPanel.onWishResult(owner, z);
    }
}
