/*
 * Retrofit-style interface for the news list endpoint. createService builds an implementation
 * through netService with a cache policy and cache time, and getNewsSimpleListAsync returns an
 * Observable of one page.
 */
package com.sankuai.movie.newslist.repo

import com.drarevel.android.service.net.NetCacheTime
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Path
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.ktx.utils.netService
import com.sankuai.movie.newslist.model.NewsSimpleList
import rx.Observable

interface NewsListService {

    companion object{

        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The defaults pass the force_network policy and NetCacheTime.ZERO to netService.create. A
         * supported patch returns its own service instead.
         */
        @JvmStatic
        fun createService(
			cachePolicy: String = "force_network",
			cacheTime: String = NetCacheTime.ZERO): NewsListService {
if (PatchProxy.isSupport(arrayOf(cachePolicy, cacheTime), this, changeQuickRedirect, 9308638 ) ) {
			return PatchProxy.accessDispatch(arrayOf(cachePolicy, cacheTime), this, changeQuickRedirect, 9308638) as NewsListService;
		}
        	return netService.create(NewsListService::class.java,
                cachePolicy, cacheTime
        )}    
    }
    
    /**
     * type and targetId fill the path segments, while timestamp, offset and limit are sent as
     * query parameters. The JSON response maps onto NewsSimpleList.
     */
    @GET("sns/news/v3/type/{type}/target/{targetId}.json")
    fun getNewsSimpleListAsync(@Path("type") type: Int,
                                @Path("targetId") targetId: Long,
                                @Query("timestamp") timestamp: Long,
                                @Query("offset") offset: Int,
                                @Query("limit") limit: Int): Observable<NewsSimpleList>
}
