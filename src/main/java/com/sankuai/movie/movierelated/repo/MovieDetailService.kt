/*
 * Declares the HTTP endpoints behind the repository. Each method puts movieId into its path, and
 * the detail call also sends refer as a query parameter. Each returns a Deferred that the
 * repository awaits, not a finished result.
 */
package com.sankuai.movie.movierelated.repo

import com.drarevel.rest.model.moviedetail.MovieFake
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Path
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.movierelated.model.MovieTechnicalResult
import kotlinx.coroutines.Deferred

interface MovieDetailService {

    @GET("mmdb/movie/v5/{movieId}.json")
    fun getMovieDetail(@Path("movieId") movieId: Long, @Query("refer") refer: String): Deferred<MovieFake>

    @GET("mmdb/movie/{movieId}/feature/v1/technicals.json")
    fun getMovieTechnicals(@Path("movieId") movieId: Long): Deferred<MovieTechnicalResult>

    @GET("mmdb/movie/{movieId}/feature/v1/shootinglocs.json")
    fun getMovieViewPlace(@Path("movieId") movieId: Long): Deferred<MovieViewPlace>

    companion object {
    }
}
