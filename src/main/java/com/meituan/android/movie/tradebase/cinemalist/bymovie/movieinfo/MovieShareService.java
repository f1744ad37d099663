/*
 * Wraps the MovieShareApi endpoints obtained from BaseMovieService.createService(true) and
 * reshapes their responses for callers. getRecordCount2 asks for the marked-movie count and
 * getMovieComments for a movie's comment list. Each chains stateless map functions from this
 * package that strip the MovieResponseAdapter wrapper and, for comments, keep only myComment. The
 * nested MovieCommentList and MovieComment types carry just the fields read here.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.content.Context;

import com.drarevel.android.base.model.MovieResponseAdapter;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.service.BaseMovieService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.io.Serializable;

import rx.Observable;

public final class MovieShareService extends BaseMovieService<MovieShareService.MovieShareApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MovieShareService(Context context) {
        super(context, MovieShareApi.class);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15050505)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15050505);
        }
    }

    /**
     * Only way to construct the service; each call returns a new instance.
     */
    public static MovieShareService create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8973610)) {
            return (MovieShareService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8973610);
        }
        return new MovieShareService(context);
    }

    /**
     * type is fixed at 1, and RecordCountDataFunc strips the wrapper so subscribers receive
     * MovieRecordCount directly.
     */
    public final Observable<MovieRecordCount> getRecordCount2(long movieId, long otherUserId) {
        if (PatchProxy.isSupport(new Object[]{movieId, otherUserId}, this, changeQuickRedirect, 3385848)) {
            return (Observable<MovieRecordCount>) PatchProxy.accessDispatch(new Object[]{movieId, otherUserId}, this, changeQuickRedirect, 3385848);
        }
        return createService(true).getRecordCount(movieId, 1, otherUserId)
                .map(RecordCountDataFunc.instance);
    }

    public final Observable<MovieComment> getMovieComments(long movieId) {

        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, 9284968)) {
            return (Observable<MovieComment>) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, 9284968);
        }
        // userId is the logged-in user's id from loginSession and containSelfComment is true; the
        // two maps unwrap the list and then pick myComment, so an absent myComment is emitted as
        // null.
        return createService(true)
                .getMovieCommentList(movieId, loginSession.getUserId(), true)
                .map(CommentListDataFunc.instance)
                .map(MyCommentFunc.instance);
    }


    public interface MovieShareApi {

        @GET("review/v1/comments.json")
        Observable<MovieResponseAdapter<MovieCommentList>> getMovieCommentList(@Query("movieId") long movieId, @Query("userId") long userId, @Query("containSelfComment") boolean containSelfComment);

        /**
         * Only this endpoint carries the IGNORE_CACHE policy.
         */
        @Cache(CachePolicy.IGNORE_CACHE)
        @GET("/review/v2/user/marked/movie/count.json")
        Observable<MovieResponseAdapter<MovieRecordCount>> getRecordCount(@Query("movieId") long movieId, @Query("type") int type, @Query("otherUserId") long otherUserId);
    }

    private static MovieComment getMyComment(MovieCommentList list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, 4943633)) {
            return (MovieComment) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, 4943633);
        }
        return list.myComment;
    }

    /**
     * Public route to the private getMyComment, used by MyCommentFunc.
     */
    public static MovieComment extractMyComment(MovieCommentList list) {
        return getMyComment(list);
    }

    /**
     * Only myComment is read from the comment list response.
     */
    public static class MovieCommentList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieComment myComment;
    }
    public static class MovieComment implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float score;
    }
}
