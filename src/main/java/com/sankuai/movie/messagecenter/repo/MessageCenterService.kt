/*
 * Describes the message-center HTTP endpoints as a Retrofit-style interface whose calls return
 * RxJava observables. The implementation is built through the shared netService. The push switch
 * update sends form fields, most other calls send ids and paging values as query parameters, and
 * the message calls put the login token in a token header. The companion object lets callers build
 * an instance with a chosen cache policy and cache time.
 */
package com.sankuai.movie.messagecenter.repo

import com.drarevel.android.service.net.CacheTime
import com.drarevel.rest.responsekey.SuccessBean
import com.meituan.movie.model.dao.UnreadMsgCount
import com.meituan.movie.model.datarequest.push.bean.QuietHoursBean
import com.sankuai.meituan.retrofit2.http.Field
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Header
import com.sankuai.meituan.retrofit2.http.POST
import com.sankuai.meituan.retrofit2.http.Query
import com.sankuai.movie.ktx.utils.netService
import com.meituan.movie.model.dao.MessageCenterItem
import com.sankuai.movie.messagecenter.model.MessageItemVO
import com.sankuai.movie.messagecenter.model.PushSwitchVo
import com.sankuai.movie.messagecenter.model.Readed
import rx.Observable

interface MessageCenterService {

    /**
     * Sends the source name, the new status and the user id as form fields in the request body.
     */
    @FormUrlEncoded
    @POST("mc/push/switch/modify.json")
    fun setPushSwitch(@Field("sourceName") sourceName: String?, @Field("switchStatus") switchStatus: Int, @Field("userId") userId: Long?): Observable<SuccessBean>

    /**
     * Fetches the current switch state for the given source names and user.
     */
    @GET("mc/push/switch/info.json")
    fun getPushSwitch(@Query("sourceNames") sourceName: String?, @Query("userId") userId: Long?): Observable<PushSwitchVo>

    /**
     * Unlike the other token headers here, this one is non-null, so a token has to be available
     * before the group list is requested.
     */
    @GET("api/message/group.json")
    fun getMsgCenterRequestAsync(
            @Header("token") token: String,
            @Query("userId") userId: Long,
    ): Observable<List<MessageCenterItem>>

    /**
     * offset and limit page through one message group, and the repository passes its page value in
     * as offset.
     */
    @GET("api/message/list.json")
    fun getMessageListRequestAsync(@Header("token") token: String?, @com.sankuai.meituan.retrofit2.http.Query("userId") userId: Long, @com.sankuai.meituan.retrofit2.http.Query("timestamp") timestamp: Long, @com.sankuai.meituan.retrofit2.http.Query("messageGroupId") messageGroupId: Int, @com.sankuai.meituan.retrofit2.http.Query("offset") offset: Int, @com.sankuai.meituan.retrofit2.http.Query("limit") limit: Int): Observable<MessageItemVO>

    @GET("api/message/unread.json")
    fun getUnreadMsgCount(@Header("token") token: String?, @com.sankuai.meituan.retrofit2.http.Query("userId") userId: Long): Observable<UnreadMsgCount>

    @GET("mc/config/dnd.json")
    fun getQuietHoursBean(@Header("token") token: String): Observable<QuietHoursBean>

    /**
     * Even though this is a POST, the message id, the user id and the paging values are all sent
     * as query parameters.
     */
    @POST("api/message/delete.json")
    fun postMsgDeleteRequestAsync(@Header("token") token: String?, @com.sankuai.meituan.retrofit2.http.Query("messageId") messageId: Long, @com.sankuai.meituan.retrofit2.http.Query("userId") userId: Long, @com.sankuai.meituan.retrofit2.http.Query("offset") offset: Int, @com.sankuai.meituan.retrofit2.http.Query("limit") limit: Int): Observable<SuccessBean>

    /**
     * The user id goes out as receiverId, and operateType is passed on unchanged.
     */
    @POST("api/message/read.json")
    fun postMsgReadRequestAsync(@Header("token") token: String?, @com.sankuai.meituan.retrofit2.http.Query("messageId") messageId: Long, @com.sankuai.meituan.retrofit2.http.Query("receiverId") userId: Long, @com.sankuai.meituan.retrofit2.http.Query("operateType") operateType: Int): Observable<Readed>

    companion object ServiceFactory {

        // By default the force_network policy and CacheTime.NO_CACHE are used, and both are handed
        // to netService.create unchanged.
        @JvmStatic
        fun createService(cachePolicy: String = "force_network", cacheTime: String = CacheTime.NO_CACHE): MessageCenterService {
            return netService.create(MessageCenterService::class.java, cachePolicy, cacheTime)
        }
    }
}
