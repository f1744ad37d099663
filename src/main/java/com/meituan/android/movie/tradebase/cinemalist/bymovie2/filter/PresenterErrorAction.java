package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;

/**
 * OrientationHandler that hands the event code (3 for a group, 4 for a child) and both items to
 * the district list of the held view.
 */
public final class PresenterErrorAction implements ScreenOrientationHelper.OrientationHandler {
    public final MovieCinemaFilterDistrictSubwayView view;

    public PresenterErrorAction(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView) {
        this.view = movieCinemaFilterDistrictSubwayView;
    }

    @Override
    public final void onSelectionChanged(int i, MovieCinemaFilterAreaInfo.SubItemVO subItemVO, MovieCinemaFilterAreaInfo.SubItemVO subItemVO2) {
        MovieCinemaFilterDistrictSubwayView.relayDistrictWrap(this.view, i, subItemVO, subItemVO2);
    }
}
