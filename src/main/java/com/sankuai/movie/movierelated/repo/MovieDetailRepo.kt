/*
 * Declares suspending lookups for a movie's detail, technicals and shooting places, each of which
 * may yield null. Callers get the implementation through getInstance, which returns the single
 * MovieDetailRepoImpl object.
 */
package com.sankuai.movie.movierelated.repo

import com.drarevel.rest.model.moviedetail.MovieFake
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace
import com.sankuai.movie.movierelated.model.MovieTechnicalResult

interface MovieDetailRepo {

    suspend fun getMovieDetail2(movieId: Long, refer: String): MovieFake?

    suspend fun getMovieTechnicals2(movieId: Long): MovieTechnicalResult?

    suspend fun getMovieViewPlace2(movieId: Long): MovieViewPlace?

    companion object {

        private val repository: MovieDetailRepo = MovieDetailRepoImpl

        fun getInstance(): MovieDetailRepo {
            return repository
        }
    }
}
