/*
 * Builds an ActorRepository; a caller may pass its own ActorService, otherwise one is made through
 * createService.
 */
package com.sankuai.movie.actorinfo.repo

import com.sankuai.movie.ktx.utils.createService

fun createActorRepository(
    service: ActorService = createService(ActorService::class.java)
): ActorRepository {
    return ActorRepositoryImpl(service)
}
