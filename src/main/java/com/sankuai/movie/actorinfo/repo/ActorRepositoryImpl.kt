/*
 * Adapts the Rx-based ActorService to the suspending ActorRepository. Each method calls the
 * matching service method with the same arguments and suspends on awaitFirst until the Observable
 * emits. It then returns that first value unchanged. No caching or mapping happens here, so every
 * call makes a new request.
 */
package com.sankuai.movie.actorinfo.repo

import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.meituan.movie.model.dao.ActorInfo
import com.meituan.movie.model.datarequest.movie.bean.UGCProviderVo
import com.sankuai.movie.actorinfo.model.ActorRelatedGroup
import com.sankuai.movie.actorinfo.model.ActorRelatedVo

class ActorRepositoryImpl(
    private val service: ActorService
) : ActorRepository {
    override suspend fun fetchActorInfo(actorId: Long, refer: Int): ActorInfo {
        return service.getActorInfo(actorId, refer).awaitFirst()
    }

    override suspend fun fetchActorProviderList(actorId: Long): UGCProviderVo {
        return service.getActorProviderList(actorId).awaitFirst()
    }

    override suspend fun fetchActorRelatedGroup(actorId: Long, tag: String?): ActorRelatedGroup {
        return service.getActorRelatedGroup(actorId, tag).awaitFirst()
    }

    /**
     * getActorRelatedItems and getActorRelatedGroup share one URL template, so for the same tag
     * they hit the same endpoint and differ only in the type the body is parsed into.
     */
    override suspend fun fetchActorRelatedItems(actorId: Long, tag: String?): ActorRelatedVo {
        return service.getActorRelatedItems(actorId, tag).awaitFirst()
    }
}
