package com.sankuai.movie.tv.repo;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.CacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.tv.model.TVPopularity;

import java.util.List;

import rx.Observable;

/**
 * Loads the TV popularity lists from TVService for the signed-in user.
 */
public final class PopularityRepository {
    private static final PopularityRepository INSTANCE = new PopularityRepository();

    private PopularityRepository() {
    }

    public static PopularityRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The first limit entries of the list of showType (TVPopularity.SHOW_TYPE_TV or
     * SHOW_TYPE_VARIETY), always from the network.
     */
    public Observable<List<TVPopularity>> getPopularities(int limit, int showType) {
        ILoginSession loginSession = (ILoginSession) ServiceLoaderFacade.load(MovieApplication.getAppContext(), ILoginSession.class);
        return TVService.createService("force_network", CacheTime.NO_CACHE).tvPopularityAsync(loginSession.getUserId(), limit, showType);
    }
}
