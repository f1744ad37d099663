/*
 * Declares the two GET endpoints the overseas home screen reads. One is a paged feed that takes
 * offset, limit and a timestamp as query parameters and parses its response straight into the view
 * model's OverseasFeedModelZip. The other returns the hot search words.
 */
package com.sankuai.movie.home;

import com.meituan.android.movie.cache.MovieCustomCacheMethod;
import com.meituan.android.movie.cache.MovieCustomKeyParameter;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface MovieOverseasService {

    @GET("/sns/common/feed/overseas/list.json")
    @MovieCustomCacheMethod
    Observable<MovieOverseasHomeVM.OverseasFeedModelZip> loadMovieOverseasFeed(@MovieCustomKeyParameter @Query("offset") int offset, @MovieCustomKeyParameter @Query("limit") int limit, @Query("timestamp") long timestamp);

    @GET("/mmdb/core/movie/hotWordsV2.json")
    Observable<MovieHotSearchWords> getMovieHotSearchWords();
}
