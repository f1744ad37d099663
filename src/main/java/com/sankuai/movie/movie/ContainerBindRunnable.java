package com.sankuai.movie.movie;

import com.sankuai.movie.moviedetail.view.WithTrailerHeaderScrollLayout;

/**
 * Scroll-offset callback that passes each new offset to MovieDetailFragment.applyHeaderAlpha for
 * the held fragment.
 */
public final class ContainerBindRunnable implements WithTrailerHeaderScrollLayout.OffsetCallback {
    public final MovieDetailFragment fragment;

    public ContainerBindRunnable(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(float offset) {
        fragment.applyHeaderAlpha(offset);
    }
}
