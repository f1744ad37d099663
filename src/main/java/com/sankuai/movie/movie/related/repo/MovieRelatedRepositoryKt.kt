/*
 * Builds a MovieRelatedRepository; callers may pass their own MovieRelatedService instead of the
 * one from createService.
 */
package com.sankuai.movie.movie.related.repo

import com.sankuai.movie.ktx.utils.createService

fun create(service: MovieRelatedService = createService(MovieRelatedService::class.java)):
        MovieRelatedRepository {
    return MovieRelatedRepositoryImpl(service)
}
