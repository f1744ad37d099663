/*
 * Supplies the movie trade services to a Guice injector. configure() binds nothing, so every
 * binding here comes from the @Provides methods, which Guice calls when one of these types is
 * injected; any Context parameter is resolved from the same injector. Most methods first let the
 * patch hook on the shared changeQuickRedirect field return a replacement, and only otherwise
 * build the service through its own factory. Types marked @Singleton are built once per injector
 * and then reused, while the rest are built again on each injection.
 */
package com.sankuai.movie.trade;

import android.content.Context;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.service.MovieOrderCenterService;
import com.meituan.movie.model.rxrequest.service.OrderService;
import com.meituan.android.movie.tradebase.indep.emember.payresult.MovieEmemberCardService;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.service.MovieSeatService;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.rxrequest.service.MMCSService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.copywriter.service.MovieCopyWriterService;
import com.sankuai.movie.trade.config.MovieActionManager;

/**
 * Holds no instance state, so any instance of this module installed in an injector yields the same
 * bindings.
 */
public class MovieServiceModule extends AbstractModule {
    /**
     * One patch redirect is shared by every patched method here; each method checks it with its
     * own numeric id, argument types and return type, so a patch can target a single method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void configure() {
    }

    @Provides
    MovieCinemaService movieCinemaService(Context context) {
        // If PatchProxy reports a patch for this method, accessDispatch runs it with the same
        // arguments and its result is cast and returned, skipping the factory call; each patched
        // method below opens with the same check.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 27669, new Class[]{Context.class}, MovieCinemaService.class)) {
            return (MovieCinemaService) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 27669, new Class[]{Context.class}, MovieCinemaService.class);
        }
        // Not a singleton, so each injection builds a new service.
        return MovieCinemaService.create(context);
    }

    @Provides
    @Singleton
    MovieDealService movieDealService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 27670, new Class[]{Context.class}, MovieDealService.class)) {
            return (MovieDealService) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 27670, new Class[]{Context.class}, MovieDealService.class);
        }
        return MovieDealService.create(context);
    }

    @Provides
    @Singleton
    MovieService movieService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 27671, new Class[]{Context.class}, MovieService.class)) {
            return (MovieService) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 27671, new Class[]{Context.class}, MovieService.class);
        }
        // Goes through getInstance rather than create; Guice asks for it once and caches the
        // result.
        return MovieService.getInstance(context);
    }

    @Provides
    @Singleton
    MovieEmemberCardService movieEmemberCardService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 27672, new Class[]{Context.class}, MovieEmemberCardService.class)) {
            return (MovieEmemberCardService) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 27672, new Class[]{Context.class}, MovieEmemberCardService.class);
        }
        return MovieEmemberCardService.getInstance(context);
    }

    @Provides
    @Singleton
    MovieActionManager.MovieConfigService configService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27673, new Class[0], MovieActionManager.MovieConfigService.class)) {
            return (MovieActionManager.MovieConfigService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27673, new Class[0], MovieActionManager.MovieConfigService.class);
        }
        // Takes no Context, so this binding can be created even before a Context is available to
        // the injector.
        return MovieActionManager.MovieConfigService.create();
    }

    @Provides
    @Singleton
    MovieCopyWriterService copyWriterService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27674, new Class[0], MovieCopyWriterService.class)) {
            return (MovieCopyWriterService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27674, new Class[0], MovieCopyWriterService.class);
        }
        return MovieCopyWriterService.getInstance();
    }

    @Provides
    @Singleton
    MoviePayOrderService moviePayOrderService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 27675, new Class[]{Context.class}, MoviePayOrderService.class)) {
            return (MoviePayOrderService) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 27675, new Class[]{Context.class}, MoviePayOrderService.class);
        }
        return MoviePayOrderService.create2(context);
    }

    @Provides
    @Singleton
    MovieSeatService movieSeatService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 27676, new Class[]{Context.class}, MovieSeatService.class)) {
            return (MovieSeatService) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 27676, new Class[]{Context.class}, MovieSeatService.class);
        }
        return MovieSeatService.create(context);
    }

    @Provides
    @Singleton
    MovieOrderService movieOrderService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 27677, new Class[]{Context.class}, MovieOrderService.class)) {
            return (MovieOrderService) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 27677, new Class[]{Context.class}, MovieOrderService.class);
        }
        return MovieOrderService.getInstance(context);
    }

    // The order query API of the older pages (the seat order detail); each call names its own cache header.
    @Provides
    OrderService orderService(Context context) {
        // No patch check and no caching: each injection loads INetService again and creates a new
        // OrderService, always with "force_network" and NetCacheTime.ZERO, and with the
        // application context rather than the injected one.
        return ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class).create(OrderService.class, "force_network", NetCacheTime.ZERO);
    }

    @Provides
    @Singleton
    MovieOrderCenterService movieOrderCenterService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27678, new Class[0], MovieOrderCenterService.class)) {
            return (MovieOrderCenterService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27678, new Class[0], MovieOrderCenterService.class);
        }
        // create() takes no arguments, so this service does not depend on the injected Context.
        return MovieOrderCenterService.create();
    }

    // The cinema show service of the older show pages, built as the app's cinema requests build it.
    @Provides
    MMCSService mmcsService(Context context) {
        // Built like orderService above, so both services get the same network settings.
        return ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class).create(MMCSService.class, "force_network", NetCacheTime.ZERO);
    }
}
