package com.sankuai.movie.messagecenter.model

import com.drarevel.ktx.scenes.paging.ResponsePaging
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MessageItemVO : ResponsePaging<List<MessageItem>>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        if (PatchProxy.isSupport(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                2426790
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                2426790
            )
        }
    }
}
