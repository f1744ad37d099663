/*
 * Drops the payload of each user-center event and emits null, so the event serves only as a reload
 * signal.
 */
package com.sankuai.movie.wishmovie.fragment

import com.meituan.passport.UserCenter
import rx.functions.Func1

class UserInfoMapper : Func1<UserCenter.UserEvent, Void?> {

    override fun call(userInfo: UserCenter.UserEvent?): Void? {
        return null
    }

    companion object {
        val USER_INFO_INSTANCE = UserInfoMapper()
    }

}
