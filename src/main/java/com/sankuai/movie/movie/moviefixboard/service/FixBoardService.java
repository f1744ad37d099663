/*
 * Declares two GET calls on the same fixed-board URL, each returning an RxJava Observable. The
 * board id fills the {mid} path segment, and offset and limit go as query parameters for paging.
 */
package com.sankuai.movie.movie.moviefixboard.service;

import com.meituan.movie.model.datarequest.movie.bean.FixBoardCelebritiesPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.FixBoardMoviePageWrap;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface FixBoardService {
    @GET("mmdb/movieboard/fixedboard/{mid}.json")
    Observable<FixBoardCelebritiesPageWrap> getFixBoardCelebrities(@Path("mid") int boardId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * This is the same endpoint as the celebrities call; only the type that the response is parsed
     * into differs.
     */
    @GET("mmdb/movieboard/fixedboard/{mid}.json")
    Observable<FixBoardMoviePageWrap> getFixBoardMovies(@Path("mid") int boardId, @Query("offset") int offset, @Query("limit") int limit);
}
