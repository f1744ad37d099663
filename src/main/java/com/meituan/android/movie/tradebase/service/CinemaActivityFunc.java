/*
 * Turns each id string it receives into the result of MovieCinemaService.drawPromoRequest, using
 * the activity info and cinema API captured at construction.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.PreInfo;

import rx.functions.Func1;

public final class CinemaActivityFunc implements Func1
{
    public final PreInfo.MtActivityInfo activityInfo;
    public final MovieCinemaService.MovieCinemaApi cinemaApi;

    public CinemaActivityFunc(PreInfo.MtActivityInfo activityInfo, MovieCinemaService.MovieCinemaApi cinemaApi)
    {
        this.activityInfo = activityInfo;
        this.cinemaApi = cinemaApi;
    }

    @Override
    public Object call(Object recId)
    {
        // A non-String item throws ClassCastException here, while a null item passes the cast
        // unchanged.
        return MovieCinemaService.drawPromoRequest(activityInfo, cinemaApi, (String) recId);
    }
}
