/*
 * Implements MovieRelatedRepository by passing each call to a MovieRelatedService and suspending
 * on the returned rx Observable for its first emission. Callers inside coroutines therefore get
 * plain values rather than Observables.
 */
package com.sankuai.movie.movie.related.repo

import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.drarevel.ktx.rxjava.observable.awaitFirstOrDefault
import com.sankuai.movie.movie.related.company.detail.CompanyDetailInfo
import com.sankuai.movie.movie.related.company.list.MoviePublishCompany
import com.sankuai.movie.movie.related.main.UGCSwitch
import com.sankuai.movie.movie.related.parentguide.ParentGuideEntity

/**
 * One service is held for the repository's lifetime and shared by all four calls.
 */
class MovieRelatedRepositoryImpl(private val service: MovieRelatedService) :
    MovieRelatedRepository {

    override suspend fun getCompanyDetailInfo(companyId: Long): CompanyDetailInfo? {
        // Unlike the other three methods, this one awaits with awaitFirst rather than
        // awaitFirstOrDefault.
        return service.getCompanyDetailInfoAsync(companyId).awaitFirst()
    }

    override suspend fun getPublishCompanies(movieId: Long): List<MoviePublishCompany>? {
        return service.getCompanyList(movieId).awaitFirstOrDefault()
    }

    override suspend fun getParentGuide(movieId: Long): ParentGuideEntity? {
        return service.getParentGuideResult(movieId).awaitFirstOrDefault()
    }


    override suspend fun getUGCEntrance(id: Long, type: Int): UGCSwitch {
        return service.getUGCEntrance(id, type).awaitFirstOrDefault()
    }

}
