/*
 * Retrofit-style HTTP interface for actor detail data, where each call returns an rx Observable of
 * the parsed response body. Path parameters put the actor id and the feature tag into the URL, and
 * refer is sent as a query parameter. None of these calls does anything beyond building the
 * request.
 */
package com.sankuai.movie.actorinfo.repo

import com.meituan.movie.model.dao.ActorInfo
import com.meituan.movie.model.datarequest.movie.bean.UGCProviderVo
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Path
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.actorinfo.model.ActorRelateBean
import com.sankuai.movie.actorinfo.model.ActorRelatedGroup
import com.sankuai.movie.actorinfo.model.ActorRelatedVo
import rx.Observable

interface ActorService {
    @GET("mmdb/v6/celebrity/{actorId}.json")
    fun getActorInfo(
        @Path("actorId") actorId: Long,
        @Query("refer") refer: Int
    ): Observable<ActorInfo>

    /**
     * Same URL as getActorRelatedGroup; the caller must pick the method whose return type matches
     * the body that tag produces.
     */
    @GET("mmdb/v2/celebrity/{actorId}/feature/{tag}.json")
    fun getActorRelatedItems(
        @Path("actorId") actorId: Long,
        @Path("tag") tag: String?
    ): Observable<ActorRelatedVo>

    @GET("mmdb/celebrity/{actorId}/feature/provider/list.json")
    fun getActorProviderList(
        @Path("actorId") actorId: Long
    ): Observable<UGCProviderVo>

    @GET("mmdb/v2/celebrity/{actorId}/feature/{tag}.json")
    fun getActorRelatedGroup(
        @Path("actorId") actorId: Long,
        @Path("tag") tag: String?
    ): Observable<ActorRelatedGroup>

    /**
     * The body is parsed as a bare JSON array of tag entries rather than a wrapper object.
     */
    @GET("mmdb/celebrity/{actorId}/feature/tags.json")
    fun getActorRelatedList(
        @Path("actorId") actorId: Long
    ): Observable<List<ActorRelateBean>>
}
