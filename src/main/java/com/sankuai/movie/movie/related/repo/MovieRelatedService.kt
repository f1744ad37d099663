/*
 * Retrofit definitions of the movie-related endpoints, each returning an rx Observable that
 * MovieRelatedRepositoryImpl awaits. Path placeholders are filled from the @Path arguments, so
 * getCompanyList(42) requests mmdb/movie/42/feature/relatedCompanies.json, relative to the
 * service's base URL.
 */
package com.sankuai.movie.movie.related.repo

import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Path
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.movie.related.company.detail.CompanyDetailInfo
import com.sankuai.movie.movie.related.company.list.MoviePublishCompany
import com.sankuai.movie.movie.related.main.UGCSwitch
import com.sankuai.movie.movie.related.parentguide.ParentGuideEntity
import rx.Observable

interface MovieRelatedService {

    @GET("mmdb/movie/feature/company/{cmpId}.json")
    fun getCompanyDetailInfoAsync(@Path("cmpId") cmpId: Long): Observable<CompanyDetailInfo>

    @GET("mmdb/movie/{movieId}/feature/relatedCompanies.json")
    fun getCompanyList(@Path("movieId") movieId: Long): Observable<List<MoviePublishCompany>>

    @GET("mmdb/movie/{movieId}/feature/v1/parentguidances.json")
    fun getParentGuideResult(@Path("movieId") movieId: Long): Observable<ParentGuideEntity>

    @GET("mmdb/error/correct/ugc/{id}/entry.json")
    fun getUGCEntrance(@Path("id") id: Long, @Query("type") type: Int): Observable<UGCSwitch>
}
