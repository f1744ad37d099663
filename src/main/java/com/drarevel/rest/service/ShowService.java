/*
 * Retrofit-style declaration of one GET call that fetches a user's collection count from an
 * absolute URL, passing the id as userId.
 */
package com.drarevel.rest.service;

import com.meituan.movie.model.datarequest.mine.bean.CollectionInfoBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface ShowService {
    @GET("https://shows.example/api/mobile/favor/count")
    Observable<CollectionInfoBean> getCollectionCount(@Query("userId") Long l);
}
