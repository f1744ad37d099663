/*
 * Implements the user-center repository by turning each call into one UserCenterService request
 * and suspending until the Observable emits its first value. Most calls use the injected service.
 * getUserProfile instead builds its own service on each call, so it can apply the caller's data
 * policy with a three-hour cache time. The login-name and password changes read the account token
 * at call time. The upload wraps the bytes in a multipart file part and builds an encrypted token
 * from the current user id and timestamp.
 */
package com.sankuai.movie.usercenter.repo

import com.drarevel.android.service.net.CacheTime
import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.drarevel.rest.model.community.UserVO
import com.drarevel.rest.model.mine.UserModifyVO
import com.drarevel.rest.model.user.UserAvatar
import com.meituan.movie.model.datarequest.community.EncryptionUtils
import com.meituan.movie.model.datarequest.community.bean.UploadResultModel
import com.sankuai.meituan.retrofit2.RequestBodyBuilder
import com.sankuai.meituan.retrofit2.MultipartBody
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.ktx.utils.environment
import com.sankuai.movie.ktx.utils.netService

class UserCenterRepositoryImpl(private val service: UserCenterService) :
    UserCenterRepository {

    override suspend fun modifyUserInfo(key: String, value: String, ci: Int): UserVO {
        // The single key/value pair becomes a one-entry query map. For example, key "nickName"
        // with value "Tom" sends nickName=Tom in the URL, while ci goes in the form body.
        return service.modifyUserInfoAsync(mapOf(key to value), ci).awaitFirst()
    }

    override suspend fun getUserProfile(userId: Long, dataPolicy: String): UserVO {
        return createService(dataPolicy, CacheTime.HOUR_3).getUserProfileAsync(userId, true)
            .awaitFirst()
    }

    override suspend fun modifyLoginName(loginName: String): UserModifyVO {
        val token = accountService.token2
        return service.modifyLoginNameAsync(token, loginName).awaitFirst()
    }

    override suspend fun modifyPassword(oldPassword: String, password: String, password2: String): UserModifyVO {
        val token = accountService.token2
        return service.modifyLoginPasswordAsync(token, oldPassword, password, password2).awaitFirst()
    }

    override suspend fun uploadPicture(byteArray: ByteArray): UploadResultModel {
        val requestFile = RequestBodyBuilder.build(
            byteArray,
            "multipart/form-data"
        )
        val file = MultipartBody.Part.createFormData("file", "image.jpg", requestFile)
        val userId = accountService.userId
        // This one timestamp reading goes into both the encrypted token and the timestamp query
        // parameter, so the two values always match.
        val timestamp = System.currentTimeMillis()
        // The JSON {"userId":"…","timestamp":"…"} is built by hand and encrypted with the fixed
        // key string passed as the second argument.
        val encryptToken =
            EncryptionUtils.rsaEncodeData(
                "{\"userId\":\"${userId}\"" + "," +
                        "\"timestamp\":\"" + timestamp + "\"}",
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEZ3dlJCh/ZHILdCxrVQ+rQL/ovNASMo9E0eHEoe/RRxhNfyxopGR7IQg9z+3FMmOHnzYuq9EVT/wNL6LGqhFO1seX6UD8dhfXGrfsmzJyZQTczoUUijdpXaDYXiK7JihTfcWELZwKW8ueyATb1n5GfG3Bw5HENjR64xB8WUKTmQIDAQAB"
            )
        val environment = environment
        return service.uploadPicOrVideo(
            environment.channelId,
            file,
            encryptToken,
            "mobile_android_movie",
            timestamp.toString(),
            userId.toString()
        ).awaitFirst()
    }

    override suspend fun modifyUserAvatar(avatarUrl: String): UserAvatar {
        return service.modifyUserAvatarAsync(avatarUrl).awaitFirst()
    }

    private fun createService(dataPolicy: String, cacheTime: String): UserCenterService {
        return netService
            .create(UserCenterService::class.java, dataPolicy, cacheTime)
    }

}
