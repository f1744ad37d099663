/*
 * Each call creates a fresh ContentApiPgc from the app's net service with the force-network cache
 * key and zero cache time. The service's observables are returned without adding schedulers or
 * mapping.
 */
package com.drarevel.android.presentation.pgc.api;

import android.content.Context;

import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.presentation.pgc.modle.PgcVideoData;
import com.drarevel.android.presentation.pgc.modle.PgcVideoRelatedDataVO;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;

/**
 * The requests of the video page over ContentApiPgc: the video's detail and its related list,
 * both from the network.
 */
public final class PgcVideoApi {
    /**
     * Stateless, and the constructor is private, so this is the only instance.
     */
    public static final PgcVideoApi INSTANCE = new PgcVideoApi();

    private PgcVideoApi() {
    }

    private static ContentApiPgc api(Context context) {
        INetService netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        // The service is built anew per request, so this class caches nothing.
        return netService.create(ContentApiPgc.class, CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO);
    }

    public Observable<PgcVideoData> getVideo(Context context, long videoId, long userId) {
        return api(context).getVideoInfo(videoId, userId);
    }

    public Observable<PgcVideoRelatedDataVO> getRelatedVideos(Context context, long videoId) {
        return api(context).getVideoRelated(videoId);
    }
}
