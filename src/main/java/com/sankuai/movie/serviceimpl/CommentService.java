/*
 * Reaches the message center for session and typed notices, the common advert of a movie detail
 * page, the list of more movie boards, and following a ranking board. Calls go through the
 * INetService loaded in the constructor. loadAdvertise and getBoardList take the caller's fetch
 * mode, and the notice calls force the network. followRank goes through the shared MMDBService
 * with a forced fetch.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.SystemNoticNewVo;
import com.drarevel.rest.model.mmdb.PostRankFollow;
import com.drarevel.rest.model.movielib.BoardVo;
import com.drarevel.rest.service.MMDBService;
import com.meituan.movie.model.datarequest.movie.bean.CommonAdBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Notices of the message center, the movie detail advert, the list of more boards and following
 * a board. Each call builds the API through the app's INetService.
 */
public class CommentService {
    public INetService netService;

    public CommentService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    private Api api(String cachePolicy) {
        // Same rule as the other services: "force_network" gets zero cache time, and every other
        // mode, null included, gets half an hour.
        return this.netService.create(Api.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    public Observable<CommonAdBean> loadAdvertise(long movieId, String cachePolicy) {
        return api(cachePolicy).getAdvertise(movieId);
    }

    public Observable<SystemNoticNewVo> getSystemNotices(String sessionId, int offset, int limit) {
        // The session id fills the path, and allowVideo is always sent as true.
        return api("force_network").getSessionMessages(sessionId, offset, limit, true);
    }

    public Observable<SystemNoticNewVo> getNotices(int version, String type, int offset, int limit, long timestamp) {
        // version fills the v{version} path segment, so 1 gives mc/v1/type/{type}/messages.json.
        // Offset, limit, timestamp and allowVideo=true go in the query.
        return api("force_network").getTypeMessages(version, type, offset, limit, timestamp, true);
    }

    public Observable<BoardVo> getBoardList(int offset, int limit, String cachePolicy) {
        return api(cachePolicy).getMoreBoards(offset, limit);
    }

    public Observable<PostRankFollow> followRank(long userId, int rankType, int type) {
        // Not part of Api: builds MMDBService directly with a forced network fetch and zero cache,
        // and passes userId, rankType and type through unchanged.
        return this.netService.create(MMDBService.class, "force_network", NetCacheTime.ZERO).postRankFollow(userId, rankType, type);
    }

    interface Api {
        @GET("media/activity/ad/movie/detail/common.json")
        Observable<CommonAdBean> getAdvertise(@Query("movieId") long movieId);

        @GET("mc/v1/session/{sessionId}/messages.json")
        Observable<SystemNoticNewVo> getSessionMessages(@Path("sessionId") String sessionId, @Query("offset") int offset, @Query("limit") int limit, @Query("allowVideo") boolean allowVideo);

        /**
         * Both notice endpoints return SystemNoticNewVo; one is keyed by session, the other by
         * version and type.
         */
        @GET("mc/v{version}/type/{type}/messages.json")
        Observable<SystemNoticNewVo> getTypeMessages(@Path("version") int version, @Path("type") String type, @Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp, @Query("allowVideo") boolean allowVideo);

        @GET("mmdb/movieboard/v1/moreboard/list.json")
        Observable<BoardVo> getMoreBoards(@Query("offset") int offset, @Query("limit") int limit);
    }
}
