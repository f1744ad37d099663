package com.sankuai.movie.actorinfo.repo

import com.sankuai.movie.ktx.utils.ServiceProvider

/**
 * The default service comes from ServiceProvider. Callers may pass another ActorService instead.
 */
fun createActorRepository(
    service: ActorService = ServiceProvider.createService(ActorService::class.java)
): ActorRepository {
    return ActorRepositoryImpl(service)
}
