/*
 * Declares the Retrofit endpoints for the TV section's popularity ranking, recommended movie
 * lists, feed channel tabs and paged feed lists, each returning a nullable RxJava Observable. The
 * companion factory builds an implementation through the shared netService with a cache policy and
 * cache time that callers can override.
 */
package com.sankuai.movie.tv.repo

import com.drarevel.android.service.net.CacheTime
import com.drarevel.rest.model.TabTitle
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.ktx.utils.netService
import com.sankuai.movie.tv.model.RecommendMovieList
import com.sankuai.movie.tv.model.TVPopularity
import com.sankuai.movie.tv.model.TvFeedList
import kotlin.jvm.JvmStatic
import rx.Observable

interface TVService {
    /**
     * 影视组榜单数据
     */
    @GET(value="/mmdb/movie/v1/popularity.json")
    fun tvPopularityAsync(@Query("userId") userId:Long,@Query("limit") limit: Int,
        @Query("showType") showType: Int):Observable<List<TVPopularity>>?
    /**
     * 影视推荐数据
     */
    @GET(value="/sns/common/movielist/posMass.json")
    fun recommendListAsync(@Query("pos") pos:Int,
                           @Query("offset") offset:Int,
                           @Query("limit") limit:Int,
                           @Query("timeStamp") timestamp: Long):Observable<RecommendMovieList>?

    @GET(value="/sns/common/feed/channel/type.json")
    fun feedChannelAsync(@Query("position") position:Int):Observable<List<TabTitle>>?

    @GET(value="/sns/common/feed/channel/v2/list.json")
    fun feedListAsync(@Query("feedChannelId") feedChannelId: Int,
                        @Query("offset") offset: Int,
                        @Query("limit") limit: Int,
                        @Query("timestamp") timestamp: Long):Observable<TvFeedList>?
    companion object{
        // Exposed as a static method for Java callers. It defaults to the "force_network" policy
        // and CacheTime.NO_CACHE, and passes both values unchanged to netService.create.
        @JvmStatic
        fun createService(cachePolicy: String = "force_network",
                                  cacheTime: String = CacheTime.NO_CACHE):TVService{
            return netService.create(TVService::class.java,cachePolicy,cacheTime)
        }

    }
}
