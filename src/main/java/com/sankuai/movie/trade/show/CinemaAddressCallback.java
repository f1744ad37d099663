/*
 * Once the location check is ready, builds the map link for the given cinema and starts it from
 * the show fragment. The destination is the cinema's lat,lng. The origin is the fragment's current
 * location when one is known, or else empty, which mapIntent treats as no user position.
 */
package com.sankuai.movie.trade.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.sankuai.movie.location.LocationCheck;
import com.sankuai.movie.map.helper.MapInitializer;
import com.sankuai.movie.trade.TradeNavigator;

/**
 * Opens the tapped cinema on the map, from the user's position when there is one.
 */
final class CinemaAddressCallback implements LocationCheck.Callback {
    private final TradeShowFragment fragment;
    private final MovieCinema cinema;

    CinemaAddressCallback(TradeShowFragment fragment, MovieCinema cinema) {
        this.fragment = fragment;
        this.cinema = cinema;
    }

    @Override
    public void onReady() {
        // Example: lat 31.2 and lng 121.5 give "31.2,121.5", which mapIntent splits back into two
        // parts.
        String dest = this.cinema.lat + "," + this.cinema.lng;
        String src = "";
        if (this.fragment.local != null && this.fragment.local.getLocation() != null) {
            src = this.fragment.local.getLocation().getLatitude() + "," + this.fragment.local.getLocation().getLongitude();
        }
        // With no city set, an empty city name is sent.
        String cityName = this.fragment.cityController.getCity() != null ? this.fragment.cityController.getCity().getNm() : "";
        // The map is set up with the fragment's location loader factory before the map screen
        // starts.
        MapInitializer.init(this.fragment.locationLoaderFactory);
        this.fragment.startActivity(TradeNavigator.mapIntent(dest, src, cityName, this.cinema.name, this.cinema.cinemaId));
    }
}
