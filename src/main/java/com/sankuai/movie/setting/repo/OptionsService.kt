/*
 * Declares the customer-service entrance endpoint and a factory that builds it through the shared
 * netService with a cache policy and cache time.
 */
package com.sankuai.movie.setting.repo

import com.drarevel.android.service.net.CacheTime
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.ktx.utils.netService
import com.sankuai.movie.setting.model.CustomerServiceData
import rx.Observable

interface OptionsService {

    @GET("mmdb/support/entrance/customerService.json")
    fun getCustomerService(@Query("needSchema") offset: Int): Observable<CustomerServiceData>

    companion object OptionsServiceFactory {
        // Lets Java call OptionsService.createService, though both arguments must be passed.
        @JvmStatic
        fun createService(
            cachePolicy: String = "force_network",
            cacheTime: String = CacheTime.NO_CACHE
        ): OptionsService {
            // Defaults are force_network and CacheTime.NO_CACHE unless overridden.
            return netService.create(OptionsService::class.java, cachePolicy, cacheTime)
        }
    }
}
