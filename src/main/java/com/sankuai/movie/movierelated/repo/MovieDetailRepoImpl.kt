/*
 * Implements the repository by creating a service for each call, set to prefer cached responses
 * kept up to five minutes. It then suspends on the returned Deferred until the request finishes.
 */
package com.sankuai.movie.movierelated.repo

import com.drarevel.android.service.net.NetCacheTime
import com.drarevel.rest.model.moviedetail.MovieFake
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace
import com.sankuai.movie.ktx.utils.netService
import com.sankuai.movie.movierelated.model.MovieTechnicalResult

object MovieDetailRepoImpl : MovieDetailRepo {

    private fun getService(): MovieDetailService {
        // The cache mode and lifetime passed here apply to every request made through the returned
        // service.
        return netService.create(MovieDetailService::class.java, "prefer_cache", NetCacheTime.FIVE_MINUTES)
    }

    /**
     * await rethrows a failed request's exception, so network errors reach the caller instead of
     * becoming null.
     */
    override suspend fun getMovieDetail2(movieId: Long, refer: String): MovieFake? {
        return getService().getMovieDetail(movieId, refer).await()
    }

    override suspend fun getMovieTechnicals2(movieId: Long): MovieTechnicalResult? {
        return getService().getMovieTechnicals(movieId).await()
    }

    override suspend fun getMovieViewPlace2(movieId: Long): MovieViewPlace? {
        return getService().getMovieViewPlace(movieId).await()
    }

}
