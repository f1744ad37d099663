/*
 * Declares one Retrofit-style GET that fetches coupon info for a movie.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.mediaactivity.CouponInfo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface MediaActivityService {

    /**
     * movieId is sent as a query parameter.
     */
    @GET("media/activity/ad/movie/detail/coupon.json")
    Observable<CouponInfo> getCouponInfo(@Query("movieId") long movieId);

}
