/*
 * Declares Retrofit-style endpoints, each returning an RxJava Observable, for adding or removing a
 * movie wish and for changing a celebrity's follow state.
 */
package com.drarevel.android.presentation.pgc.api;

import com.drarevel.android.presentation.pgc.modle.DoWishResult;
import com.drarevel.android.presentation.pgc.modle.StateWrap;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Both wish calls use the same path; POST carries movieId as a form field, while DELETE carries it
 * as a query parameter.
 */
public interface ServicePgc {

    //想看电影
    @POST("mmdb/v1/wish.json")
    @FormUrlEncoded
    Observable<DoWishResult> doMovieWish(@Field("movieId") long movieId);

    //取消想看电影
    @DELETE("mmdb/v1/wish.json")
    Observable<DoWishResult> cancelMovieWish(@Query("movieId") long movieId);

    /**
     * The celebrity id is sent twice, in the URL path and as the followedId form field, with the
     * token as a form field and auth as a header.
     */
    @POST("mmdb/user/follow/{celebrityId}/changed/state.json")
    @FormUrlEncoded
    Observable<StateWrap> doActorFollow(@Path("celebrityId") long celebrityId, @Field("celebrityId") long followedId, @Field("token") String token, @Header("needAuthorization") boolean auth);
}
