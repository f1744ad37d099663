/*
 * Holds a user's student-verification state plus the texts, link and popup content shown with it,
 * as mutable properties defaulting to false or null.
 */
package com.sankuai.movie.usercenter.model

import com.meituan.robust.ChangeQuickRedirect

class StudentAuth {

    var isStudent = false

    var availableChannel: Int? = null

    var authChannel: Int? = null

    var showRedDot = false

    var graduateDate: String? = null

    var rightText: String? = null

    var leftText: String? = null

    var jumpUrl: String? = null

    var popupContent: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
