/*
 * Fetches a demand video's detail and play URL as Observables. Each call builds a fresh
 * PlayClientService through the loaded INetService with the "force_network" key and zero cache
 * time, and passes the login session's token.
 */
package com.sankuai.movie.net;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.DemandVideoDetail;
import com.drarevel.rest.model.DemandVideoUrl;
import com.drarevel.rest.service.PlayClientService;

import rx.Observable;

/**
 * An on-demand movie's detail (price, authority) and its play URL, from the play API, always from
 * the network and with the signed-in user's token.
 */
public class DemandVideoService {
    public INetService netService;
    public ILoginSession loginSession;

    public DemandVideoService(Context context) {
        // Both services are loaded with the application context rather than the given one.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    private PlayClientService api() {
        // A new service is created on every call; nothing is cached in this class.
        return this.netService.create(PlayClientService.class, "force_network", NetCacheTime.ZERO);
    }

    public Observable<DemandVideoDetail> getVideoDetail(long movieId) {
        // The token is read when this method runs, not when the Observable is subscribed, so a
        // later sign-in is not reflected in it.
        return api().getDemandVideoDetail(movieId, this.loginSession.getToken());
    }

    public Observable<DemandVideoUrl> getVideoUrl(long movieId) {
        return api().getDemandVideoUrl(movieId, this.loginSession.getToken());
    }
}
