/*
 * Wraps the mmdb endpoints for filmmaker rankings, an actor's ranked works, a user's wished and
 * rated movies with their tags, professional scores, movie comments, hot comment keywords and
 * posting a comment. Each public method builds a proxy through the shared INetService and returns
 * its Observable unchanged. Where an endpoint needs the user, the method adds the login token or a
 * needAuthorization header set to true. Only getActorWorks and getComments let the caller choose
 * the fetch mode; every other call forces the network with zero cache time.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.ActorWorkVo;
import com.drarevel.rest.model.PageProScoreVo;
import com.drarevel.rest.model.PageRatingVO;
import com.drarevel.rest.model.PageWishVO;
import com.drarevel.rest.model.mmdb.CelebrityRecommendVo;
import com.drarevel.rest.model.moviedetail.MovieCommentListVO;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.rest.service.MMDBService;
import com.meituan.movie.model.datarequest.mine.bean.CommentResult;
import com.meituan.movie.model.datarequest.movie.bean.HotCommentKey;
import com.meituan.movie.model.datarequest.movie.bean.WishTagVO;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

/**
 * Celebrity and movie lists of the mmdb API: filmmaker rankings, an actor's works, a user's rated
 * and wished movies with their tags, professional scores, movie comments and posting a comment.
 * Each call builds the API through the app's INetService; a String fetch mode that callers pass
 * ("force_network", "prefer_cache", ...) picks the cache use.
 */
public class ActorWorkService {
    /**
     * Loaded once in the constructor; every request in this class is built through it.
     */
    public INetService netService;
    /**
     * Source of the token sent by deleteRating, getActorWorks and submitComment. It is read on
     * each of those calls, so it follows the current login.
     */
    public ILoginSession loginSession;

    public ActorWorkService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    /**
     * Pairs the fetch mode with a cache time: "force_network" gets NetCacheTime.ZERO, and any
     * other mode, such as "prefer_cache", gets NetCacheTime.HALF_HOUR. A null mode also falls to
     * HALF_HOUR, since equals is called on the constant.
     */
    private Api api(String cachePolicy) {
        return this.netService.create(Api.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    /**
     * The kinds "hot" here and "fresh" in getFilmmakerPage fill the {kind} segment of the same
     * list endpoint. The two methods differ only in that value.
     */
    public Observable<CelebrityRecommendVo> getHotFilmmakerPage(int offset, int limit) {
        return api("force_network").getFilmmakers("hot", offset, limit);
    }

    public Observable<CelebrityRecommendVo> getFilmmakerPage(int offset, int limit) {
        return api("force_network").getFilmmakers("fresh", offset, limit);
    }

    /**
     * The user id goes in the path, and queryUserId goes as the userId query value. Offset and
     * limit are sent as the strings given, with needAuthorization true.
     */
    public Observable<PageWishVO> getWishMovies(Context context, long userId, long queryUserId, String tag, String sortKey, String offset, String limit) {
        return api("force_network").getWishMovies(userId, queryUserId, tag, sortKey, offset, limit, true);
    }

    public Observable<PageRatingVO> loadRatedMovies(long userId, String yearTag, String tag, String sortTag, String offset, String limit) {
        // userId fills both the path and the userId query value. yearTag, tag and sortTag are
        // passed through as query values.
        return api("force_network").getRatedMovies(userId, userId, yearTag, tag, sortTag, offset, limit, true);
    }

    public Observable<SuccessBean> deleteRating(long userId, long movieId) {
        // The token is sent as a query parameter, and the needAuthorization header is set to true.
        return api("force_network").deleteRating(userId, movieId, this.loginSession.getToken(), true);
    }

    public Observable<WishTagVO> getRateTags() {
        // Both tag calls hit one endpoint and differ only in the kind path segment: "viewed" here
        // and "wish" in getWishTags.
        return api("force_network").getTags("viewed", true);
    }

    public Observable<WishTagVO> getWishTags() {
        return api("force_network").getTags("wish", true);
    }

    public Observable<PageProScoreVo> getProScoreComments(long movieId, int offset, int limit) {
        return api("force_network").getProScoreComments(movieId, offset, limit);
    }

    public Observable<ActorWorkVo> getActorWorks(Context context, long actorId, int offset, int limit, String cachePolicy) {
        // The only Api call here that takes the caller's fetch mode. For example, "prefer_cache"
        // builds the Api with HALF_HOUR, while "force_network" gets ZERO. The token goes in a
        // header.
        return api(cachePolicy).getActorWorks(actorId, offset, limit, this.loginSession.getToken());
    }

    public Observable<CommentResult> submitComment(long movieId, long commentId, String content, float score, boolean afterVerify) {
        // Form-encoded POST: commentId, content, score and afterVerify go as form fields, and the
        // token goes as a header.
        return api("force_network").submitComment(movieId, commentId, content, score, afterVerify, this.loginSession.getToken());
    }

    public Observable<MovieCommentListVO> getComments(long movieId, int tag, String startTime, int offset, int limit, String cachePolicy) {
        // Builds the shared MMDBService interface instead of Api, but repeats the rule of api():
        // "force_network" gets ZERO and anything else gets HALF_HOUR.
        return this.netService.create(MMDBService.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR).getMovieCommentListV3(movieId, tag, startTime, offset, limit);
    }

    public Observable<List<HotCommentKey>> getHotCommentKeys(long movieId) {
        return api("force_network").getHotCommentKeys(movieId);
    }

    interface Api {
        @GET("mmdb/celebrity/recommend/{kind}/list.json")
        Observable<CelebrityRecommendVo> getFilmmakers(@Path("kind") String kind, @Query("offset") int offset, @Query("limit") int limit);

        /**
         * Every method with a boolean needAuthorization header is called with true by the public
         * methods above.
         */
        @GET("mmdb/user/{userId}/movies/wish.json")
        Observable<PageWishVO> getWishMovies(@Path("userId") long userId, @Query("userId") long queryUserId, @Query("tag") String tag, @Query("sortKey") String sortKey, @Query("offset") String offset, @Query("limit") String limit, @Header("needAuthorization") boolean needAuthorization);

        @GET("mmdb/user/{userId}/movies/viewed.json")
        Observable<PageRatingVO> getRatedMovies(@Path("userId") long userId, @Query("userId") long queryUserId, @Query("yearTag") String yearTag, @Query("tag") String tag, @Query("sortTag") String sortTag, @Query("offset") String offset, @Query("limit") String limit, @Header("needAuthorization") boolean needAuthorization);

        @DELETE("mmdb/user/{userId}/viewed/movie/{movieId}.json")
        Observable<SuccessBean> deleteRating(@Path("userId") long userId, @Path("movieId") long movieId, @Query("token") String token, @Header("needAuthorization") boolean needAuthorization);

        @GET("mmdb/user/movies/{kind}/tags.json")
        Observable<WishTagVO> getTags(@Path("kind") String kind, @Header("needAuthorization") boolean needAuthorization);

        @GET("mmdb/comments/pro/movie/{movieId}.json")
        Observable<PageProScoreVo> getProScoreComments(@Path("movieId") long movieId, @Query("offset") int offset, @Query("limit") int limit);

        @GET("mmdb/celebrity/{actorId}/rank/movies.json")
        Observable<ActorWorkVo> getActorWorks(@Path("actorId") long actorId, @Query("offset") int offset, @Query("limit") int limit, @Header("token") String token);

        @FormUrlEncoded
        @POST("mmdb/comment/movie/{movieId}.json")
        Observable<CommentResult> submitComment(@Path("movieId") long movieId, @Field("commentId") long commentId, @Field("content") String content, @Field("score") float score, @Field("afterVerify") boolean afterVerify, @Header("token") String token);

        @GET("mmdb/comments/movie/{movieId}/hotKeys.json")
        Observable<List<HotCommentKey>> getHotCommentKeys(@Path("movieId") long movieId);
    }
}
