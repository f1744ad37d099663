package com.sankuai.movie.trade;

import android.location.Location;

import com.google.gson.Gson;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.drarevel.location.provider.LocationProvider;
import com.drarevel.rest.service.MovieOrderCenterService;
import com.meituan.android.movie.tradebase.net.TradeNetApi;
import com.meituan.android.movie.tradebase.indep.emember.payresult.MovieEmemberCardService;
import com.meituan.android.movie.tradebase.model.MovieLocationBrief;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.service.MovieSeatService;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.copywriter.service.MovieCopyWriterService;
import com.sankuai.movie.trade.config.MovieActionManager;

public class MovieServiceModule extends AbstractModule {
    /**
     * Set by the Robust runtime when a patch is loaded. While it is null, every method here runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void configure() {
    }

    @Provides
    MovieCinemaService movieCinemaService(TradeNetApi tradeNetApi, LocationProvider locationProvider) {
        // If PatchProxy reports a patch for this method, the patched result is returned and the
        // body below is skipped. The argument and class arrays must match the method's parameters.
        if (PatchProxy.isSupport(new Object[]{tradeNetApi, locationProvider}, this, changeQuickRedirect, false, 27669, new Class[]{TradeNetApi.class, LocationProvider.class}, MovieCinemaService.class)) {
            return (MovieCinemaService) PatchProxy.accessDispatch(new Object[]{tradeNetApi, locationProvider}, this, changeQuickRedirect, false, 27669, new Class[]{TradeNetApi.class, LocationProvider.class}, MovieCinemaService.class);
        }
        // Not a singleton, so each injection builds a new service. With no provider, the service
        // gets a null supplier. Otherwise, the lambda reads the location each time the service
        // invokes it, so it reflects the current location rather than the one at injection time.
        return locationProvider == null ? new MovieCinemaService(tradeNetApi, null) : new MovieCinemaService(tradeNetApi, () -> locationBrief(locationProvider));
    }

    @Provides
    @Singleton
    MovieDealService movieDealService(TradeNetApi tradeNetApi) {
        if (PatchProxy.isSupport(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27670, new Class[]{TradeNetApi.class}, MovieDealService.class)) {
            return (MovieDealService) PatchProxy.accessDispatch(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27670, new Class[]{TradeNetApi.class}, MovieDealService.class);
        }
        return new MovieDealService(tradeNetApi);
    }

    @Provides
    @Singleton
    MovieService movieService(TradeNetApi tradeNetApi) {
        if (PatchProxy.isSupport(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27671, new Class[]{TradeNetApi.class}, MovieService.class)) {
            return (MovieService) PatchProxy.accessDispatch(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27671, new Class[]{TradeNetApi.class}, MovieService.class);
        }
        return new MovieService(tradeNetApi);
    }

    @Provides
    @Singleton
    MovieEmemberCardService movieEmemberCardService(TradeNetApi tradeNetApi) {
        if (PatchProxy.isSupport(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27672, new Class[]{TradeNetApi.class}, MovieEmemberCardService.class)) {
            return (MovieEmemberCardService) PatchProxy.accessDispatch(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27672, new Class[]{TradeNetApi.class}, MovieEmemberCardService.class);
        }
        return new MovieEmemberCardService(tradeNetApi);
    }

    @Provides
    @Singleton
    MovieActionManager.MovieConfigService configService(TradeNetApi tradeNetApi) {
        if (PatchProxy.isSupport(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27673, new Class[]{TradeNetApi.class}, MovieActionManager.MovieConfigService.class)) {
            return (MovieActionManager.MovieConfigService) PatchProxy.accessDispatch(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27673, new Class[]{TradeNetApi.class}, MovieActionManager.MovieConfigService.class);
        }
        return new MovieActionManager.MovieConfigService(tradeNetApi);
    }

    @Provides
    @Singleton
    MovieCopyWriterService copyWriterService(TradeNetApi tradeNetApi) {
        if (PatchProxy.isSupport(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27674, new Class[]{TradeNetApi.class}, MovieCopyWriterService.class)) {
            return (MovieCopyWriterService) PatchProxy.accessDispatch(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27674, new Class[]{TradeNetApi.class}, MovieCopyWriterService.class);
        }
        return new MovieCopyWriterService(tradeNetApi);
    }

    @Provides
    @Singleton
    MoviePayOrderService moviePayOrderService(TradeNetApi tradeNetApi, @Named(value = "trade") Gson gson) {
        if (PatchProxy.isSupport(new Object[]{tradeNetApi, gson}, this, changeQuickRedirect, false, 27675, new Class[]{TradeNetApi.class, Gson.class}, MoviePayOrderService.class)) {
            return (MoviePayOrderService) PatchProxy.accessDispatch(new Object[]{tradeNetApi, gson}, this, changeQuickRedirect, false, 27675, new Class[]{TradeNetApi.class, Gson.class}, MoviePayOrderService.class);
        }
        return new MoviePayOrderService(tradeNetApi, gson);
    }

    @Provides
    @Singleton
    MovieSeatService movieSeatService(TradeNetApi tradeNetApi) {
        if (PatchProxy.isSupport(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27676, new Class[]{TradeNetApi.class}, MovieSeatService.class)) {
            return (MovieSeatService) PatchProxy.accessDispatch(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27676, new Class[]{TradeNetApi.class}, MovieSeatService.class);
        }
        return new MovieSeatService(tradeNetApi);
    }

    @Provides
    @Singleton
    MovieOrderService movieOrderService(TradeNetApi tradeNetApi) {
        if (PatchProxy.isSupport(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27677, new Class[]{TradeNetApi.class}, MovieOrderService.class)) {
            return (MovieOrderService) PatchProxy.accessDispatch(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27677, new Class[]{TradeNetApi.class}, MovieOrderService.class);
        }
        return new MovieOrderService(tradeNetApi);
    }

    @Provides
    @Singleton
    MovieOrderCenterService movieOrderCenterService(TradeNetApi tradeNetApi) {
        if (PatchProxy.isSupport(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27678, new Class[]{TradeNetApi.class}, MovieOrderCenterService.class)) {
            return (MovieOrderCenterService) PatchProxy.accessDispatch(new Object[]{tradeNetApi}, this, changeQuickRedirect, false, 27678, new Class[]{TradeNetApi.class}, MovieOrderCenterService.class);
        }
        return new MovieOrderCenterService(tradeNetApi);
    }

    // Current location of the provider, or (0, 0) when none is known.
    static MovieLocationBrief locationBrief(LocationProvider locationProvider) {
        // Static method, so PatchProxy is given a null receiver and the static flag set to true.
        if (PatchProxy.isSupport(new Object[]{locationProvider}, null, changeQuickRedirect, true, 27679, new Class[]{LocationProvider.class}, MovieLocationBrief.class)) {
            return (MovieLocationBrief) PatchProxy.accessDispatch(new Object[]{locationProvider}, null, changeQuickRedirect, true, 27679, new Class[]{LocationProvider.class}, MovieLocationBrief.class);
        }
        Location location = locationProvider.getLocation();
        // (0.0, 0.0) is also a real coordinate, so callers cannot tell a missing location from
        // that point by value alone.
        return location != null ? new MovieLocationBrief(location.getLatitude(), location.getLongitude()) : new MovieLocationBrief(0.0d, 0.0d);
    }
}
