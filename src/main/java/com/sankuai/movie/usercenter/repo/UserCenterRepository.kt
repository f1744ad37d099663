/*
 * Declares suspending user-center operations: editing a profile field, reading a profile under a
 * chosen data policy, changing the login name and password, uploading raw picture bytes, and
 * setting the avatar.
 */
package com.sankuai.movie.usercenter.repo

import com.drarevel.rest.model.community.UserVO
import com.drarevel.rest.model.mine.UserModifyVO
import com.drarevel.rest.model.user.UserAvatar
import com.meituan.movie.model.datarequest.community.bean.UploadResultModel

interface UserCenterRepository {
    suspend fun modifyUserInfo(key: String, value: String, ci: Int): UserVO
    suspend fun getUserProfile(userId: Long, dataPolicy: String): UserVO
    suspend fun modifyLoginName(loginName: String): UserModifyVO
    suspend fun modifyPassword(oldPassword: String, password: String, password2: String): UserModifyVO
    suspend fun uploadPicture(byteArray: ByteArray): UploadResultModel
    suspend fun modifyUserAvatar(picStr: String): UserAvatar
}
