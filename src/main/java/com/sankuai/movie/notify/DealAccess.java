/*
 * Supplies the deal notices' data: the chosen city's id, and a network call for that city's new
 * deals. getDeals builds a retrofit Api through the app's net service. It then maps the server's
 * map of cinema id to deals into a list of (cinema id, deals) pairs wrapped in a MovieCall.
 */
package com.sankuai.movie.notify;

import android.util.Pair;

import com.drarevel.android.common.model.City;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.cinema.bean.Deal;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.net.MovieCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The city that deal notices are for, and the request for that city's new deals, grouped by the
 * id of the cinema that sells them.
 */
public class DealAccess {

    /**
     * The current city's id, or null while no city is chosen.
     */
    public String getCityId() {
        City city = CityController.getInstance(MovieApplication.getInstance()).getCity();
        return city == null ? null : String.valueOf(city.getId());
    }

    public MovieCall<List<Pair<Long, List<Deal>>>> getDeals(String cityId, boolean refresh) {
        // refresh picks the force_network mode and otherwise prefer_network; NetCacheTime.ZERO is
        // passed in both cases.
        Api api = ServiceLoaderFacade.load(MovieApplication.getInstance(), INetService.class).create(Api.class, refresh ? "force_network" : "prefer_network", NetCacheTime.ZERO);
        return new MovieCall<>(api.getDeals(cityId).map(DealAccess::toPairs));
    }

    /**
     * Keeps the map's iteration order, and a null body gives an empty list rather than null, so
     * callers can iterate without a check; for example {12: [a, b]} becomes [(12, [a, b])].
     */
    private static List<Pair<Long, List<Deal>>> toPairs(Map<Long, List<Deal>> dealsByCinema) {
        List<Pair<Long, List<Deal>>> pairs = new ArrayList<>();
        if (dealsByCinema != null) {
            for (Map.Entry<Long, List<Deal>> entry : dealsByCinema.entrySet()) {
                pairs.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }
        return pairs;
    }

    interface Api {
        @GET("deal/cinema/new.json")
        Observable<Map<Long, List<Deal>>> getDeals(@Query("ci") String cityId);
    }
}
