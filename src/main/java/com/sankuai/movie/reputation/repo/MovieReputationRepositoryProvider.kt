/*
 * Builds a repository; the service defaults to one created from the MovieReputationService
 * interface, but callers may pass another.
 */
package com.sankuai.movie.reputation.repo

import com.sankuai.movie.ktx.utils.createService

fun createRepository(
    service: MovieReputationService = createService(
        MovieReputationService::class.java
    )
): MovieReputationRepository {
    return MovieReputationRepository(service)
}
