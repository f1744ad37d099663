package com.sankuai.movie.messagecenter.model

import com.meituan.movie.model.datarequest.community.bean.PushSwitchItem
import com.meituan.robust.ChangeQuickRedirect

class PushSwitchVo {
    var pushSwitchList: List<PushSwitchItem>? = null
    var success = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
