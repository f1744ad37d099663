/*
 * Suspending contract for loading actor detail data: each function returns one parsed response for
 * an actor id, taking a feature tag or a refer code where the endpoint uses one.
 */
package com.sankuai.movie.actorinfo.repo

import com.meituan.movie.model.dao.ActorInfo
import com.meituan.movie.model.datarequest.movie.bean.UGCProviderVo
import com.sankuai.movie.actorinfo.model.ActorRelatedGroup
import com.sankuai.movie.actorinfo.model.ActorRelatedVo

interface ActorRepository {
    suspend fun fetchActorRelatedItems(actorId: Long, tag: String?): ActorRelatedVo
    suspend fun fetchActorProviderList(actorId: Long): UGCProviderVo
    suspend fun fetchActorRelatedGroup(actorId: Long, tag: String?): ActorRelatedGroup
    suspend fun fetchActorInfo(actorId: Long, refer: Int): ActorInfo
}
