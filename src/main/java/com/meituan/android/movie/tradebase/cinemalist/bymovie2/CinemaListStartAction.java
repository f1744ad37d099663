/*
 * Popup tip dismiss listener whose onDismiss runs the by-movie presenter's trackRoadShowClick, so
 * closing the tip triggers that presenter step.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

public final class CinemaListStartAction implements PopupTipManager.PopupTip.DismissListener {
    public final MovieCinemaListByMoviePresenter presenter;

    public CinemaListStartAction(MovieCinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDismiss() {
        presenter.trackRoadShowClick();
    }
}
