package com.sankuai.movie.tv.repo;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.CacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.tv.model.RecommendMovieList;
import com.sankuai.movie.tv.model.TvFeedList;
import com.sankuai.movie.tv.model.TvFeedPage;
import com.sankuai.movie.tv.model.TVPopularity;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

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
        ILoginSession loginSession = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ILoginSession.class);
        return TVService.createService("force_network", CacheTime.NO_CACHE).tvPopularityAsync(loginSession.getUserId(), limit, showType);
    }

    /**
     * The recommended movie lists shown above the TV list, always from the network.
     */
    public Observable<RecommendMovieList> getRecommendMovieList() {
        return TVService.createService("force_network", CacheTime.NO_CACHE).recommendListAsync(1, 0, 3, System.currentTimeMillis());
    }

    /**
     * A page of the feeds of the TV channel channelId, always from the network.
     */
    public Observable<TvFeedPage> getFeeds(int channelId, int offset, int limit, long timestamp) {
        return TVService.createService("force_network", CacheTime.NO_CACHE).feedListAsync(channelId, offset, limit, timestamp).map(new Func1<TvFeedList, TvFeedPage>() {
            @Override
            public TvFeedPage call(TvFeedList response) {
                return new TvFeedPage(response);
            }
        });
    }
}
