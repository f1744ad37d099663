package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import com.drarevel.android.common.view.PositionCallback;

/**
 * Forwards the centred position of the show strip to the adapter.
 */
public final class ScrollPageListener implements PositionCallback {
    public final MovieCinemaShowAdapter host;

    public ScrollPageListener(MovieCinemaShowAdapter host) {
        this.host = host;
    }

    @Override // com.drarevel.android.common.view.PositionCallback
    public final void scrollToCenter(int i) {
        // The static applyCellShowPosition call receives the host adapter and the new centre
        // index.
        MovieCinemaListAdapter.applyCellShowPosition(this.host, i);
    }

    @Override // com.drarevel.android.common.view.PositionCallback
    public final boolean canSelect(int i) {
        // Every position can be selected.
        return true;
    }
}
