/*
 * Wraps two Retrofit calls that return RxJava Observables: one fetches the user's marked-movie
 * count, the other fetches the signed-in user's own comment on a movie. Each instance loads a
 * retrofit service and a login session from ServiceLoaderFacade using the application context.
 * Both requests go through MovieShareApi, and unwrapResponse maps each response envelope to its
 * data through the shared dataExtractor function. fetchMovieComments adds a second map step that
 * picks out myComment. Every method checks PatchProxy first and returns the patch's result when a
 * patch is registered.
 */
package com.drarevel.android.cinema.cinemalist.bymovie.movieinfo;

import android.content.Context;

import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.IRetrofitService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Query;

import java.io.Serializable;

import rx.Observable;
import rx.functions.Func1;

public final class MovieShareService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw function shared by every request. Each element must be an ApiResponse2, or the cast in
     * extractData throws ClassCastException.
     */
    public static final Func1 dataExtractor = MovieShareService::extractData;
    /**
     * This field is set in the constructor and read on every request, supplying the token for the
     * count request and the user id for the comment request.
     */
    public ILoginSession loginSession;
    public IRetrofitService retrofitService;

    interface MovieShareApi {
        /**
         * This request is annotated to ignore the cache, so every call asks the server for a fresh
         * count.
         */
        @Cache(CachePolicy.IGNORE_CACHE)
        @GET("/review/v1/user/marked/movie/count.json")
        Observable<MovieResponseAdapter<MovieRecordCount>> getRecordCount(@Query("userId") long userId, @Header("token") String token);

        @GET("review/v1/comments.json")
        Observable<MovieResponseAdapter<MovieCommentList>> getMovieCommentList(@Query("movieId") long movieId, @Query("userId") long userId, @Query("containSelfComment") boolean containSelfComment);
    }

    public static class MovieComment implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float score;
    }

    public static class MovieCommentList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieComment myComment;
    }

    /**
     * A new MovieShareService is built on every call unless a patch returns an instance instead.
     */
    public static MovieShareService getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a36cd4d210ab45baa9ea4361c94056cd", 4611686018427387904L) ? (MovieShareService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a36cd4d210ab45baa9ea4361c94056cd") : new MovieShareService(context);
    }

    private MovieShareService(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b6a9d21e23435b0e1ffc33c896f4f97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b6a9d21e23435b0e1ffc33c896f4f97");
            return;
        }
        // The application context is used instead of the caller's, so the loaded services do not
        // hold the passed context.
        this.retrofitService = ServiceLoaderFacade.load(context.getApplicationContext(), IRetrofitService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    public final Observable<MovieRecordCount> fetchRecordCount(long userId) {
        Object[] objArr = {new Long(userId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc78a6c64105ce802718d8219456ede5", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc78a6c64105ce802718d8219456ede5");
        }
        // The token is read from the session each time a request is built, not when the service is
        // created.
        return this.retrofitService.create(MovieShareApi.class, 4, 300).getRecordCount(userId, this.loginSession.getToken()).map(unwrapResponse());
    }

    public static Object extractData(Object response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the element is not an ApiResponse2, this cast throws inside the Observable, and the
        // exception reaches the subscriber as an error.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8cb537129e8b635f4972faa07a08567b", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8cb537129e8b635f4972faa07a08567b") : ((ApiResponse2) response).getData();
    }

    /**
     * The same raw dataExtractor is returned for every R, so the generic types here are not
     * checked at runtime.
     */
    private static <R extends Serializable> Func1<ApiResponse2<R>, R> unwrapResponse() {
        return dataExtractor;
    }

    public final Observable<MovieComment> fetchMovieComments(long movieId) {
        Object[] objArr = {new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d43a005b40a365a32e532c2626973be", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d43a005b40a365a32e532c2626973be");
        }
        // The comment request always asks for the user's own comment and takes the user id from
        // the session. It then unwraps the envelope and keeps only myComment.
        return this.retrofitService.create(MovieShareApi.class, 4, 300).getMovieCommentList(movieId, this.loginSession.getUserId(), true).map(unwrapResponse()).map(MovieShareService::extractMyComment);
    }

    public static MovieComment extractMyComment(MovieCommentList movieCommentList) {
        Object[] objArr = {movieCommentList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // myComment is returned as is, so an empty field is emitted as null.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4d7eefad2a38b5da68a1e67ae5f64e49", 4611686018427387904L) ? (MovieComment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4d7eefad2a38b5da68a1e67ae5f64e49") : movieCommentList.myComment;
    }
}
