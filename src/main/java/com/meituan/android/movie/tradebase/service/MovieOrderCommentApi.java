/*
 * Two form-encoded POST endpoints, each returning its result inside MovieResponseAdapter: one
 * posts an order's comment, the other marks a movie as viewed.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieAddCommentResult;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieViewedResult;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

/**
 * Comment and viewed-mark requests of an order's movie, used by MovieOrderCommentService.
 */
public interface MovieOrderCommentApi {
    /**
     * The order's comment is sent with its token, type, channel id and fingerprint. showTime is a
     * boxed Long, so a caller can pass null for it.
     */
    @FormUrlEncoded
    @POST("review/v1/comments/order.json")
    Observable<MovieResponseAdapter<MovieAddCommentResult>> uploadMovieComment(@Field("orderId") long orderId, @Field("token") String token, @Field("type") int type, @Field("channelId") int channelId, @Field("fingerprint") String fingerprint, @Field("showTime") Long showTime);

    /**
     * The movie id goes into the path, needAuthorization and content-type travel as headers, and
     * only the fingerprint is a form field.
     */
    @FormUrlEncoded
    @POST("review/user/movie/{movieId}/viewed.json")
    Observable<MovieResponseAdapter<MovieViewedResult>> addMovieViewed(@Path("movieId") long movieId, @Header("needAuthorization") boolean needAuthorization, @Header("content-type") String contentType, @Field("fingerprint") String fingerprint);
}
