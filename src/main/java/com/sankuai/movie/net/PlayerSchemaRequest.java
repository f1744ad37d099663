/*
 * Fetches the player addresses for a movie as an Observable, creating the OnlineMovieService
 * through the loaded INetService with the "force_network" key and zero cache time on every call.
 */
package com.sankuai.movie.net;

import android.content.Context;

import com.drarevel.android.data.onlinemovie.OnlineMovieService;
import com.drarevel.android.domain.repository.onlinemovie.model.PlayerSchemaResult;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;

/**
 * The app and web addresses that open a movie's online player, fetched through OnlineMovieService.
 */
public class PlayerSchemaRequest {
    public INetService netService;

    public PlayerSchemaRequest(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<PlayerSchemaResult> getPlayerSchema(long movieId) {
        // movieId goes to the service unchanged; nothing is cached in this class.
        return this.netService.create(OnlineMovieService.class, "force_network", NetCacheTime.ZERO).getPlayerSchemaResult(movieId);
    }
}
