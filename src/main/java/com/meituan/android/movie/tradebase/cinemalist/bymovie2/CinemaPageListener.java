/*
 * PositionCallback that forwards each scrollToCenter index to the by-movie presenter's
 * setAdapterStatus, and answers canSelect with true for every position, so no position is ever
 * refused.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.drarevel.android.common.view.PositionCallback;

public final class CinemaPageListener implements PositionCallback {
    public final MovieCinemaListByMoviePresenter presenter;

    public CinemaPageListener(MovieCinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void scrollToCenter(int index) {
        presenter.setAdapterStatus(index);
    }

    @Override
    public final boolean canSelect(int position) {
        return true;
    }
}
