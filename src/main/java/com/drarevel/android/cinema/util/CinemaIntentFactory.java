/*
 * openMap starts the map intent with the cinema's "lat,lng" as the destination. It also passes the
 * user's position as the origin (empty when the user is not located), the account's city, the
 * cinema name and the cinema id.
 */
package com.drarevel.android.cinema.util;

import android.app.Activity;

import com.drarevel.android.cinema.cinema.MovieCinema;
import com.sankuai.movie.account.manager.AccountManager;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.trade.TradeNavigator;

/**
 * Opens the cinema on the map, from the user's last position when there is one.
 */
public final class CinemaIntentFactory {

    private CinemaIntentFactory() {
    }

    public static void openMap(Activity activity, MovieCinema cinema) {
        MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
        String origin = location.isLocated() ? location.getLatitude() + "," + location.getLongitude() : "";
        // A null name becomes an empty string. Only the ASCII parentheses "(" and ")" are removed.
        String cinemaName = cinema.name != null ? cinema.name.replace("(", "").replace(")", "") : "";
        activity.startActivity(TradeNavigator.mapIntent(cinema.lat + "," + cinema.lng, origin, AccountManager.getInstance().getCity(), cinemaName, cinema.cinemaId));
    }
}
