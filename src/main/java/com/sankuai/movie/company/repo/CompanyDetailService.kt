/*
 * Declares one GET call that fills {cmpId} in the path and returns a Deferred CompanyDetailInfo
 * for coroutine callers to await.
 */
package com.sankuai.movie.company.repo

import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Path
import com.sankuai.movie.company.model.CompanyDetailInfo

import kotlinx.coroutines.Deferred

interface CompanyDetailService {

    @GET("mmdb/movie/feature/company/{cmpId}.json")
    fun getCompanyDetailInfoAsync(@Path("cmpId") cmpId: Long): Deferred<CompanyDetailInfo>
}
