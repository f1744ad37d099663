package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.model.CinemaShowingTable;
import com.meituan.movie.model.datarequest.cinema.bean.ShowDays;
import com.meituan.movie.model.rxrequest.service.MMCSService;

import java.util.List;

import rx.Observable;

/**
 * Requests of a movie's cinema list: the days it shows on and each cinema's shows of a day.
 * The flag that callers pass is the request's needAuthorization header.
 */
public class CinemaRequestFactory {
    public INetService netService;

    public CinemaRequestFactory(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    private MMCSService mmcs() {
        return this.netService.create(MMCSService.class, "force_network", NetCacheTime.ZERO);
    }

    public Observable<ShowDays> getShowDays(long movieId, long cityId, boolean needAuthorization) {
        return mmcs().getMovieCinemaListShowDays(movieId, cityId, needAuthorization);
    }

    public Observable<List<CinemaShowingTable>> getShowingTables(long movieId, String cinemaIds, String date,
                                                                 boolean needAuthorization) {
        return mmcs().getMovieMessage(movieId, cinemaIds, date, needAuthorization);
    }
}
