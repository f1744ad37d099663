/*
 * Builds the online movie service from the net service that ServiceLoaderFacade supplies, asking
 * it to force the network and cache for zero time, so each call goes out as a fresh request.
 */
package com.drarevel.android.presentation.onlinemovie;

import android.content.Context;

import com.drarevel.android.data.onlinemovie.OnlineMovieService;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

/**
 * Makes the online movie endpoints through the app's net service, without cache.
 */
public final class OnlineMovieServiceProvider {

    private OnlineMovieServiceProvider() {
    }

    public static OnlineMovieService create(Context context) {
        INetService netService = ServiceLoaderFacade.load(context, INetService.class);
        return netService.create(OnlineMovieService.class, "force_network", NetCacheTime.ZERO);
    }
}
