/*
 * Declares a provider that cinema code uses to reach other screens. The methods with no arguments
 * return route or parameter-key strings. The other methods return a ready Intent built from ids, a
 * url or a MovieCinema. jumpToMap and login act directly on a given Activity, and login reports
 * its outcome through a LoginCallback.
 */
package com.drarevel.android.cinema.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.login.LoginCallback;
import com.drarevel.android.serviceloader.IProvider;

public interface CinemaIRouterConfig extends IProvider {
    int TYPE_SEAT = 0;
    int TYPE_DEAL = 1;

    String movieMain();

    String hotList();

    String fansMeeting();

    String selectSeat();

    String webPageUrlParamKey();

    Intent webPageIntent(String url);

    String poiCinema();

    String movieCinemaList();

    String moreMerchantList();

    // 预告片
    Intent trailerIntent(long movieId, long videoId);

    Intent dealList(Context context, long cinemaId);

    void jumpToMap(Activity context, MovieCinema cinema);

    Intent movieWishShare(long movieId);

    void login(Activity activity, LoginCallback callback);

    Intent movieReview(long movieId);

    Intent cinemaDetailIntent(MovieCinema cinemaInfo);

    Intent onlineMovieDetail(long movieId);

    Intent movieDetailIntent(long movieId, String movieName);
}
