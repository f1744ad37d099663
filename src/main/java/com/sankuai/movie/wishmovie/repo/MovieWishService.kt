/*
 * Declares the HTTP endpoints for a user's artifact list, deleting artifacts from it, and a
 * favourite count, each returning an RxJava Observable of the parsed body. The companion builds
 * the implementation through netService with a cache policy and cache time, and its defaults ask
 * for network-only requests with no caching. The list and delete calls share one relative path
 * keyed by userId and differ only in HTTP method and query parameters, while the count call uses
 * an absolute URL and passes userId as a query parameter.
 */
package com.sankuai.movie.wishmovie.repo

import com.drarevel.android.service.net.CacheTime
import com.drarevel.rest.responsekey.SuccessBean
import com.sankuai.meituan.retrofit2.http.DELETE
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Header
import com.sankuai.meituan.retrofit2.http.Path
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.ktx.utils.netService
import com.sankuai.movie.wishmovie.model.CollectionInfoModel
import com.sankuai.movie.wishmovie.model.MediaBeanModel
import rx.Observable

interface MovieWishService {

    companion object {

        @JvmStatic
        fun createService(
            cachePolicy: String = "force_network",
            cacheTime: String = CacheTime.NO_CACHE
        ): MovieWishService {
            return netService.create(
                MovieWishService::class.java,
                cachePolicy,
                cacheTime
            )
        }
    }

    /**
     * 查询用户动作列表
     */
    @GET(value = "review/user/{userId}/artifacts.json")
    fun getUserActionList(
        @Path("userId") userId: Long,
        @Query("objType") type: Int,
        @Query("actionType") actionType: Int,
        @Query("tag") tag: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<MediaBeanModel>

    /**
     * 删除用户动作
     */

    @DELETE(value = "review/user/{userId}/artifacts.json")
    fun deleteUserActionList(
        @Path("userId") userId: Long,
        @Query("objType") objType: Int,
        @Query("actionType") actionType: Int,
        @Query("objectIds") objectIds: String,
        @Query("commentIds") commentIds: String,
        @Header("needAuthorization") authorization: Boolean
    ): Observable<SuccessBean>


    /**
     * 查询收藏数量
     */
    @GET(value = "https://api.example/api/mobile/favor/count")
    fun getCollectionCount(@Query("userId") userId: Long): Observable<CollectionInfoModel>

}
