/*
 * Holds string key constants in a companion object, so callers read them as
 * UserInfoModifyKey.GENDER and the like.
 */
package com.sankuai.movie.usercenter.model

interface UserInfoModifyKey {
    companion object {
        const val GENDER = "gender"

        const val NICK_NAME = "nickName"

        const val SIGNATURE = "signature"

        const val BIRTHDAY = "birthday"

        const val CI = "ci"
    }
}
