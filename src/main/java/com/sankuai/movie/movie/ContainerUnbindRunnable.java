package com.sankuai.movie.movie;

import com.sankuai.movie.moviedetail.view.WithTrailerHeaderScrollLayout;

/**
 * Scroll-offset callback that passes each new offset to MovieDetailFragment.onTrailerProgress
 * for the held fragment.
 */
public final class ContainerUnbindRunnable implements WithTrailerHeaderScrollLayout.OffsetCallback {
    public final MovieDetailFragment fragment;

    public ContainerUnbindRunnable(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(float offset) {
        fragment.onTrailerProgress(offset);
    }
}
