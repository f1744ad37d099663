/*
 * Declares the user-center HTTP endpoints as Retrofit methods returning Observables, with a
 * companion factory that asks the shared network service for an implementation. Relative paths
 * resolve against the network service's base URL. The upload and account-settings calls use
 * absolute URLs on other hosts. The login-name and password changes share one settings endpoint
 * with the token in the path, and differ only in which form fields they send.
 */
package com.sankuai.movie.usercenter.repo

import com.drarevel.android.service.net.CacheTime
import com.drarevel.rest.model.community.UserVO
import com.drarevel.rest.model.mine.UserModifyVO
import com.drarevel.rest.model.user.UserAvatar
import com.meituan.movie.model.datarequest.community.bean.UploadResultModel
import com.sankuai.meituan.retrofit2.MultipartBody
import com.sankuai.meituan.retrofit2.http.Field
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Header
import com.sankuai.meituan.retrofit2.http.Multipart
import com.sankuai.meituan.retrofit2.http.POST
import com.sankuai.meituan.retrofit2.http.Part
import com.sankuai.meituan.retrofit2.http.Path
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.meituan.retrofit2.http.QueryMap
import com.sankuai.movie.ktx.utils.netService
import kotlin.jvm.JvmStatic
import rx.Observable

interface UserCenterService {

    companion object {
        /**
         * JvmStatic lets Java code call createService directly on the interface. The defaults give
         * a "force_network" service with no cache time.
         */
        @JvmStatic
        fun createService(cachePolicy: String = "force_network", cacheTime: String = CacheTime.NO_CACHE): UserCenterService {
            return netService.create(UserCenterService::class.java, cachePolicy, cacheTime)
        }
    }

    @POST("sns/user/ext/info")
    fun getModifyUserExtAsync(@Header("token") token: String, @Query("occupation") occupation: String?, @Query("marriage") marriage: String?, @Query("interest") interest: String?): Observable<UserVO>

    /**
     * Mixes a query map with a form field: the edited attributes travel in the URL, and only ci
     * goes in the encoded body.
     */
    @FormUrlEncoded
    @POST("sns/user/info")
    fun modifyUserInfoAsync(@QueryMap params: Map<String, String>, @Field("ci") ci: Int): Observable<UserVO>

    /**
     * The Boolean is sent as the needAuthorization header, and getUserProfile always passes true.
     */
    @GET("sns/user/{userId}/profile.json")
    fun getUserProfileAsync(@Path("userId") userId: Long, @Header("needAuthorization") need: Boolean): Observable<UserVO>

    /**
     * In this multipart upload, the file part is the only body content, and the remaining metadata
     * is sent as query parameters.
     */
    @Multipart
    @POST("https://media.upload.example/media/open/photos/upload.json")
    fun uploadPicOrVideo(@Header("channelId") channelId: Long,
                         @Part file: MultipartBody.Part, @Query("encrypt_token") token: String, @Query("source") source: String, @Query("timestamp") timestamp: String, @Query("user_id") userId: String): Observable<UploadResultModel>

    @FormUrlEncoded
    @POST("https://open.usercenter.example/user/settings/{token}")
    fun modifyLoginNameAsync(@Path("token") token: String, @Field("username") username: String): Observable<UserModifyVO>

    @FormUrlEncoded
    @POST("https://open.usercenter.example/user/settings/{token}")
    fun modifyLoginPasswordAsync(@Path("token") token: String, @Field("currentpassword") oldPassword: String, @Field("password") password: String, @Field("password2") password2: String): Observable<UserModifyVO>

    @FormUrlEncoded
    @POST("sns/user/info/avatar")
    fun modifyUserAvatarAsync(@Field("avatarUrl") avatarUrl: String): Observable<UserAvatar>
}
