/*
 * Declares the suspending data source for a movie's related info: company detail, publishing
 * companies, parent guide and the UGC entry switch. The first three may return null, while
 * getUGCEntrance returns a non-null UGCSwitch.
 */
package com.sankuai.movie.movie.related.repo

import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.movie.movie.related.company.detail.CompanyDetailInfo
import com.sankuai.movie.movie.related.company.list.MoviePublishCompany
import com.sankuai.movie.movie.related.main.UGCSwitch
import com.sankuai.movie.movie.related.parentguide.ParentGuideEntity

interface MovieRelatedRepository {

    suspend fun getCompanyDetailInfo(companyId: Long): CompanyDetailInfo?

    suspend fun getPublishCompanies(movieId: Long): List<MoviePublishCompany>?

    suspend fun getParentGuide(movieId: Long): ParentGuideEntity?

    @GET("mmdb/error/correct/ugc/{id}/entry.json")
    suspend fun getUGCEntrance(id: Long, type: Int): UGCSwitch

}
