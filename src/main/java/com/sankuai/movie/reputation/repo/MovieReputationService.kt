/*
 * Retrofit-style interface with one GET endpoint that returns a movie's realtime reputation data
 * as an Rx Observable, keyed by the movieId query parameter.
 */
package com.sankuai.movie.reputation.repo

import com.drarevel.rest.model.moviedetail.MovieRealtimeData
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Query

import rx.Observable

interface MovieReputationService {
    @GET("review/realtime/data.json")
    fun getRealTimeData(@Query("movieId") movieId: Long): Observable<MovieRealtimeData>
}
