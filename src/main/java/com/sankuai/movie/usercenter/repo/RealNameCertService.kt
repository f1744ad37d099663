/*
 * Declares the real-name certification HTTP endpoints as Retrofit methods returning Observables,
 * plus a companion factory that builds the implementation. createService loads the app's network
 * service and asks it for an instance with the "force_network" policy, no cache time, and an error
 * converter that leaves errors as they are. Both form posts send a verifyType field, which is 1
 * unless a caller passes another value.
 */
package com.sankuai.movie.usercenter.repo

import com.drarevel.android.service.net.CacheTime
import com.drarevel.android.service.net.Converter
import com.drarevel.android.service.net.INetService
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.ktx.scenes.ApplicationProvider
import com.sankuai.meituan.retrofit2.http.Field
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.POST
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.usercenter.model.RealNameCertStatus
import com.sankuai.movie.usercenter.model.RealNameSubmitResult
import com.sankuai.movie.usercenter.model.RealNameVerifyResult
import rx.Observable

/**
 * 实名认证服务
 */
interface RealNameCertService {

    companion object {
        // Passes errors through unchanged
        private val ERROR_HANDLER = Converter<Throwable, Throwable> { it }

        fun createService(): RealNameCertService {
            // The lookup goes through the application returned by ApplicationProvider, so
            // createService relies on that application being available when it runs.
            val netService = ServiceLoaderFacade.load(ApplicationProvider.getApplication(), INetService::class.java)
            return netService.create(
                RealNameCertService::class.java,
                "force_network", CacheTime.NO_CACHE, ERROR_HANDLER
            )
        }
    }

    @FormUrlEncoded
    @POST("/verify/user/realname/submit")
    fun submitRealName(
        @Field("name") name: String,
        @Field("idNo") idNo: String,
        @Field("idType") idType: Int,
        @Field("verifyType") verifyType: Int = 1,
        @Field("nationCode") nationCode: String?,
    ): Observable<RealNameSubmitResult>

    /**
     * This is the only GET in this interface, so userId is sent as a URL query parameter rather
     * than a form field.
     */
    @GET("/verify/user/realname/queryStatus")
    fun queryCertStatus(
        @Query("userId") userId: String,
    ): Observable<RealNameCertStatus>

    @FormUrlEncoded
    @POST("/verify/user/realname/queryVerifyResult")
    fun queryVerifyResult(
        @Field("verifyId") verifyId: String,
        @Field("isReplaceBind") isReplaceBind: Boolean,
        @Field("verifyType") verifyType: Int = 1,
    ): Observable<RealNameVerifyResult>
}
