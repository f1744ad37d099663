/*
 * Retrofit endpoint that fetches one page of a celebrity's assist entries, filtered by status, and
 * hands back the parsed StarAssistVo as a Deferred.
 */
package com.sankuai.movie.star.repo

import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.star.model.StarAssistVo

import kotlinx.coroutines.Deferred

interface StarService {
    @GET("sns/assist/celebrity/assistList.json")
    fun getStarAssistantList(@Query("celebrityId") celebrityId: Long,
                             @Query("status") status: Int,
                             @Query("offset") offset: Int,
                             @Query("limit") limit: Int): Deferred<StarAssistVo>
}
