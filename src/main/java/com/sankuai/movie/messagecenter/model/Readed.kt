package com.sankuai.movie.messagecenter.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class Readed {
    var data: Data? = null
    var success = false

    class Data {
        var id: Long = 0
            set(value) {
                if (PatchProxy.isSupport(arrayOf<Any?>(value), this,
                        changeQuickRedirect, 5071937)) {
                    PatchProxy.accessDispatch(arrayOf(
                        value), this, changeQuickRedirect, 5071937)
                    return
                }
                field = value
            }
        var unread = 0

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
